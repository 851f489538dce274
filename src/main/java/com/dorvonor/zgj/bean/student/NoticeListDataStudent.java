/*
 * Carries NoticeEntityStudent items in noticeList on top of BaseData; the getter returns null
 * until a list is set.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class NoticeListDataStudent extends BaseData {
	
	private List<NoticeEntityStudent> noticeList;

	public List<NoticeEntityStudent> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<NoticeEntityStudent> noticeList) {
		this.noticeList = noticeList;
	}
}
