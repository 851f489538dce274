/*
 * Menu of three entries; each row's third string is the page path its see button hands to
 * ManagerItemActivity.
 */
package com.dorvonor.zgj.main.city;

/**
 * 学员管理
 **/
public class ManagerStudentActivity extends ManagerMenuActivity {

    public ManagerStudentActivity() {
        super("学员管理", new String[][]{
                {"专业转换", "在线查看专业转换情况", "/charge/speChangeList"},
                {"规培缓考", "在线查看缓考情况", "/charge/delayList"},
                {"考核未合格", "在线查看考核未合格情况", "/charge/blackList"}});
    }
}
