/*
 * Holds one notice entry: a department name, the content, a data name and several identifiers
 * (deptFlow, cataFlow, dataFlow, funcFlow, funcTypeId). All are Strings set and read through plain
 * accessors.
 */
package com.dorvonor.zgj.bean.student;

public class NoticeEntityStudent {

	private String deptName;

	private String deptFlow;

	private String cataFlow;

	private String content;

	private String dataFlow;

	private String dataName;

	/**
	 * funcFlow and funcTypeId have the same names as the fields in GlobalProgressEntity.
	 */
	private String funcFlow;

	private String funcTypeId;

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDeptFlow() {
		return deptFlow;
	}

	public void setDeptFlow(String deptFlow) {
		this.deptFlow = deptFlow;
	}

	public String getCataFlow() {
		return cataFlow;
	}

	public void setCataFlow(String cataFlow) {
		this.cataFlow = cataFlow;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDataFlow() {
		return dataFlow;
	}

	public void setDataFlow(String dataFlow) {
		this.dataFlow = dataFlow;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public String getFuncFlow() {
		return funcFlow;
	}

	public void setFuncFlow(String funcFlow) {
		this.funcFlow = funcFlow;
	}

	public String getFuncTypeId() {
		return funcTypeId;
	}

	public void setFuncTypeId(String funcTypeId) {
		this.funcTypeId = funcTypeId;
	}
}
