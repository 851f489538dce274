/*
 * Groups integer codes into pairs, each a REQUEST_ constant and a RETURN_ constant set to that
 * request plus one, for example REQUEST_JIANCHA 100 and RETURN_JIANCHA 101. The class only holds
 * static constants and has no state or methods, so it is used by reading the fields directly.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

/**
 * Every member is public static final int with a constant value, so Java copies the numbers into
 * the code that uses them; changing one here needs that code rebuilt.
 */
public class CodeData {
    /**
     * From REQUEST_JIANCHA at 100 through REQUEST_XUNQIU at 130 the requests step by two, so each
     * pair takes its own two numbers: 100 and 101, 102 and 103, up to 130 and 131.
     */
    public static final int REQUEST_JIANCHA = 100; //记录回顾检查
    /**
     * Because each RETURN_ is written as its REQUEST_ plus one, changing a request value moves its
     * return value with it.
     */
    public static final int RETURN_JIANCHA = REQUEST_JIANCHA+1;

    public static final int REQUEST_MIANTAN = 102; //记录回顾面谈
    public static final int RETURN_MIANTAN = REQUEST_MIANTAN+1;

    public static final int REQUEST_GUANHUAI = 104; //记录回顾关怀
    public static final int RETURN_GUANHUAI = REQUEST_GUANHUAI+1;

    public static final int REQUEST_PANDUAN = 106; //记录回顾判断
    public static final int RETURN_PANDUAN = REQUEST_PANDUAN+1;

    public static final int REQUEST_JINENG = 108; //记录回顾技能
    public static final int RETURN_JINENG = REQUEST_JINENG+1;

    public static final int REQUEST_XIAONENG = 110; //记录回顾效能
    public static final int RETURN_XIAONENG = REQUEST_XIAONENG+1;

    public static final int REQUEST_ZHENGTI = 112; //记录回顾整体
    public static final int RETURN_ZHENGTI = REQUEST_ZHENGTI+1;

    public static final int REQUEST_STUDENT = 114; //记录回顾学生
    public static final int RETURN_STUDENT = REQUEST_STUDENT+1;

    public static final int REQUEST_TEACHERCONTENT = 116; //记录回顾老师教学内容
    public static final int RETURN_TEACHERCONTENT = REQUEST_TEACHERCONTENT+1;

    public static final int REQUEST_LIAOJIE = 118; //了解学生
    public static final int RETURN_LIAOJIE = REQUEST_LIAOJIE+1;

    public static final int REQUEST_TONGYI = 120; //同意手术
    public static final int RETURN_TONGYI = REQUEST_TONGYI+1;

    public static final int REQUEST_ZHUNBEI = 122; //手术准备
    public static final int RETURN_ZHUNBEI = REQUEST_ZHUNBEI+1;

    public static final int REQUEST_GEIYU = 124; //给予中转
    public static final int RETURN_GEIYU = REQUEST_GEIYU+1;

    public static final int REQUEST_CAOZUO = 126; //手术操作
    public static final int RETURN_CAOZUO = REQUEST_CAOZUO+1;

    public static final int REQUEST_WUJUN = 128; //无菌操作
    public static final int RETURN_WUJUN = REQUEST_WUJUN+1;

    public static final int REQUEST_XUNQIU = 130; //寻求帮助
    public static final int RETURN_XUNQIU = REQUEST_XUNQIU+1;

    public static final int REQUEST_XIANGGUAN = 132;
    public static final int RETURN_XIANGGUAN = REQUEST_XIANGGUAN+1;

    public static final int REQUEST_GOUTONG = 133;
    public static final int RETURN_GOUTONG = REQUEST_GOUTONG+1;

    public static final int REQUEST_GUJI = 135;
    public static final int RETURN_GUJI = REQUEST_GUJI+1;

    public static final int REQUEST_ZHIXING = 137;
    public static final int RETURN_ZHIXING = REQUEST_ZHIXING+1;

    public static final int REQUEST_MANYI = 139;
    public static final int RETURN_MANYI = REQUEST_MANYI+1;

    public static final int REQUEST_STUDENTD = 141;
    public static final int RETURN_STUDENTD = REQUEST_STUDENTD+1;
}
