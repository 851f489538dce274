/*
 * Two-entry menu; each see button opens ManagerItemActivity with its row's path and title.
 */
package com.dorvonor.zgj.main.city;

/**
 * 培训管理
 **/
public class ManagerTrainActivity extends ManagerMenuActivity {

    public ManagerTrainActivity() {
        super("培训管理", new String[][]{
                {"全科转岗", "在线查看全科转岗情况", "/charge/reductionList"},
                {"意见回复", "在线查看意见回复情况", "/charge/returnList"}});
    }
}
