/*
 * Two-entry menu whose first row has a null path, so onSee sends that row to its own query screen
 * instead of ManagerItemActivity.
 */
package com.dorvonor.zgj.main.city;

import android.content.Intent;

/**
 * 招录管理
 **/
public class RecruitManagerActivity extends ManagerMenuActivity {

    public RecruitManagerActivity() {
        super("招录管理", new String[][]{
                {"招录查询", "在线查看招录情况", null},
                {"招收规培学生", "在线查看招收情况", "/charge/trainingList"}});
    }

    /**
     * 招录查询 has its own screen.
     */
    @Override
    protected void onSee(int position) {
        // Row 0 must be caught here, since the base onSee would pass its null path as pageUrl; row
        // 1 goes through with its path.
        if (position == 0) {
            startActivity(new Intent(this, RecruitStudentQueryActivity.class));
        } else {
            super.onSee(position);
        }
    }
}
