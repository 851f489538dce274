/*
 * Extends BaseData with an evaluation content string and a score string, each behind a getter and
 * setter.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class EvalutionData extends BaseData {

    private String evaContent;
    /**
     * The score is kept as text, not a number.
     */
    private String evaScore;

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public String getEvaScore() {
        return evaScore;
    }

    public void setEvaScore(String evaScore) {
        this.evaScore = evaScore;
    }
}
