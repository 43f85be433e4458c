package com.common.vpn.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that calls onCanNotTun on its listener for every intent it is delivered, without
 * checking the action. The filter used at registration therefore decides what triggers it.
 */
public class VpnCanNotTunBcReceiver extends BroadcastReceiver{
    
    private CanNotTunListener listener = null;
    
    public interface CanNotTunListener{
        public void onCanNotTun();
    }
    
    public void setListener(CanNotTunListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While no listener is set, the broadcast is dropped without effect.
        if(listener != null){
            listener.onCanNotTun();
        }
    }

}
