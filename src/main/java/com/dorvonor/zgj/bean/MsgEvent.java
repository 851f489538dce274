/*
 * Wraps one message string, set once through the constructor.
 */
package com.dorvonor.zgj.bean;

public class MsgEvent {
    public String msg;

    public MsgEvent(String msg) {
        this.msg = msg;
    }
}
