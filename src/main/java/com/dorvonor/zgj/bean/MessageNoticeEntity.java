/*
 * Extends BaseData with a list of notice entries, each holding only String fields, including
 * isRead.
 */
package com.dorvonor.zgj.bean;

import java.util.List;

public class MessageNoticeEntity extends BaseData{

    public List<DatasBean> datas;

    public static class DatasBean {
        public String createTime;
        public String isRead;
        public String noticePicPath;
        public String recordFlow;
        public String resNoticeTitle;
    }
}
