/*
 * Holds one notice item: title, content, a resNotice string, creation time, picture path and
 * recordFlow, all as private Strings with accessors.
 */
package com.dorvonor.zgj.bean.student;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the JVM computes one from the class shape;
 * changing fields or methods can make earlier serialized copies unreadable.
 */
public class TipsListEntity implements Serializable {

	private String resNotice;
	private String createTime;
	private String resNoticeTitle;
	private String resNoticeContent;
	private String noticePicPath;
	private String recordFlow;

	public String getNoticePicPath() {
		return noticePicPath;
	}

	public void setNoticePicPath(String noticePicPath) {
		this.noticePicPath = noticePicPath;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRecordFlow() {
		return recordFlow;
	}

	public void setRecordFlow(String recordFlow) {
		this.recordFlow = recordFlow;
	}

	public String getResNotice() {
		return resNotice;
	}

	public void setResNotice(String resNotice) {
		this.resNotice = resNotice;
	}

	public String getResNoticeContent() {
		return resNoticeContent;
	}

	public void setResNoticeContent(String resNoticeContent) {
		this.resNoticeContent = resNoticeContent;
	}

	public String getResNoticeTitle() {
		return resNoticeTitle;
	}

	public void setResNoticeTitle(String resNoticeTitle) {
		this.resNoticeTitle = resNoticeTitle;
	}

}
