/*
 * Holds one attendance entry: place, time, an integer order and self remarks.
 */
package com.dorvonor.zgj.bean.student;

public class QianDaoEntity {

	private String attendLocal;
	private String attendTime;
	/**
	 * order is a primitive int, so it reads as 0 when never set, not null.
	 */
	private int order;
	private String selfRemarks;
	
	public String getAttendLocal() {
		return attendLocal;
	}
	public void setAttendLocal(String attendLocal) {
		this.attendLocal = attendLocal;
	}
	public String getAttendTime() {
		return attendTime;
	}
	public void setAttendTime(String attendTime) {
		this.attendTime = attendTime;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public String getSelfRemarks() {
		return selfRemarks;
	}
	public void setSelfRemarks(String selfRemarks) {
		this.selfRemarks = selfRemarks;
	}
	
}
