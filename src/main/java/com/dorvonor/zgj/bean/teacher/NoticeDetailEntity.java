/*
 * Holds a notice title and content plus separate Android and iOS detail URLs.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

public class NoticeDetailEntity extends BaseData {
    public String content;
    public String title;
    public String androidDetailUrl;
    public String iosDetailUrl;
}
