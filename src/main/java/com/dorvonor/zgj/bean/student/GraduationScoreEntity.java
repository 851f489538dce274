/*
 * Adds a single image URL string to the BaseData response fields.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class GraduationScoreEntity extends BaseData {
    public String imgUrl;
}
