// Stand-in for the app's backend servers (service.example/api, api.gamestream.example/api,
// business.example, report.example and the upload/download hosts), which cannot be reached and
// would dispatch real cloud machines: one local HTTP server for tests, computing its answers from
// the requests and its own state. Test-side only; never compiled into the app.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local backend. {@code BackendServer server = BackendServer.start(0);} binds 127.0.0.1 on a
 * free port; {@link #url()} gives "http://127.0.0.1:<port>"; {@link #stop()} ends it. The app's
 * clients reach it when the system property {@code backend.url} is set to that URL: they keep
 * the original path and query and name the original host in "X-Original-Host".
 *
 * <p>Routes are matched on the path without the leading "/api/" (see
 * {@link BackendRequest#route()}), so "/api/login/oneClickLogin" from either API host and
 * "/ypc/v1/sendDispatchApplyDirect" from the business host are both found. A route that needs a
 * user answers code 401 in a 200 response when the x-sessionid token is unknown or expired (that
 * is what BaseHttpListener and BaseRepository read as "logged out"). Unknown paths answer 404.
 */
public final class BackendServer {

    /** One endpoint. */
    interface Handler {
        Reply handle(BackendRequest request) throws Exception;
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final List<BackendRequest> recorded = new ArrayList<>();
    /** All state changes run under this lock, one request at a time (SSE streams excepted). */
    final Object lock = new Object();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;

    final Accounts accounts;
    final Catalog catalog;
    final Dispatch dispatch;
    final Keyboards keyboards;
    final Shop shop;
    final Service service;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        accounts = new Accounts(this);
        catalog = new Catalog(this);
        dispatch = new Dispatch(this);
        keyboards = new Keyboards(this);
        shop = new Shop(this);
        service = new Service(this);
        accounts.register();
        catalog.register();
        dispatch.register();
        keyboards.register();
        shop.register();
        service.register();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not bind port " + port, e);
        }
    }

    /** "http://127.0.0.1:<port>", the value for the system property backend.url. */
    public String url() {
        return url;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        service.closeStreams();
        http.stop(0);
        executor.shutdownNow();
    }

    // ------------------------------------------------------------------ Java API for tests

    /** Every request recorded so far, in arrival order. */
    public List<BackendRequest> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /**
     * Requests to one endpoint, given as the full path ("/api/pay/v2/check") or the route
     * ("pay/v2/check", "commonReport/report").
     */
    public List<BackendRequest> requests(String path) {
        String route = BackendRequest.routeOf(path);
        List<BackendRequest> out = new ArrayList<>();
        synchronized (recorded) {
            for (BackendRequest r : recorded) {
                if (r.path().equals(path) || r.route().equals(route)) out.add(r);
            }
        }
        return out;
    }

    public void clearRequests() {
        synchronized (recorded) {
            recorded.clear();
        }
    }

    /** The SMS code last issued to this phone and not used yet, or null (the test's "inbox"). */
    public String issuedCode(String phone) {
        synchronized (lock) {
            return accounts.issuedCode(phone);
        }
    }

    /** The session token of the account with this phone, or null. */
    public String tokenOf(String phone) {
        synchronized (lock) {
            Accounts.User u = accounts.byPhone(phone);
            return u == null ? null : u.token;
        }
    }

    /** Makes a token unknown, as if the session expired: later calls with it get code 401. */
    public void expireToken(String token) {
        synchronized (lock) {
            accounts.expire(token);
        }
    }

    /** Marks a pay order (payOrderNo from pay/v2/appPay) paid and credits what it bought. */
    public void markOrderPaid(String orderId) {
        synchronized (lock) {
            shop.markPaid(orderId);
        }
    }

    /** State of a pay order: 0 unpaid, 1 paid; -1 when unknown. */
    public int orderState(String orderId) {
        synchronized (lock) {
            return shop.state(orderId);
        }
    }

    /** Redeem codes that can still be activated (a few are seeded at start). */
    public List<String> activityCodes() {
        synchronized (lock) {
            return shop.unusedCodes();
        }
    }

    /**
     * Registers an app with the ad SDK's config host (v1/sdk/init, FlameSdk.init): its id, its
     * key (16, 24 or 32 characters: the config is AES-encrypted with it) and its placement ids.
     */
    public void addAdApp(String appId, String appKey, String... placementIds) {
        synchronized (lock) {
            shop.addAdApp(appId, appKey, java.util.Arrays.asList(placementIds));
        }
    }

    /**
     * Grants the account with this phone a storage benefit, as an operator would: data disks of up
     * to maxBytes on the machine config computingConfigId, for the given days, with one disk
     * holding usedBytes.
     */
    public void addStorageBenefit(String phone, String name, int computingConfigId, long maxBytes, long usedBytes, int days) {
        synchronized (lock) {
            shop.addStorageBenefit(accounts.byPhone(phone), name, computingConfigId, maxBytes, usedBytes, days);
        }
    }

    /** Gives the buyer of a pay order a gift plan's CDK with it, as an operator's gift plan would. */
    public void addGiftOrder(String payOrderNo, String planName, String gameKey) {
        synchronized (lock) {
            shop.addGift(payOrderNo, planName, gameKey);
        }
    }

    /** Publishes a new version of the user agreement (checkAgreementUpdate answers it); returns its number. */
    public int publishAgreement(String title) {
        synchronized (lock) {
            return service.publishAgreement(title);
        }
    }

    /** Adds a redeem code worth the given minutes. */
    public void addActivityCode(String code, int minutes) {
        synchronized (lock) {
            shop.addCode(code, minutes);
        }
    }

    /**
     * Sets the newest app version that apk/update answers; its apkFileAddress is a URL on this
     * server that serves {@code apk}. The server starts with version 119, the app's own.
     */
    public void setLatestVersion(int versionNum, String versionName, int updateType, String remark, byte[] apk) {
        synchronized (lock) {
            service.setLatestVersion(versionNum, versionName, updateType, remark, apk);
        }
    }

    /** Sends an SSE event (type = the "event:" line, none for null; data = the "data:" line) to every stream. */
    public void pushSse(String type, String data) {
        service.push(null, type, data);
    }

    /** Sends an SSE event to the streams of the account with this token only. */
    public void pushSse(String token, String type, String data) {
        service.push(token, type, data);
    }

    /** Event streams open for one account. */
    public int sseStreams(String token) {
        return service.streamCount(token);
    }

    /** Bytes stored by a PUT to an upload URL (userFeedbackQuestion/generateUploadUrl), or null. */
    public byte[] uploadedFile(String objectKey) {
        synchronized (lock) {
            return service.uploaded(objectKey);
        }
    }

    /** Feedback bodies stored by userFeedbackQuestion/add, as JSON text. */
    public List<String> feedbacks() {
        synchronized (lock) {
            return service.feedbacks();
        }
    }

    /** How many others wait before a newcomer in a region's queue (default 2). */
    public void setQueueAhead(int computingRegionConfigId, int others) {
        synchronized (lock) {
            dispatch.setAhead(computingRegionConfigId, others);
        }
    }

    /** Port answered as the dispatched machine's computerPort (default: this server's port). */
    public void setMachinePort(int port) {
        synchronized (lock) {
            dispatch.machinePort = port;
        }
    }

    /** Sets the message the operator shows over the cloud PC tab (homePage/indexMessage); empty for none. */
    public void setHomeMessage(String message) {
        synchronized (lock) {
            catalog.homeMessage = message;
        }
    }

    /** Games users asked to have on a region (the search page's add-game dialog), as "regionId name". */
    public List<String> gameRequests() {
        synchronized (lock) {
            return new ArrayList<>(catalog.gameRequests);
        }
    }

    /** Minutes of play time the account with this phone has left, or -1. */
    public int minutesLeft(String phone) {
        synchronized (lock) {
            Accounts.User u = accounts.byPhone(phone);
            return u == null ? -1 : u.minutesLeft();
        }
    }

    /** Starts the stand-in from a shell: {@code java ... stub.backend.BackendServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.url() + " (-Dbackend.url=" + server.url() + ")");
        System.out.println("redeem codes: " + server.activityCodes());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    void on(String route, boolean needsUser, Handler handler) {
        routes.put(route, new Route(needsUser, handler));
    }

    /** A route matching every path under a prefix of the raw path (e.g. "/upload/"). */
    void onPrefix(String pathPrefix, Handler handler) {
        prefixRoutes.put(pathPrefix, new Route(false, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            BackendRequest request = new BackendRequest(exchange.getRequestMethod(),
                    exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            request.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
            synchronized (recorded) {
                recorded.add(request);
            }
            if (Service.SSE_ROUTE.equals(request.route())) {
                Accounts.User user;
                synchronized (lock) {
                    user = accounts.byToken(request.sessionToken());
                }
                service.openStream(exchange, user, request.sessionToken());
                return;
            }
            Reply reply;
            try {
                reply = dispatchRequest(request);
            } catch (Exception e) {
                reply = Reply.fail(500, "server error: " + e);
            }
            send(exchange, reply);
        } finally {
            if (!Service.SSE_ROUTE.equals(BackendRequest.routeOf(exchange.getRequestURI().getRawPath()))) {
                exchange.close();
            }
        }
    }

    private Reply dispatchRequest(BackendRequest request) throws Exception {
        Route route = routes.get(request.route());
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (request.path().startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) return Reply.notFound(request.path());
        synchronized (lock) {
            request.user = accounts.byToken(request.sessionToken());
            if (request.user == null && route.needsUser) {
                // The business host names the account in its signed reqJson.
                request.user = accounts.byKedouId(request.str("account"));
            }
            if (route.needsUser && request.user == null) return Reply.loggedOut();
            return route.handler.handle(request);
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
        if (!head && reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
