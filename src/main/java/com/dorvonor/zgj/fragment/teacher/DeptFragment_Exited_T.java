/*
 * Same list as DeptFragment_NotEnter_T; the constructor only swaps the inherited status fields and
 * icon.
 */
package com.dorvonor.zgj.fragment.teacher;

import com.dorvonor.zgj.R;

/**
 * 已出科学员列表
 */
public class DeptFragment_Exited_T extends DeptFragment_NotEnter_T {

    public DeptFragment_Exited_T() {
        statusId = "Exited";
        status = "exited";
        statusImage = R.drawable.yckgreen;
    }
}
