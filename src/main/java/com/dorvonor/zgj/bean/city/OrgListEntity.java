/*
 * Extends BaseData with a userFlow string and a list of orgName/orgFlow pairs.
 */
package com.dorvonor.zgj.bean.city;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class OrgListEntity extends BaseData{

    public String userFlow;
    public List<DatasBean> datas;

    public static class DatasBean {
        public String orgName;
        public String orgFlow;
    }
}
