/*
 * Adds read-only doctorFlow and doctorName to NoticeEntityStudent; NoticeListData lists these.
 */
package com.dorvonor.zgj.bean.student;

/**
 * 带教老师的通知：在学员通知之外还有学员的doctorFlow、doctorName
 */
public class NoticeEntity extends NoticeEntityStudent {

	private String doctorFlow;

	private String doctorName;

	public String getDoctorFlow() {
		return doctorFlow;
	}

	public String getDoctorName() {
		return doctorName;
	}
}
