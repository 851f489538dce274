/*
 * Holds a page of notices, each with a title, content, picture path, read flag and creation time.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class TeacherNoticeEntity  extends BaseData {

    /**
     * pageIndex and pageSize are ints, so both read 0 when not set.
     */
    public int pageIndex;
    public int pageSize;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String createTime;
        public String isRead;
        public String noticePicPath;
        public String recordFlow;
        public String resNoticeContent;
        public String resNoticeTitle;
    }
}
