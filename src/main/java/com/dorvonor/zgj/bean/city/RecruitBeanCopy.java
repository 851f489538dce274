/*
 * String record like RecruitBean plus activityTypeName, an isShow flag that starts false, and a
 * nested detailNum list of num2/speName2 pairs.
 */
package com.dorvonor.zgj.bean.city;

import java.util.List;

public class RecruitBeanCopy {
    public String num;
    public String order;
    public String orgName;
    public String sessionNumber;
    public String speName;
    public String activityTypeName;
    public boolean isShow;

    public List<DetailNumBean> detailNum;

    public static class DetailNumBean {
        public String num2;
        public String speName2;
    }
}
