/*
 * Holds one category's progress: needed, finished and audited counts, a progress value and a label
 * count, each behind a getter and setter.
 */
package com.dorvonor.zgj.bean.student;

public class CategoryProgressEntity {

    private String cataFlow;
    private String title;
    /**
     * Counts use boxed Integer and Float, so each may be null; unboxing a null into int or float
     * throws NullPointerException.
     */
    private Integer neededNum;
    private Integer finishedNum;
    private Integer auditedNum;
    /**
     * Stored as given; this class does not derive it from finishedNum and neededNum, so it can
     * disagree with them.
     */
    private Float progress;
    private Integer labelsNum;

    public String getCataFlow() {
        return cataFlow;
    }

    public void setCataFlow(String cataFlow) {
        this.cataFlow = cataFlow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getNeededNum() {
        return neededNum;
    }

    public void setNeededNum(Integer neededNum) {
        this.neededNum = neededNum;
    }

    public Integer getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(Integer finishedNum) {
        this.finishedNum = finishedNum;
    }

    public Integer getAuditedNum() {
        return auditedNum;
    }

    public void setAuditedNum(Integer auditedNum) {
        this.auditedNum = auditedNum;
    }

    public Float getProgress() {
        return progress;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public Integer getLabelsNum() {
        return labelsNum;
    }

    public void setLabelsNum(Integer labelsNum) {
        this.labelsNum = labelsNum;
    }

}
