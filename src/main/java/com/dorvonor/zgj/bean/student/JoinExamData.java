/*
 * Carries testUrl, the exam page address that ExamineActivity opens after a join request.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class JoinExamData extends BaseData {

    private String testUrl;

    public String getTestUrl() {
        return testUrl;
    }
}
