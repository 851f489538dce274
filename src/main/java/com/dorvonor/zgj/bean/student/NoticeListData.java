/*
 * Adds noticeList to BaseData; the getter returns it as stored, null when unset.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class NoticeListData extends BaseData {

	private List<NoticeEntity> noticeList;

	public List<NoticeEntity> getNoticeList() {
		return noticeList;
	}
}
