/*
 * Holds one role's id, flow, name and level name as public Strings.
 */
package com.dorvonor.zgj.bean.student;

public class SysRoleListBean {
    public String roleFlow;
    public String roleName;
    public String roleId;
    public String roleLevelName;
}
