// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    /**
     * Share written so far, from 0 to 1.
     */
    public float fraction;
}
