// Stand-in for the service framework's :WebroutingService and its web server: the JDK's
// com.sun.net.httpserver.HttpServer on [:webserver :host]/[:port] (none without :webserver),
// serving Ring handlers, each mounted at the path configured for its service id under
// :web-router-service. A handler gets the full request (:uri unchanged) as a Ring map and returns
// a Ring response map; nil answers 404.
package galvotor.trapperkeeper.services;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WebroutingStandIn implements WebroutingService, Lifecycle {
    private static final Logger log = LoggerFactory.getLogger(WebroutingStandIn.class);
    private final Object serverConfig;
    private final Object routes;
    private final Map<Object, Keyword> ids;
    private final Map<String, IFn> handlers = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    WebroutingStandIn(Object serverConfig, Object routes, Map<Object, Keyword> ids) {
        this.serverConfig = serverConfig;
        this.routes = routes;
        this.ids = ids;
    }

    public Object get_route(Object svc) {
        Object id = ids.get(svc);
        Object route = RT.get(routes, id);
        if (route == null) throw new IllegalArgumentException("No :web-router-service path for " + id);
        return route;
    }

    public Object add_ring_handler(Object svc, Object handler) {
        String route = (String) get_route(svc);
        handlers.put(route.endsWith("/") && route.length() > 1 ? route.substring(0, route.length() - 1) : route, (IFn) handler);
        log.info("Mounted {} at {}", ids.get(svc), route);
        return null;
    }

    int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public Object init(Object ctx) {
        return ctx;
    }

    public Object start(Object ctx) {
        if (serverConfig == null) return ctx;
        String host = (String) RT.get(serverConfig, RT.keyword(null, "host"), "127.0.0.1");
        int port = ((Number) RT.get(serverConfig, RT.keyword(null, "port"), 0)).intValue();
        try {
            server = HttpServer.create(new InetSocketAddress(host, port), 50);
        } catch (IOException e) {
            throw new RuntimeException("Cannot listen on " + host + ":" + port, e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        log.info("Web server listening on {}:{}", host, port());
        return ctx;
    }

    public Object stop(Object ctx) {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        return ctx;
    }

    private IFn handlerFor(String uri) {
        IFn best = null;
        int bestLength = -1;
        for (Map.Entry<String, IFn> e : handlers.entrySet()) {
            String prefix = e.getKey();
            boolean matches = prefix.equals("/") || uri.equals(prefix) || uri.startsWith(prefix + "/");
            if (matches && prefix.length() > bestLength) {
                best = e.getValue();
                bestLength = prefix.length();
            }
        }
        return best;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String uri = exchange.getRequestURI().getRawPath();
            IFn handler = handlerFor(uri);
            Object response;
            try {
                response = handler == null ? null : handler.invoke(request(exchange, uri));
            } catch (Throwable e) {
                log.error("Handler for {} failed", uri, e);
                response = RT.map(RT.keyword(null, "status"), 500, RT.keyword(null, "body"), "Internal Server Error");
            }
            respond(exchange, response);
        }
    }

    private static Object request(HttpExchange exchange, String uri) {
        IPersistentMap headers = PersistentHashMap.EMPTY;
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet())
            headers = headers.assoc(e.getKey().toLowerCase(), String.join(",", e.getValue()));
        // This map lacks :server-port, :server-name, :scheme and :protocol, which the Ring spec
        // requires of every request, so a handler that reads them gets nil.
        return RT.map(RT.keyword(null, "uri"), uri,
                RT.keyword(null, "request-method"), RT.keyword(null, exchange.getRequestMethod().toLowerCase()),
                RT.keyword(null, "headers"), headers,
                RT.keyword(null, "query-string"), exchange.getRequestURI().getRawQuery(),
                RT.keyword(null, "body"), exchange.getRequestBody(),
                RT.keyword(null, "remote-addr"), exchange.getRemoteAddress().getAddress().getHostAddress());
    }

    private static void respond(HttpExchange exchange, Object response) throws IOException {
        if (response == null) response = RT.map(RT.keyword(null, "status"), 404, RT.keyword(null, "body"), "Not Found");
        Object headers = RT.get(response, RT.keyword(null, "headers"));
        // Each header value goes through String.valueOf, so a seq of strings, which Ring allows
        // and sends as one header line per element, goes out here as its printed form in a single
        // line.
        if (headers != null)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) headers).entrySet())
                if (e.getValue() != null)
                    exchange.getResponseHeaders().add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        int status = ((Number) RT.get(response, RT.keyword(null, "status"), 200)).intValue();
        Object body = RT.get(response, RT.keyword(null, "body"));
        if (body == null || status == 204 || exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
            if (body instanceof InputStream in) in.close();
            return;
        }
        if (body instanceof File f) body = new FileInputStream(f);
        if (body instanceof InputStream in) {
            exchange.sendResponseHeaders(status, 0);
            try (in; OutputStream out = exchange.getResponseBody()) {
                in.transferTo(out);
            }
            return;
        }
        // A body that is not nil, a File or an InputStream is printed with String.valueOf, so a
        // seq body goes out as its printed form, whereas Ring sends each element of a seq body in
        // turn.
        byte[] bytes = String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
