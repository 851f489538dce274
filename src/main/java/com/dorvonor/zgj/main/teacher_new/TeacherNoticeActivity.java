/*
 * Provides a static helper that starts TeacherNoticeActivity with an explicit intent built from
 * the caller's context.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Context;
import android.content.Intent;

public class TeacherNoticeActivity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,TeacherNoticeActivity.class));
    }
}
