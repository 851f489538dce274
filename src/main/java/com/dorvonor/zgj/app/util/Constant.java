package com.dorvonor.zgj.app.util;

/**
 * 常量
 */
public class Constant {
    /**
     * 连按两次返回键退出的间隔（毫秒）
     */
    public static final long EXIT_TIME = 2000;
}
