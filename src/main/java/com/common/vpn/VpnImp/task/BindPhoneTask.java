/*
 * Runs one bindPhone call on the management server and reports its byte result to a Handler, and
 * is meant to run on a worker thread. run opens a VpnMsClient and sends the session packet with
 * the phone. It then posts exactly one message whose data holds the code under "ErrorNum", whether
 * the call returned or threw.
 */
package com.common.vpn.VpnImp.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.common.vpn.VpnImp.vpnms.VpnMsClient;
import com.common.vpn.VpnImp.vpnms.thriftStruct.UserVerificationDataPacket;
import com.common.vpn.common.util.Logger;

/**
 * Binds a phone to the user on the management server and answers the handler with the byte
 * ErrorNum: 0 bound, 1 session not valid, 2 no such user, 3 phone not valid, 4 phone bound
 * already, -1 the server could not be reached or read.
 */
public class BindPhoneTask implements Runnable {
    private final Handler handler;
    private final UserVerificationDataPacket packet;
    private final String phone;

    public BindPhoneTask(Handler handler, UserVerificationDataPacket packet, String phone) {
        this.handler = handler;
        this.packet = packet;
        this.phone = phone;
    }

    @Override
    public void run() {
        byte errorNum;
        try (VpnMsClient client = new VpnMsClient()) {
            errorNum = client.service.bindPhone(packet, phone);
        } catch (Exception e) {
            Logger.logError("bindPhone: " + e);
            // Any exception, including a failure to open the socket, becomes -1, so the handler
            // still gets an answer.
            errorNum = -1;
        }
        Bundle data = new Bundle();
        data.putByte("ErrorNum", errorNum);
        Message message = handler.obtainMessage();
        message.setData(data);
        handler.sendMessage(message);
    }
}
