/*
 * Stand-in for the Umeng analytics agent, under the names its served jar gives: onPause(Context)
 * and onResume(Context). Plain: nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * The real Umeng agent times sessions through these calls.
 */
public class MobclickAgent {
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
