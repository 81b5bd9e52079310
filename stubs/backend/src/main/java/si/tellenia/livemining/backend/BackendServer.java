// Stand-in for the app's own backend server, which can't be had here: one in-memory HTTP server on
// the loopback interface that answers every host the app's code names, routing by method and path.
// The app reaches it when the system property backend.url holds url().
package si.tellenia.livemining.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import si.tellenia.livemining.backend.Router.Call;
import si.tellenia.livemining.backend.Router.Reply;

public final class BackendServer {
    private final Router router = new Router();
    private final Store store = new Store();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "backend");
        thread.setDaemon(true);
        return thread;
    });

    private BackendServer(int port) throws IOException {
        Accounts.addRoutes(router, store);
        Catalogues.addRoutes(router);
        Settings.addRoutes(router, store);
        Health.addRoutes(router, store);
        Sports sports = Sports.addRoutes(router, store);
        Devices.addRoutes(router, store);
        History.addRoutes(router, store, sports);
        Social.addRoutes(router, store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the system property backend.url, e.g. "http://127.0.0.1:40123". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The e-mails and SMS the server would have sent, oldest first, each "recipient: text". */
    public List<String> sentMessages() {
        return store.sentMessages();
    }

    /** Gives the account with the e-mail a role, as the server's administrators do (e.g. "Validator"). */
    public void grantRole(String email, String role) {
        if (!store.grantRole(email, role)) throw new IllegalArgumentException("no account " + email);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange.getRequestMethod().toUpperCase(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody().readAllBytes());
            Reply reply;
            try {
                reply = router.dispatch(call);
            } catch (RuntimeException e) {
                reply = Reply.result(500, false, String.valueOf(e));
            }
            if (reply.contentType() != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType());
            if (reply.status() == 401) exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            if (reply.body().length > 0) exchange.getResponseBody().write(reply.body());
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
    }
}
