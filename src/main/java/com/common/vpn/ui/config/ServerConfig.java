package com.common.vpn.ui.config;

public class ServerConfig {
    /**
     * Static and mutable: a change applies to every later reader in the process.
     */
    public static String serverHost = "api.host.example";

    /**
     * The management server's port at serverHost.
     */
    public static int serverPort = 9090;
}
