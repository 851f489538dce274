/*
 * Plain record of String fields with no behaviour; even num and isPass are strings.
 */
package com.dorvonor.zgj.bean.city;

public class RecruitBean {
    public String num;
    public String order;
    public String orgName;
    public String sessionNumber;
    public String speName;
    public String userName;
    public String isPass;

    public String auditStatusName;
}
