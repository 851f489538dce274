/*
 * Wraps TipsListEntity items under datas; the setter's parameter is named noticeList, but it fills
 * datas.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class NoticesData extends BaseData {
	private List<TipsListEntity> datas;

	public List<TipsListEntity> getDatas() {
		return datas;
	}

	public void setDatas(List<TipsListEntity> noticeList) {
		this.datas = noticeList;
	}
}
