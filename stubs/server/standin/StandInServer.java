/*
 * Stand-in for the app's two servers, one program serving on loopback, with its data from
 * stubs/standin-data.json:
 * - the management server ("vpnms", Thrift over TBinaryProtocol), a sign-in stand-in: it checks
 *   the accounts, hands out sessions on log-in, binds phones by the rules of bindPhone and keeps
 *   them bound, and answers the route lines of a kind to a session it handed out;
 * - the service (HTTP): POST /Api/Users/getPhoneCode "sends" the SMS by printing the phone and the
 *   number, GET /Wap/App/init answers url_list, GET /Api/Goods/list answers the plans.
 * Started by the tests and by AppStart; alone: see the README.
 */
package standin;

import com.common.vpn.VpnImp.vpnms.thriftStruct.LoginResult;
import com.common.vpn.VpnImp.vpnms.thriftStruct.RouteLine;
import com.common.vpn.VpnImp.vpnms.thriftStruct.SessionRefused;
import com.common.vpn.VpnImp.vpnms.thriftStruct.UserVerificationDataPacket;
import com.common.vpn.VpnImp.vpnms.thriftStruct.VpnManagementService;
import com.common.vpn.common.util.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer implements VpnManagementService.Iface {

    static class Account {
        String userId;
        String userName;
        String password;
    }

    static class Data {
        List<Account> accounts;
        Map<String, List<RouteLine>> lines;
        Map<String, String> urls;
        JsonObject goods;
    }

    private final Data data;
    /** sessionId to userId */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** phone to userId */
    public final Map<String, String> boundPhones = new ConcurrentHashMap<>();
    /** phone to the SMS number last sent to it */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private TServer thrift;
    private HttpServer http;
    public int thriftPort;
    public int httpPort;

    public StandInServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/standin-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
    }

    /** Serves on 127.0.0.1 at the given ports; 0 picks free ones. */
    public StandInServer start(int thriftPortWanted, int httpPortWanted) throws Exception {
        TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", thriftPortWanted));
        thriftPort = socket.getServerSocket().getLocalPort();
        thrift = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processor(new VpnManagementService.Processor<>(this)));
        Thread serving = new Thread(thrift::serve, "vpnms-stand-in");
        serving.setDaemon(true);
        serving.start();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPortWanted), 0);
        http.createContext("/", this::serveHttp);
        http.start();
        httpPort = http.getAddress().getPort();
        return this;
    }

    public void stop() {
        thrift.stop();
        http.stop(0);
    }

    private Account account(String userId) {
        for (Account account : data.accounts) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    private boolean sessionValid(String userId, String sessionId) {
        return sessionId != null && userId != null && userId.equals(sessions.get(sessionId));
    }

    @Override
    public LoginResult login(String userName, String password, String deviceId) {
        for (Account account : data.accounts) {
            if (account.userName.equals(userName) && account.password.equals(password)) {
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, account.userId);
                return new LoginResult((byte) 0).setPacket(new UserVerificationDataPacket(account.userId, sessionId, deviceId));
            }
        }
        return new LoginResult((byte) 1);
    }

    @Override
    public synchronized byte bindPhone(UserVerificationDataPacket packet, String phone) {
        if (account(packet.getUserId()) == null) {
            return 2;
        }
        if (!sessionValid(packet.getUserId(), packet.getSessionId())) {
            return 1;
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return 3;
        }
        if (boundPhones.containsKey(phone)) {
            return 4;
        }
        boundPhones.put(phone, packet.getUserId());
        return 0;
    }

    @Override
    public List<RouteLine> getLines(UserVerificationDataPacket packet, int kind) throws SessionRefused {
        if (!sessionValid(packet.getUserId(), packet.getSessionId())) {
            throw new SessionRefused("会话无效，请重新登录");
        }
        List<RouteLine> lines = data.lines.get(String.valueOf(kind));
        // A kind with no entry in the data gives an empty list rather than an error.
        return lines == null ? new ArrayList<RouteLine>() : lines;
    }

    private void serveHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String origin = "http://127.0.0.1:" + httpPort;
        JsonObject answer = new JsonObject();
        if (path.equals("/Api/Users/getPhoneCode") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String phone = form.get("phone");
            String sessionId = form.get("sessionId");
            if (!sessionValid(form.get("userId"), sessionId) || !Md5Utils.md5Salted(sessionId).equals(form.get("appPassword"))) {
                answer.addProperty("code", 101);
                answer.addProperty("msg", "会话已失效，请重新登录");
            } else if (boundPhones.containsKey(phone)) {
                answer.addProperty("code", 103);
                answer.addProperty("msg", "该手机号已绑定");
            } else {
                sentCodes.put(phone, form.get("authnum"));
                System.out.println("SMS to " + phone + ": " + form.get("authnum"));
                answer.addProperty("code", 0);
                answer.addProperty("msg", "验证码已发送");
            }
        } else if (path.equals("/Wap/App/init")) {
            JsonObject urls = new JsonObject();
            for (Map.Entry<String, String> url : data.urls.entrySet()) {
                urls.addProperty(url.getKey(), origin + url.getValue());
            }
            answer.add("url_list", urls);
        } else if (path.equals("/Api/Goods/list")) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", data.goods);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Serves on the management server's and an HTTP port: 9090 and 8080 unless given. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start(
                args.length > 0 ? Integer.parseInt(args[0]) : 9090,
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("management server on 127.0.0.1:" + server.thriftPort + ", service on http://127.0.0.1:" + server.httpPort);
        Thread.currentThread().join();
    }
}
