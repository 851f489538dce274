/*
 * Reuses DeptFragment_NotEnter_T whole, only setting the inherited statusId, status and
 * statusImage in its constructor.
 */
package com.dorvonor.zgj.fragment.teacher;

import com.dorvonor.zgj.R;

/**
 * 轮转中学员列表
 */
public class DeptFragment_Entering_T extends DeptFragment_NotEnter_T {

    public DeptFragment_Entering_T() {
        statusId = "Entering";
        status = "entering";
        statusImage = R.drawable.ti_lzz;
    }
}
