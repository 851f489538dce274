/*
 * Adds a file name and a separate suffix string to BaseData.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class ThesisEntity extends BaseData {


    public String fileName;
    public String fileSuffix;
}
