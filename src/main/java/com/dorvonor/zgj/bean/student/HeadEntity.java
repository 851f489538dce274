package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.main.teacher_new.bean.RecListBean;

/**
 * 列表的表头：headId、label
 */
public class HeadEntity extends RecListBean.HeadBean {
}
