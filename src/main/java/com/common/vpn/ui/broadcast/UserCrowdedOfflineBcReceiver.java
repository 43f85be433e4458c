package com.common.vpn.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that routes two broadcast actions to one listener: the offline action calls
 * onCrowdedOffline and the restart-service action calls onCrowdedRestart. Any other action is
 * ignored. While no listener is set, every broadcast is dropped.
 */
public class UserCrowdedOfflineBcReceiver extends BroadcastReceiver{
    
    private OfflineListener listener = null;
    
    public interface OfflineListener{
        public void onCrowdedOffline();
        public void onCrowdedRestart();
    }
    
    /**
     * Only one listener is held; replacing it, or passing null, takes effect from the next
     * broadcast.
     */
    public void setListener(OfflineListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(listener != null){
            if(action.equals("com.wanchen.et.USER_CROWDED_OFFLINE")){
                listener.onCrowdedOffline();
            }else 
                if(action.equals("com.wanchen.et.USER_CROWDED_RESTART_SERVICE")){
                listener.onCrowdedRestart();
            }
        }
    }

}
