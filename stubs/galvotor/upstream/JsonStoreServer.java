// Stand-in for the upstream patching service and workflow service: one generic in-memory JSON
// store on com.sun.net.httpserver.HttpServer at 127.0.0.1, started by the host from
// :stand-in-servers {"galvotor.upstream.JsonStoreServer" port}.
// Collections by path: POST <collection> stores the JSON object body under a new UUID "id" and
// answers 201 with it; GET <collection> answers {"items" [...] "pagination" {"total" "limit" "offset"}},
// paged by ?limit= and ?offset=, every other query parameter filtering on equality of that field;
// GET, PUT (replaces the body, keeping "id") and DELETE (204) on <collection>/<id>, 404 when
// absent. A path is an item path when its last segment is a UUID. Errors are {"kind" "msg"}.
// Upstream calls it answers:
//   workflow routes: POST/GET /workflow/v1/workflows, GET/PUT/DELETE /workflow/v1/workflows/<id>,
//     POST/GET /workflow/v1/runs (list filtered by workflow_id), GET /workflow/v1/runs/<id>,
//     POST /workflow/v1/runs/<id>/stop.
//   patching routes: under /patching/v1, listed with their computed answers in PatchingAnswers.java.
// Computed answers, from stored data: POST /workflow/v1/runs needs the "workflow_id" of a stored
// workflow (else 404) and stores the run with "workflow_name" and "state" "running";
// POST /workflow/v1/runs/<id>/stop sets "state" "stopped" on a running run (409
// when it is not running).
package galvotor.upstream;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JsonStoreServer {
    static {
        ((IFn) RT.var("clojure.core", "require").getRawRoot()).invoke(Symbol.intern("clojure.data.json"));
    }

    private static final IFn READ_STR = (IFn) RT.var("clojure.data.json", "read-str").getRawRoot();
    private static final IFn WRITE_STR = (IFn) RT.var("clojure.data.json", "write-str").getRawRoot();
    private static final Pattern UUID_SHAPE =
            Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    public record Reply(int status, Object body) {}

    public interface Answer {
        Reply answer(JsonStoreServer store, Matcher path, Map<String, String> query, Object body);
    }

    private record Route(String method, Pattern path, Answer answer) {}

    private static final List<Route> ANSWERS = List.of(
            new Route("POST", Pattern.compile("/workflow/v1/runs"), JsonStoreServer::createRun),
            new Route("POST", Pattern.compile("/workflow/v1/runs/([^/]+)/stop"), JsonStoreServer::stopRun),
            // the patching service's computed answers: PatchingAnswers
            new Route("GET", Pattern.compile("/patching/v1/job-defaults"), PatchingAnswers::jobDefaults),
            new Route("POST", Pattern.compile("/patching/v1/jobs/schedule-warnings"), PatchingAnswers::scheduleWarnings),
            new Route("GET", Pattern.compile("/patching/v1/groups/([^/]+)/nodes"), PatchingAnswers::groupNodes),
            new Route("POST", Pattern.compile("/patching/v1/groups/retry"), PatchingAnswers::retryGroup));

    private final Map<String, Map<String, IPersistentMap>> collections = new HashMap<>();

    public static Object start(int port) throws IOException {
        JsonStoreServer store = new JsonStoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", store::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object body = text.isBlank() ? null : READ_STR.invoke(text);
            reply = respond(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery()), body);
        } catch (RuntimeException e) {
            reply = error(400, "bad-request", String.valueOf(e.getMessage()));
        }
        byte[] out = reply.body() == null ? new byte[0]
                : ((String) WRITE_STR.invoke(reply.body(), RT.keyword(null, "escape-slash"), false)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        if (out.length > 0) exchange.getResponseBody().write(out);
        exchange.close();
    }

    synchronized Reply respond(String method, String path, Map<String, String> query, Object body) {
        for (Route route : ANSWERS) {
            Matcher matcher = route.path().matcher(path);
            if (route.method().equals(method) && matcher.matches()) return route.answer().answer(this, matcher, query, body);
        }
        int slash = path.lastIndexOf('/');
        String parent = path.substring(0, Math.max(slash, 0));
        String id = path.substring(slash + 1);
        if (!UUID_SHAPE.matcher(id).matches()) {
            if (method.equals("POST"))
                return body instanceof IPersistentMap ? new Reply(201, create(path, body)) : notAnObject();
            if (method.equals("GET")) return list(path, query);
            return error(405, "method-not-allowed", method + " " + path);
        }
        Map<String, IPersistentMap> items = collection(parent);
        IPersistentMap found = items.get(id);
        if (found == null) return error(404, "not-found", "Nothing stored at " + path);
        switch (method) {
            case "GET":
                return new Reply(200, found);
            case "PUT":
                if (!(body instanceof IPersistentMap)) return notAnObject();
                IPersistentMap replaced = ((IPersistentMap) body).assoc("id", id);
                items.put(id, replaced);
                return new Reply(200, replaced);
            case "DELETE":
                items.remove(id);
                return new Reply(204, null);
            default:
                return error(405, "method-not-allowed", method + " " + path);
        }
    }

    public Map<String, IPersistentMap> collection(String path) {
        return collections.computeIfAbsent(path, p -> new LinkedHashMap<>());
    }

    public IPersistentMap create(String path, Object body) {
        String id = UUID.randomUUID().toString();
        IPersistentMap item = ((IPersistentMap) body).assoc("id", id);
        collection(path).put(id, item);
        return item;
    }

    private Reply list(String path, Map<String, String> query) {
        List<Object> matching = new ArrayList<>();
        for (IPersistentMap item : collection(path).values()) {
            boolean keep = true;
            for (Map.Entry<String, String> filter : query.entrySet())
                if (!filter.getKey().equals("limit") && !filter.getKey().equals("offset"))
                    keep &= filter.getValue().equals(String.valueOf(item.valAt(filter.getKey())));
            if (keep) matching.add(item);
        }
        return page(matching, query);
    }

    /** The ?limit= and ?offset= page of rows (all of them by default) with their pagination. */
    static Reply page(List<Object> rows, Map<String, String> query) {
        int total = rows.size();
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(total)));
        if (offset < 0 || limit < 0) return error(400, "bad-request", "limit and offset must not be negative");
        List<Object> page = rows.subList(Math.min(offset, total), (int) Math.min((long) offset + limit, total));
        return new Reply(200, RT.map("items", PersistentVector.create(page),
                "pagination", RT.map("total", total, "limit", limit, "offset", offset)));
    }

    private static Reply createRun(JsonStoreServer store, Matcher path, Map<String, String> query, Object body) {
        if (!(body instanceof IPersistentMap)) return notAnObject();
        Object workflowId = RT.get(body, "workflow_id");
        IPersistentMap workflow = store.collection("/workflow/v1/workflows").get(String.valueOf(workflowId));
        if (workflow == null) return error(404, "not-found", "No workflow " + workflowId);
        return new Reply(201, store.create(path.group(),
                ((IPersistentMap) body).assoc("workflow_name", workflow.valAt("name")).assoc("state", "running")));
    }

    private static Reply stopRun(JsonStoreServer store, Matcher path, Map<String, String> query, Object body) {
        String id = path.group(1);
        Map<String, IPersistentMap> runs = store.collection("/workflow/v1/runs");
        IPersistentMap run = runs.get(id);
        if (run == null) return error(404, "not-found", "No run " + id);
        if (!"running".equals(run.valAt("state"))) return error(409, "conflict", "Run " + id + " is not running");
        IPersistentMap stopped = run.assoc("state", "stopped");
        runs.put(id, stopped);
        return new Reply(200, stopped);
    }

    public static Reply error(int status, String kind, String msg) {
        return new Reply(status, RT.map("kind", kind, "msg", msg));
    }

    private static Reply notAnObject() {
        return error(400, "bad-request", "The body must be a JSON object");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
