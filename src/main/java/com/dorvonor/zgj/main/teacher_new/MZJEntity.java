package com.dorvonor.zgj.main.teacher_new;

import com.dorvonor.zgj.bean.BaseData;

public class MZJEntity extends BaseData {

    private ValuesBean values;

    public ValuesBean getValues() {
        return values;
    }

    public void setValues(ValuesBean values) {
        this.values = values;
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

        public void setCaseX(String caseX) {
            this.caseX = caseX;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getCases() {
            return cases;
        }

        public void setCases(String cases) {
            this.cases = cases;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTeacherSignature() {
            return teacherSignature;
        }

        public void setTeacherSignature(String teacherSignature) {
            this.teacherSignature = teacherSignature;
        }
    }
}
