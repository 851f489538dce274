/*
 * Carries a count, a current-day string, an organisation id and name, and a list of QianDaoEntity
 * entries on top of BaseData.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class QidaoMsgData extends BaseData {
	private int  count;
	private String nowDay;
	private String orgFlow;
	private String orgName;
	private List<QianDaoEntity> signList;
	
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getNowDay() {
		return nowDay;
	}
	public void setNowDay(String nowDay) {
		this.nowDay = nowDay;
	}
	public String getOrgFlow() {
		return orgFlow;
	}
	public void setOrgFlow(String orgFlow) {
		this.orgFlow = orgFlow;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	/**
	 * Exposed as getDatas/setDatas although the field is signList; count is stored separately and
	 * is not derived from this list's size.
	 */
	public List<QianDaoEntity> getDatas() {
		return signList;
	}
	public void setDatas(List<QianDaoEntity> signList) {
		this.signList = signList;
	}
	
}
