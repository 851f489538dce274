/*
 * Holds a response whose values object carries a single record: caseX, diseaseName, cases, date,
 * teacherSignature and patientName. Every field except patientName is read through a getter;
 * patientName is a public field with no getter.
 */
package com.dorvonor.zgj.main.teacher_new;

import com.dorvonor.zgj.bean.BaseData;

public class MZJEntity extends BaseData {

    private ValuesBean values;

    public ValuesBean getValues() {
        return values;
    }

    public static class ValuesBean {

        private String caseX;
        private String diseaseName;
        private String cases;
        private String date;
        private String teacherSignature;
        public String patientName;

        public String getCaseX() {
            return caseX;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getCases() {
            return cases;
        }

        public String getDate() {
            return date;
        }

        public String getTeacherSignature() {
            return teacherSignature;
        }
    }
}
