/*
 * Groups a user info object, a role list, two flag strings and a modulus and exponent pair. Only
 * userInfo is private, and it is read through its getter.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class UserInfoData  extends BaseData {

    private UserInfoEntity userInfo;
    public String isStrongPasswd;
    public String hasNotReadInfo;

    public List<SysRoleListBean> sysRoleList;
    public String pkModulus;
    public String pkExponent;
    public UserInfoEntity getUserInfo() {
        return userInfo;
    }
}
