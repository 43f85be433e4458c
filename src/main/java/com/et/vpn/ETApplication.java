/*
 * Application object holding app-wide state. onCreate builds one main-looper Handler, kept static
 * so code without a context can post to the main thread. startSession, called from LoginActivity,
 * stores the user name and wraps the returned packet, which other screens read through
 * userSession.
 */
package com.et.vpn;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.common.vpn.VpnImp.vpnms.thriftStruct.UserVerificationDataPacket;
import com.common.vpn.ui.model.VerifyCodeModel;

/**
 * The app: the main thread's handler, the signed-in user's session and the SMS verification
 * state.
 */
public class ETApplication extends Application {

    private static Handler handler;

    /**
     * Null until a log-in succeeds.
     */
    public UserSession userSession;

    public VerifyCodeModel verifyCodeModel = new VerifyCodeModel();

    private String userName;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Null before onCreate has run.
     */
    public static Handler getHandler() {
        return handler;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Keeps the session the management server handed out on log-in.
     */
    public void startSession(String userName, UserVerificationDataPacket packet) {
        this.userName = userName;
        // A later call replaces both the name and the session.
        this.userSession = new UserSession(packet);
    }

    public static class UserSession {
        private final UserVerificationDataPacket packet;

        UserSession(UserVerificationDataPacket packet) {
            this.packet = packet;
        }

        public UserVerificationDataPacket getVerificationPacket() {
            return packet;
        }

        public String getUserId() {
            // These read through to the stored packet on each call, so they follow any change to
            // that object.
            return packet.getUserId();
        }

        public String getSessionId() {
            return packet.getSessionId();
        }
    }
}
