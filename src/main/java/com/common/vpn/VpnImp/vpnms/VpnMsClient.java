/*
 * Opens a socket to the management server in the constructor and wraps it in the Thrift binary
 * protocol for the generated service client. Callers use try-with-resources, so close releases the
 * socket even when a call throws.
 */
package com.common.vpn.VpnImp.vpnms;

import com.common.vpn.VpnImp.vpnms.thriftStruct.VpnManagementService;
import com.common.vpn.ui.config.ServerConfig;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * A connection to the management server at ServerConfig.serverHost and serverPort; call it off
 * the main thread and close it after use.
 */
public class VpnMsClient implements AutoCloseable {
    private final TTransport transport;
    public final VpnManagementService.Client service;

    public VpnMsClient() throws TTransportException {
        // The third argument is TSocket's timeout in milliseconds, here ten seconds.
        transport = new TSocket(ServerConfig.serverHost, ServerConfig.serverPort, 10000);
        transport.open();
        service = new VpnManagementService.Client(new TBinaryProtocol(transport));
    }

    @Override
    public void close() {
        transport.close();
    }
}
