/*
 * Writes info and error messages to the Android log under one tag, turning a null message into the
 * text "null". Each thread also gets its own LogBuffer, a StringBuilder with a Formatter writing
 * into it, created on first access through the ThreadLocal.
 */
package com.common.vpn.common.util;

import android.util.Log;

import java.util.Formatter;

/**
 * Android调试信息系统消息
 */
public class Logger {
    
    private static class LogBuffer {
        private StringBuilder buffer = new StringBuilder();
        private Formatter formatter = new Formatter(buffer);
    }
    
    private static final ThreadLocal<LogBuffer> buffers = new ThreadLocal<LogBuffer>() {
        /**
         * Initializes and returns new LogBuffer instance stored in a thread-local.
         */
        protected LogBuffer createBuffer() {
            return new LogBuffer();
        }
        
        @Override
        protected LogBuffer initialValue() {
            return createBuffer();
        }
    };
    
    public interface Listener {
    }
    
    /**
     * Computed once when the class loads, from the external storage path.
     */
    private static final String logDir = AppPaths.getStorageDir();

    public static Listener listener;
    
    public static void logInfo(String info) {
        Log.i("ETVPN", String.valueOf(info));
    }
    
    public static void logError(String info) {
        Log.e("ETVPN", String.valueOf(info));
    }
    
    public Logger() {
    
    }
}
