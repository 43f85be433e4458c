/*
 * Receiver that forwards the integer vpnstatus extra of any delivered intent to
 * onUrlStatusChanged, whatever its action.
 */
package com.common.vpn.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WebUrlChangedBcReceiver extends BroadcastReceiver{
    
    private UrlStatusListener listener = null;
    
    public interface UrlStatusListener{
        public void onUrlStatusChanged(int url_Status);
    }

    public void setListener(UrlStatusListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the same vpnstatus key as VpnStatusChangedBcReceiver but defaults to -1, so a
        // missing extra arrives as -1 rather than 0.
        int  url_Status = intent.getIntExtra("vpnstatus", -1);
            if(listener != null){
                listener.onUrlStatusChanged(url_Status);
            }
    }

}
