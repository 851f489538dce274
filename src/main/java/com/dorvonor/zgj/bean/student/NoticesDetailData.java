/*
 * Holds a title, content text and two per-platform detail URLs alongside BaseData's fields.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class NoticesDetailData extends BaseData {
	
	private String androidDetailUrl;
	private String content;
	private String iosDetailUrl;
	private String title;
	
	/**
	 * The Android and iOS detail URLs are separate fields, so setting one never fills the other.
	 */
	public String getAndroidDetailUrl() {
		return androidDetailUrl;
	}
	public void setAndroidDetailUrl(String androidDetailUrl) {
		this.androidDetailUrl = androidDetailUrl;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getIosDetailUrl() {
		return iosDetailUrl;
	}
	public void setIosDetailUrl(String iosDetailUrl) {
		this.iosDetailUrl = iosDetailUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
