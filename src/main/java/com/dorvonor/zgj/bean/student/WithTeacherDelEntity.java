/*
 * Holds only a count map of All, Audit, NotAudit and Saved strings, unlike the Audited key in
 * TypicalCaseEntity.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class WithTeacherDelEntity  extends BaseData {

    public CompMapBean compMap;


    public static class CompMapBean {

        public String All;
        public String Audit;
        public String NotAudit;
        public String Saved;
    }
}
