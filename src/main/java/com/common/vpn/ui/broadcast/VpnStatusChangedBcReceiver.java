package com.common.vpn.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that passes the integer vpnstatus extra of each delivered intent to its listener, with
 * no filtering by action.
 */
public class VpnStatusChangedBcReceiver extends BroadcastReceiver{
    
    private StatusChangedListener listener = null;
    
    public interface StatusChangedListener{
        public void onStatusChanged(int newStatus);
    }

    public void setListener(StatusChangedListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, so a listener cannot tell an absent value from a real status
        // of 0.
        int  vpnStatus = intent.getIntExtra("vpnstatus", 0);
        String action = intent.getAction();
            if(listener != null){
                listener.onStatusChanged(vpnStatus);
            }
    }

}
