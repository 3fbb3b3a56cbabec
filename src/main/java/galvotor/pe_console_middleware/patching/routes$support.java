/*
 * Shared helpers for the patching route functions. They build Ring JSON responses, read query
 * strings and JSON bodies, call the patching service through HTTPClient while forwarding the
 * caller's token, and convert keys between the service's snake_case and the console's camelCase.
 * The usual path is body or params to build a payload, upstream to send it and wait for the
 * answer, then respond or deleted; on a non-2xx status or a transport error these hand off to
 * process-request-failure through failed. Route-namespace functions are reached through Vars, and
 * their root binding is read on each call.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.ExceptionInfo;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Sequential;
import clojure.lang.Var;
import galvotor.http.client.HTTPClient;

import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public final class routes$support {
    /**
     * Namespace whose vars the helpers resolve; it must match the Clojure namespace that defines
     * process-request-failure and the window helpers.
     */
    static final String NS = "galvotor.pe-console-middleware.patching.routes";
    /**
     * Keys of Ring responses and upstream response maps; limit, offset and total are the
     * pagination keys read by mapItems.
     */
    static final Keyword STATUS = RT.keyword(null, "status");
    static final Keyword HEADERS = RT.keyword(null, "headers");
    static final Keyword BODY = RT.keyword(null, "body");
    static final Keyword ERROR = RT.keyword(null, "error");
    static final Keyword ITEMS = RT.keyword(null, "items");
    static final Keyword TOTAL = RT.keyword(null, "total");
    static final Keyword LIMIT = RT.keyword(null, "limit");
    static final Keyword OFFSET = RT.keyword(null, "offset");
    static final Keyword ID = RT.keyword(null, "id");
    /**
     * clojure.data.json and clojure.tools.logging must be loaded before these roots are invoked,
     * or the calls through them fail.
     */
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Var readStr = RT.var("clojure.data.json", "read-str");
    static final Var keyword = RT.var("clojure.core", "keyword");
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    /**
     * Callbacks into the routes namespace; each root is read at call time, so redefining those
     * functions takes effect without reloading this class.
     */
    static final Var processRequestFailure = RT.var(NS, "process-request-failure");
    static final Var serviceWindowToMwWindow = RT.var(NS, "service-window->mw-window");
    static final Var blackoutWindowKey = RT.var(NS, "blackout-window-key");
    static final Var buildWindowPayload = RT.var(NS, "build-window-payload");

    private routes$support() {}

    /**
     * Wraps any body as a Ring response whose body is already a JSON string, e.g. json(200, {:a
     * 1}) gives status 200, a JSON content type and the body {"a":1}.
     */
    public static Object json(int status, Object body) {
        return RT.map(STATUS, status, HEADERS, RT.map("Content-Type", "application/json; charset=utf-8"),
                BODY, ((IFn) writeStr.getRawRoot()).invoke(body));
    }

    /**
     * Error bodies always carry kind, msg and details; details is null when the caller has nothing
     * more to add.
     */
    public static Object error(int status, String kind, String msg, Object details) {
        return json(status, RT.map(RT.keyword(null, "kind"), kind, RT.keyword(null, "msg"), msg,
                RT.keyword(null, "details"), details));
    }

    /** Thrown by the route functions; the routes handler answers it as a JSON error. */
    public static ExceptionInfo failure(int status, String kind, String msg) {
        // Status and kind travel in the ex-data, and msg becomes the exception message.
        return new ExceptionInfo(msg, RT.map(STATUS, status, RT.keyword(null, "kind"), kind));
    }

    public static Object parse(Object text) {
        // Missing or blank text parses to null instead of throwing, e.g. the empty body of a 204.
        if (text == null || text.toString().isBlank()) return null;
        // Object keys become keywords, so later lookups use keywords such as :items.
        return ((IFn) readStr.getRawRoot()).invoke(text.toString(), RT.keyword(null, "key-fn"), keyword.getRawRoot());
    }

    /** The request's JSON body as keyword maps ({} when empty); 400 when it is not JSON. */
    public static Object body(Object request) {
        Object raw = RT.get(request, BODY);
        try {
            // Ring bodies may be streams, and reading consumes them, so each route calls body once
            // per request.
            if (raw instanceof InputStream) raw = new String(((InputStream) raw).readAllBytes(), StandardCharsets.UTF_8);
            Object parsed = parse(raw);
            // An absent or blank body becomes an empty map rather than null.
            return parsed == null ? PersistentHashMap.EMPTY : parsed;
        } catch (Exception e) {
            // Any read or parse failure is reported as a 400 ExceptionInfo.
            throw failure(400, "malformed-request", "The request body is not valid JSON");
        }
    }

    /** The query-string parameters, keyword -> string. */
    public static IPersistentMap params(Object request) {
        IPersistentMap out = PersistentHashMap.EMPTY;
        // Parameters come from the raw query-string rather than from params middleware; with no
        // query string the result is empty.
        Object qs = RT.get(request, RT.keyword(null, "query-string"));
        if (qs == null) return out;
        for (String pair : qs.toString().split("&")) {
            // Skips the empty pieces left by a leading, trailing or doubled &, e.g. a=1&&b=2.
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A pair without = maps its decoded key to "", e.g. ?flag gives {:flag ""}; keys and
            // values are URL-decoded, so + becomes a space.
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // A repeated key keeps its last value, e.g. ?id=1&id=2 gives {:id "2"}.
            out = out.assoc(RT.keyword(null, k), v);
        }
        return out;
    }

    /** Sends a JSON request upstream, passing on the caller's sign-in token; the raw response map. */
    public static Object upstream(Object client, String method, String url, Object request, Object body, Object query) {
        IPersistentMap headers = RT.map("Content-Type", "application/json", "Accept", "application/json");
        // request may be null, as in retrieve-patching-information; then no X-Authentication
        // header is sent.
        Object token = token(request);
        if (token != null) headers = headers.assoc("X-Authentication", token);
        IPersistentMap opts = RT.map(HEADERS, headers);
        // The body is serialised here, so callers pass Clojure data, not JSON strings.
        if (body != null) opts = opts.assoc(BODY, ((IFn) writeStr.getRawRoot()).invoke(body));
        if (query != null) opts = opts.assoc(RT.keyword(null, "query-params"), query);
        HTTPClient http = (HTTPClient) client;
        // Any method other than POST, PUT or DELETE is sent as GET.
        IDeref result = switch (method) {
            case "POST" -> http.post(url, opts);
            case "PUT" -> http.put(url, opts);
            case "DELETE" -> http.delete(url, opts);
            default -> http.get(url, opts);
        };
        // deref blocks until the response map arrives; callers then check its :error and :status
        // through succeeded.
        return result.deref();
    }

    /**
     * The token comes from the x-authentication header first and otherwise from an auth-token
     * cookie; header names are looked up in lower case, the form Ring uses.
     */
    static Object token(Object request) {
        Map<?, ?> headers = (Map<?, ?>) RT.get(request, HEADERS);
        if (headers == null) return null;
        Object token = headers.get("x-authentication");
        Object cookies = headers.get("cookie");
        if (token == null && cookies != null)
            for (String c : cookies.toString().split(";\\s*"))
                if (c.startsWith("auth-token=")) token = c.substring("auth-token=".length());
        return token;
    }

    public static boolean succeeded(Object response) {
        Object status = RT.get(response, STATUS);
        // Success means no :error and a numeric status from 200 to 299; e.g. 204 succeeds, while
        // 304 or a missing status fails.
        return RT.get(response, ERROR) == null && status instanceof Number
                && ((Number) status).intValue() >= 200 && ((Number) status).intValue() < 300;
    }

    /** The Ring response for an upstream answer: translated JSON on success, else process-request-failure. */
    public static Object respond(String url, Object response, IFn translate) {
        // Failures are answered before any parsing, so translate only ever sees a 2xx body.
        if (!succeeded(response)) return failed(url, response);
        Object parsed = parse(RT.get(response, BODY));
        // The upstream success status is passed on, e.g. 201 stays 201; translate receives null
        // when the body is blank.
        return json(((Number) RT.get(response, STATUS)).intValue(), translate == null ? parsed : translate.invoke(parsed));
    }

    /** Deletions answer 204 without a body. */
    public static Object deleted(String url, Object response) {
        if (!succeeded(response)) return failed(url, response);
        // The body of a successful upstream delete is discarded.
        return RT.map(STATUS, 204, HEADERS, PersistentHashMap.EMPTY, BODY, null);
    }

    public static Object failed(String url, Object response) {
        // A transport error is reported as 502 even when the response also has a status.
        Object status = RT.get(response, ERROR) != null ? 502 : RT.get(response, STATUS);
        return ((IFn) processRequestFailure.getRawRoot()).invoke(url, status, response);
    }

    /** Upstream list answers are {:items [...] :pagination {:total :limit :offset}}; each item through each. */
    public static Object mapItems(Object listBody, Keyword as, IFn each) {
        IPersistentVector out = PersistentVector.EMPTY;
        Object items = RT.get(listBody, ITEMS);
        // Items keep their upstream order, because cons on a vector appends.
        if (items != null) for (Object item : (Iterable<?>) items) out = out.cons(each.invoke(item));
        Object pagination = RT.get(listBody, RT.keyword(null, "pagination"));
        // Missing pagination leaves total, limit and offset null rather than failing.
        return RT.map(as, out, TOTAL, RT.get(pagination, TOTAL),
                LIMIT, RT.get(pagination, LIMIT), OFFSET, RT.get(pagination, OFFSET));
    }

    public static Object createWindow(Object request, Object client, Object host, Object windowKey) {
        String url = host + windowPath(windowKey);
        // The payload is built before the POST, so a malformed body stops here with 400 and no
        // upstream call.
        Object payload = ((IFn) buildWindowPayload.getRawRoot()).invoke(body(request), windowKey);
        // The created window goes through window(windowKey), so its answer has the same shape as
        // list and update answers.
        return respond(url, upstream(client, "POST", url, request, payload, null), window(windowKey));
    }

    public static Object listWindows(Object request, Object client, Object host, Object windowKey) {
        String url = host + windowPath(windowKey);
        // The console's camelCase query keys are converted to snake_case for the service, e.g.
        // sortBy becomes sort_by; values stay strings.
        return respond(url, upstream(client, "GET", url, request, null, snake(params(request))), new AFn() {
            public Object invoke(Object list) {
                return mapItems(list, RT.keyword(null, "windows"), window(windowKey));
            }
        });
    }

    public static Object deleteWindow(Object request, Object id, Object client, Object host, Object windowKey) {
        // windowUrl validates the id before any DELETE is sent.
        String url = windowUrl(host, id, windowKey);
        return deleted(url, upstream(client, "DELETE", url, request, null, null));
    }

    /** The URL of one window of the kind windowKey names; 400 when id is not a UUID. */
    public static String windowUrl(Object host, Object id, Object windowKey) {
        boolean valid;
        try {
            // Only a canonical UUID passes: fromString also accepts short forms such as 1-2-3-4-5,
            // which print differently and so fail the round trip. Letter case is ignored.
            valid = id != null && UUID.fromString(id.toString()).toString().equalsIgnoreCase(id.toString());
        } catch (IllegalArgumentException e) {
            valid = false;
        }
        if (!valid) throw failure(400, "malformed-id", "The window id " + id + " is not a UUID");
        // The id has been checked as a UUID, so it can be appended without segment encoding.
        return host + windowPath(windowKey) + "/" + id;
    }

    /** id as one URL path segment, so that no "/", "?" or "#" in it leaves the item it names. */
    public static String segment(Object id) {
        // URLEncoder encodes for forms and turns spaces into +; replacing + with %20 gives path
        // encoding, e.g. "a b/c" becomes a%20b%2Fc. A literal + in id was already encoded as %2B,
        // so the replace does not touch it.
        return URLEncoder.encode(String.valueOf(id), StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String windowPath(Object windowKey) {
        // Any key other than the blackout key maps to the maintenance-window path.
        return windowKey.equals(blackoutWindowKey.getRawRoot()) ? "/v1/blackout-windows" : "/v1/maintenance-windows";
    }

    /** The console's form of a window the service keeps under its kind's top-level key beside the id. */
    public static IFn window(Object windowKey) {
        return new AFn() {
            public Object invoke(Object doc) {
                // The service nests the window's fields under the kind's key beside the top-level
                // id; they are merged with that id before conversion.
                Object window = RT.get(doc, windowKey);
                // A document without the kind's key still yields a map that holds just the id.
                Object withId = RT.assoc(window == null ? PersistentHashMap.EMPTY : window, ID, RT.get(doc, ID));
                return ((IFn) serviceWindowToMwWindow.getRawRoot()).invoke(withId);
            }
        };
    }

    /** Deep copy with keyword keys turned from snake_case into camelCase. */
    public static Object camel(Object data) {
        return rekey(data, true);
    }

    /** Deep copy with keyword keys turned from camelCase into snake_case. */
    public static Object snake(Object data) {
        return rekey(data, false);
    }

    private static Object rekey(Object data, boolean toCamel) {
        // Any java.util.Map is rebuilt as a persistent hash map, so entry order is not kept.
        if (data instanceof Map) {
            IPersistentMap out = PersistentHashMap.EMPTY;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                Object k = e.getKey();
                // Only keyword keys are renamed, and any namespace is dropped because the new
                // keyword is built from the name alone; string keys such as header names pass
                // through unchanged.
                if (k instanceof Keyword) k = RT.keyword(null, toCamel ? toCamel(((Keyword) k).getName()) : toSnake(((Keyword) k).getName()));
                // When two keys rename to the same one, e.g. :a_b and :aB under camel, the entry
                // that comes later in iteration wins.
                out = out.assoc(k, rekey(e.getValue(), toCamel));
            }
            return out;
        }
        // Lists, vectors and seqs all come back as vectors; sets are neither Sequential nor List,
        // so they and their elements are returned unchanged.
        if (data instanceof Sequential || data instanceof java.util.List) {
            IPersistentVector out = PersistentVector.EMPTY;
            for (Object o : (Iterable<?>) data) out = out.cons(rekey(o, toCamel));
            return out;
        }
        return data;
    }

    /**
     * Each underscore is dropped and the next character upper-cased, e.g. start_time becomes
     * startTime and a__b becomes aB; a trailing underscore is simply removed.
     */
    static String toCamel(String name) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char c : name.toCharArray()) {
            if (c == '_') up = true;
            else {
                b.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return b.toString();
    }

    static String toSnake(String name) {
        StringBuilder b = new StringBuilder();
        for (char c : name.toCharArray())
            if (Character.isUpperCase(c)) b.append('_').append(Character.toLowerCase(c));
            else b.append(c);
        return b.toString();
    }

    public static void log(String level, Throwable t, String message) {
        // The logger is fetched from the current logger factory under this namespace's name on
        // every call.
        Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(), NS);
        ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, level), t, message);
    }
}
