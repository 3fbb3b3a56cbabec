// Stand-in for the node-data service at the patching routes' pdb-host: an in-memory
// store of facts and resources on com.sun.net.httpserver.HttpServer at 127.0.0.1, started by the
// host from :stand-in-servers {"galvotor.pdb.NodeDataServer" port}.
// Loading data: POST /facts with [{"certname" "name" "value"} ...] and POST /resources with
// [{"certname" "type" "title"} ...] add rows; each answers 201 {"stored" n}.
// Upstream call it answers: POST /pdb/query/v4/facts (or /resources) with {"query" q}; the answer
// is the JSON array of matching rows. q uses the operators of pdb-patching-query: ["and" q ...], ["or" q ...],
// ["=" field value], ["in" field-or-fields subquery], ["from" entity q?], ["extract" field-or-fields q?].
package galvotor.pdb;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class NodeDataServer {
    static {
        ((IFn) RT.var("clojure.core", "require").getRawRoot()).invoke(Symbol.intern("clojure.data.json"));
    }

    private static final IFn READ_STR = (IFn) RT.var("clojure.data.json", "read-str").getRawRoot();
    private static final IFn WRITE_STR = (IFn) RT.var("clojure.data.json", "write-str").getRawRoot();

    private final Map<String, List<Map<?, ?>>> entities = Map.of("facts", new ArrayList<>(), "resources", new ArrayList<>());

    public static Object start(int port) throws IOException {
        NodeDataServer data = new NodeDataServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", data::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object body = text.isBlank() ? null : READ_STR.invoke(text);
            synchronized (this) {
                if (exchange.getRequestMethod().equals("POST") && entities.containsKey(path.substring(1))) {
                    List<?> rows = (List<?>) body;
                    for (Object row : rows) entities.get(path.substring(1)).add((Map<?, ?>) row);
                    status = 201;
                    reply = RT.map("stored", rows.size());
                } else if (path.startsWith("/pdb/query/v4/")) {
                    String entity = path.substring("/pdb/query/v4/".length());
                    reply = clojure.lang.PersistentVector.create(evaluate(entity, RT.get(body, "query")));
                } else {
                    status = 404;
                    reply = RT.map("error", "Nothing at " + path);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = RT.map("error", String.valueOf(e.getMessage()));
        }
        byte[] out = ((String) WRITE_STR.invoke(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The rows of entity matching query; "from" picks the entity and "extract" projects fields. */
    List<Map<?, ?>> evaluate(String entity, Object query) {
        List<?> q = (List<?>) query;
        String op = q == null ? null : (String) q.get(0);
        if ("from".equals(op)) return evaluate((String) q.get(1), q.size() > 2 ? q.get(2) : null);
        if (entity == null || !entities.containsKey(entity)) throw new IllegalArgumentException("A query needs a known entity");
        if ("extract".equals(op)) {
            List<Map<?, ?>> projected = new ArrayList<>();
            for (Map<?, ?> row : evaluate(entity, q.size() > 2 ? q.get(2) : null)) {
                Map<Object, Object> out = new LinkedHashMap<>();
                for (Object field : fields(q.get(1))) out.put(field, row.get(field));
                projected.add(out);
            }
            return projected;
        }
        List<Map<?, ?>> rows = new ArrayList<>();
        for (Map<?, ?> row : entities.get(entity)) if (q == null || matches(row, q)) rows.add(row);
        return rows;
    }

    private boolean matches(Map<?, ?> row, List<?> q) {
        switch ((String) q.get(0)) {
            case "=":
                return Objects.equals(row.get(q.get(1)), q.get(2));
            case "and":
                for (Object sub : q.subList(1, q.size())) if (!matches(row, (List<?>) sub)) return false;
                return true;
            case "or":
                for (Object sub : q.subList(1, q.size())) if (matches(row, (List<?>) sub)) return true;
                return false;
            case "in":
                List<?> fields = fields(q.get(1));
                Set<List<Object>> values = new HashSet<>();
                for (Map<?, ?> found : evaluate(null, q.get(2))) values.add(new ArrayList<>(found.values()));
                List<Object> tuple = new ArrayList<>();
                for (Object field : fields) tuple.add(row.get(field));
                return values.contains(tuple);
            default:
                // Any other operator, such as not, ~ or <, ends here in a 400 reply, whereas the
                // real query language also supports negation, regex and ordering comparisons.
                throw new IllegalArgumentException("Unsupported operator " + q.get(0));
        }
    }

    private static List<?> fields(Object spec) {
        return spec instanceof List ? (List<?>) spec : List.of(spec);
    }
}
