/*
 * Holds one opinion entry and its reply as seven private Strings, each with a getter and setter;
 * toString prints all seven.
 */
package com.dorvonor.zgj.bean.student;

public class AdviceEntity{
    private String adminReplyId;
    private String adminReplyName;
    /**
     * evaTime and replyTime are kept as raw Strings, and no date parsing happens here.
     */
    private String evaTime;
    private String opinionReplyContent;
    private String opinionUserContent;
    private String replyTime;
    private String trainingOpinionFlow;

    public String getAdminReplyId() {
        return adminReplyId;
    }

    /**
     * Setters store the value as given, with no null or empty check.
     */
    public void setAdminReplyId(String adminReplyId) {
        this.adminReplyId = adminReplyId;
    }

    public String getAdminReplyName() {
        return adminReplyName;
    }

    public void setAdminReplyName(String adminReplyName) {
        this.adminReplyName = adminReplyName;
    }

    public String getEvaTime() {
        return evaTime;
    }

    public void setEvaTime(String evaTime) {
        this.evaTime = evaTime;
    }

    public String getOpinionReplyContent() {
        return opinionReplyContent;
    }

    public void setOpinionReplyContent(String opinionReplyContent) {
        this.opinionReplyContent = opinionReplyContent;
    }

    public String getOpinionUserContent() {
        return opinionUserContent;
    }

    public void setOpinionUserContent(String opinionUserContent) {
        this.opinionUserContent = opinionUserContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getTrainingOpinionFlow() {
        return trainingOpinionFlow;
    }

    public void setTrainingOpinionFlow(String trainingOpinionFlow) {
        this.trainingOpinionFlow = trainingOpinionFlow;
    }

    /**
     * Output looks like AdviceEntity{adminReplyId='a1', adminReplyName='null', ...}, with each
     * value in single quotes. A null field prints as the text null inside the quotes, because
     * string concatenation turns null into "null".
     */
    @Override
    public String toString() {
        return "AdviceEntity{" +
                "adminReplyId='" + adminReplyId + '\'' +
                ", adminReplyName='" + adminReplyName + '\'' +
                ", evaTime='" + evaTime + '\'' +
                ", opinionReplyContent='" + opinionReplyContent + '\'' +
                ", opinionUserContent='" + opinionUserContent + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", trainingOpinionFlow='" + trainingOpinionFlow + '\'' +
                '}';
    }
}
