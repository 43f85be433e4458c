/*
 * Stand-in for the Umeng analytics agent: a(Context) marks a pause, b(Context) a resume. Plain:
 * nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
