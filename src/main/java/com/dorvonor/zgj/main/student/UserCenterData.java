/*
 * Response holder that adds user info and two string fields to BaseData's fields.
 */
package com.dorvonor.zgj.main.student;

import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.UserInfoEntity;

class UserCenterData extends BaseData {
    public UserInfoEntity userInfo;
    public String hasNotReadInfo;
    public String explainUrl;
}
