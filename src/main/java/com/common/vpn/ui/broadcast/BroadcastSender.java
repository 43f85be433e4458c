/*
 * Static helpers, each sending one broadcast with a fixed action and no extras through the given
 * Context.
 */
package com.common.vpn.ui.broadcast;

import android.content.Context;
import android.content.Intent;

public class BroadcastSender {
    
    /**
     * Uses the same action string that UserCrowdedOfflineBcReceiver checks before calling
     * onCrowdedOffline.
     */
    public static void sendCrowdedOfflineBroadcast(Context context){
        Intent intent = new Intent("com.wanchen.et.USER_CROWDED_OFFLINE");
        context.sendBroadcast(intent);
    }
    public static void sendCanNotTunBroadcast(Context context){
        Intent intent = new Intent("com.wanchen.et.BC_USER_CANNOT_TUN");
        context.sendBroadcast(intent);
    }
}
