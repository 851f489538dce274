/*
 * Common response fields that Gson fills by field name; response beans extend it and add their own
 * payload.
 */
package com.dorvonor.zgj.bean;

/**
 * 接口返回的公共部分：resultId为200表示成功，resultType为提示信息，dataCount为集合总条数
 */
public class BaseData {

    private int resultId;
    private String resultType;
    /**
     * An Integer, so a count missing from the response stays null instead of 0.
     */
    private Integer dataCount;
    private String userPhone;

    public int getResultId() {
        return resultId;
    }

    public String getResultType() {
        return resultType;
    }

    public Integer getDataCount() {
        return dataCount;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
