/*
 * Wraps a list of JiangZuoDatasEntity records under the field datas, on top of BaseData.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class JiangZuoData extends BaseData {

	private List<JiangZuoDatasEntity> datas;

	public void setDatas(List<JiangZuoDatasEntity> datas){
		this.datas = datas;
	}

	public List<JiangZuoDatasEntity> getDatas(){
		return this.datas;
	}

}
