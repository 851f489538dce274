/*
 * Holds one node of a progress tree: category ids and names, a progress string, the last sign-in,
 * a disabled state with its tip, and nested child nodes in funcList, so a whole hierarchy is one
 * object graph. Setters store the given lists by reference, and getters return them unchanged.
 */
package com.dorvonor.zgj.bean.student;

import java.io.Serializable;
import java.util.List;

public class GlobalProgressEntity implements Serializable {

    /**
     * Java serialization compares this value when reading, so keep it at 1 unless older serialized
     * copies should be rejected.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 是否禁用
     */
    private boolean disabled = false;

    /**
     * 分类流水
     */
    private String funcTypeId;
    
    /**
     * 分类名称
     */
    private String funcTypeName;
    
    /**
     * 类别流程
     */
    private String funcFlow;
    
    /**
     * 类别名称
     */
    private String funcName;
    
    /**
     * 进度状态
     */
    private String progress;
    
    /**
     * 上次签到时间
     */
    private String lastSignin;
    
    public String getLastSignin() {
		return lastSignin;
	}
	public void setLastSignin(String lastSignin) {
		this.lastSignin = lastSignin;
	}
	/**
     * 禁用提示
     */
    private String disabledTip;
    
    /**
     * disabledTip and the disabled flag are independent, so setting one leaves the other
     * unchanged.
     */
    public String getDisabledTip() {
		return disabledTip;
	}
	public void setDisabledTip(String disabledTip) {
		this.disabledTip = disabledTip;
	}

	/**
     * 条件输入
     */
    private Option option;
    
    public Option getOption() {
		return option;
	}
	public void setOption(Option option) {
		this.option = option;
	}

	/**
	 * 默认是null
	 */
	private List<SearchList> searchList;
    
    public List<SearchList> getSearchList() {
		return searchList;
	}
	public void setSearchList(List<SearchList> searchList) {
		this.searchList = searchList;
	}

	/**
     * 子列表
     */
    private List<GlobalProgressEntity> funcList;

    /**
     * Children are the same type, so walking the tree means recursing into getFuncList() of each
     * node until it returns null or an empty list.
     */
    public List<GlobalProgressEntity> getFuncList() {
        return funcList;
    }
    public void setFuncList(List<GlobalProgressEntity> funcList) {
        this.funcList = funcList;
    }
    
    /**
     * 进度详细信息
     */
    private List<DataTypeEntity> dataTypeList;
    
    public List<DataTypeEntity> getDataTypeList() {
		return dataTypeList;
	}
	public void setDataTypeList(List<DataTypeEntity> dataTypeList) {
		this.dataTypeList = dataTypeList;
	}
	/**
	 * False by default from the field initializer, so a node never passed to setDisabled counts as
	 * enabled.
	 */
	public boolean isDisabled() {
		return disabled;
	}
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
	public String getFuncTypeId() {
		return funcTypeId;
	}
	public void setFuncTypeId(String funcTypeId) {
		this.funcTypeId = funcTypeId;
	}
	public String getFuncTypeName() {
		return funcTypeName;
	}
	public void setFuncTypeName(String funcTypeName) {
		this.funcTypeName = funcTypeName;
	}
	public String getFuncFlow() {
		return funcFlow;
	}
	public void setFuncFlow(String funcFlow) {
		this.funcFlow = funcFlow;
	}
	public String getFuncName() {
		return funcName;
	}
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	/**
	 * Static accessor for the serialization constant; it always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
