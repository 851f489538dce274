/*
 * Extends BaseData with six private String fields, each read and written only through its getter
 * and setter.
 */
package com.dorvonor.zgj.bean;

public class PUSHDATA extends BaseData {
    private String AndroidDownUrl;
    private String IosDownUrl;
    /**
     * IsPush and IsFirst are Strings, so they hold text, not booleans, and may be null.
     */
    private String IsPush;
    private String PushImgUrl;
    private String PushType;
    private String IsFirst;

    public String getIsFirst() {
        return IsFirst;
    }

    public void setIsFirst(String isFirst) {
        // The parameter name differs in case from the capitalised field, so the plain assignment
        // needs no this prefix.
        IsFirst = isFirst;
    }

    public String getAndroidDownUrl() {
        return AndroidDownUrl;
    }

    public void setAndroidDownUrl(String androidDownUrl) {
        AndroidDownUrl = androidDownUrl;
    }

    public String getIosDownUrl() {
        return IosDownUrl;
    }

    public void setIosDownUrl(String iosDownUrl) {
        IosDownUrl = iosDownUrl;
    }

    public String getIsPush() {
        return IsPush;
    }

    public void setIsPush(String isPush) {
        IsPush = isPush;
    }

    public String getPushImgUrl() {
        return PushImgUrl;
    }

    public void setPushImgUrl(String pushImgUrl) {
        PushImgUrl = pushImgUrl;
    }

    public String getPushType() {
        return PushType;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }


}
