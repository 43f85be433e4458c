/*
 * Posts the runnable to ETApplication's handler, so it runs later and never inside this call.
 */
package com.common.vpn.common.util;

import com.et.vpn.ETApplication;

public class MainThreadUtils {
    public static void runOnMainThread(Runnable runnable) {
        ETApplication.getHandler().post(runnable);
    }
}
