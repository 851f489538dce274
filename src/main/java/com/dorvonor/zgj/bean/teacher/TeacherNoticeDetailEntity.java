/*
 * Has the same four fields as NoticeDetailEntity, but it is a distinct type.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

public class TeacherNoticeDetailEntity extends BaseData {
    public String content;
    public String title;
    public String androidDetailUrl;
    public String iosDetailUrl;
}
