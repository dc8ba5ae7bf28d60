// Part of the stand-in for the app's API server, written for this project: the HTTP server on
// 127.0.0.1 that answers the app's requests from the in-memory State.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Start it from a test with {@code StandInServer server = StandInServer.start();}, point the app
 * at {@code server.baseUrl()}, read or change {@code server.state()}, and {@code server.stop()}
 * at the end. From a shell: {@code java -cp <classes>:<dir holding standin/seed.json>
 * standin.StandInServer [port]} (port 0 or none = a free port); it prints the base URL.
 *
 * Requests are answered one at a time under the state's lock, so handlers need no locking of
 * their own. Unknown endpoints answer HTTP 404.
 */
public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private volatile State state;
    private final Router router;
    private final String baseUrl;

    private StandInServer(State state, int port) throws IOException {
        this.state = state;
        this.router = new Router();
        AppStartApi.register(router);
        HomeApi.register(router);
        DiscoveryApi.register(router);
        CommunityApi.register(router);
        PayApi.register(router);
        Images.register(router);
        AccountApi.register(router);
        BookApi.register(router);
        WebApi.register(router);
        RewardsApi.register(router);
        ReaderApi.register(router);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AtomicInteger threads = new AtomicInteger();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin-" + threads.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        http.start();
    }

    /** Starts a server with the seed's state on a free port. */
    public static StandInServer start() {
        return start(0);
    }

    /** Starts a server with the seed's state on the port (0 = a free one). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(State.loadSeed(), port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in server", e);
        }
    }

    /** e.g. "http://127.0.0.1:41234" (no trailing slash). */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The live state. Lock it ({@code synchronized (server.state())}) to read it while the app runs. */
    public State state() {
        return state;
    }

    /** Starts over from the seed's state (a test's first step). */
    public void reset() {
        try {
            state = State.loadSeed();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot reload the seed", e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = start(port);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), readAll(exchange.getRequestBody()), state, baseUrl);
            Router.Match match = router.find(method, path);
            if (match == null) {
                reply = Reply.json(404, Json.fail(404, "No endpoint " + method + " " + path));
            } else {
                request.setPathParams(match.pathParams);
                reply = answer(match.handler, request);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.fail(500, "Stand-in server error: " + e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.httpCode, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(Router.Handler handler, Request request) {
        Object result;
        try {
            synchronized (state) {
                result = handler.handle(request);
            }
        } catch (ApiError e) {
            if (e.status != 0) {
                return Reply.json(200, Json.fail(e.status, e.getMessage()));
            }
            return Reply.json(e.httpCode, Json.obj("message", e.getMessage()));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (result instanceof Reply) {
            return (Reply) result;
        }
        return Reply.json(200, Json.tree(result));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
