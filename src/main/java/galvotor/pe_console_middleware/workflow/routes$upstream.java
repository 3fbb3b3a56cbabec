/*
 * Shared plumbing for the workflow route functions. A route checks its input with readJsonBody,
 * isObject or paging, answers 400 through notAnObject or pagingError when the input fails, and
 * otherwise hands the URL, body and query to call. call forwards the caller's token and waits for
 * the client's response. Transport failures become 502, and upstream statuses of 400 and above
 * become error answers. Only other statuses reach the route's OnSuccess, which in every shown
 * route builds the answer with json.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.http.client.HTTPClient;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The calls to the workflow service and the JSON responses the route functions share. */
final class routes$upstream {
    static final Var readStr = RT.var("clojure.data.json", "read-str");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Keyword STATUS = RT.keyword(null, "status");
    static final Keyword HEADERS = RT.keyword(null, "headers");
    static final Keyword BODY = RT.keyword(null, "body");
    static final Keyword PARAMS = RT.keyword(null, "params");
    /**
     * These upstream paths are appended to the configured host, and they differ from the console
     * paths that the routing patterns match.
     */
    static final String WORKFLOWS = "/workflow/v1/workflows";
    static final String RUNS = "/workflow/v1/runs";

    interface OnSuccess {
        Object respond(int status, Object body);
    }

    static Object json(int status, Object body) {
        // Setting escape-slash to false keeps '/' unescaped in the JSON text. A nil body gives a
        // response with no body rather than the text null.
        return RT.map(STATUS, status,
                HEADERS, RT.map("Content-Type", "application/json; charset=utf-8"),
                BODY, body == null ? null
                        : ((IFn) writeStr.getRawRoot()).invoke(body, RT.keyword(null, "escape-slash"), false));
    }

    static Object error(int status, String kind, String msg, Object details) {
        return json(status, RT.map(RT.keyword(null, "kind"), kind, RT.keyword(null, "msg"), msg,
                RT.keyword(null, "details"), details));
    }

    /** The request body read as JSON, or nil when it is absent or not JSON. */
    static Object readJsonBody(Object request) {
        Object body = RT.get(request, BODY);
        try {
            // A stream is read to its end and decoded as UTF-8, so it can be read only once; any
            // other value is taken by its string form.
            String text = body instanceof InputStream
                    ? new String(((InputStream) body).readAllBytes(), StandardCharsets.UTF_8)
                    : body == null ? null : body.toString();
            return text == null || text.isBlank() ? null : ((IFn) readStr.getRawRoot()).invoke(text);
        } catch (Exception e) {
            return null;
        }
    }

    static Object notAnObject(String what) {
        // The argument is appended to the message; for example, " with a workflow_id" gives "The
        // body must be a JSON object with a workflow_id".
        return error(400, "malformed-request", "The body must be a JSON object" + what, null);
    }

    static Object param(Object request, String name) {
        Object params = RT.get(request, PARAMS);
        // Keyword keys are tried first and string keys second, so params from either kind of
        // parsing are found. When both exist, the keyword value wins.
        Object value = RT.get(params, RT.keyword(null, name));
        return value != null ? value : RT.get(params, name);
    }

    /** {"limit" n "offset" n} from the request params (defaults 20 and 0), or nil when malformed. */
    static IPersistentMap paging(Object request) {
        // The keys are strings because this map is sent upstream as the query-params.
        IPersistentMap paging = RT.map("limit", 20L, "offset", 0L);
        for (String name : new String[]{"limit", "offset"}) {
            Object value = param(request, name);
            if (value == null) continue;
            // Only one to nine digits pass, so signs, decimals, empty values and longer numbers
            // are rejected, and parseLong cannot overflow. For example, limit "50" gives {"limit"
            // 50, "offset" 0}, and limit "-1" gives nil.
            if (!String.valueOf(value).matches("\\d{1,9}")) return null;
            paging = paging.assoc(name, Long.parseLong(String.valueOf(value)));
        }
        return paging;
    }

    /** An upstream list answer {"items" "pagination" {"total" "limit" "offset"}} as {name items :total :limit :offset}. */
    static Object listPayload(Object body, String name) {
        Object pagination = RT.get(body, "pagination");
        // Missing items become an empty vector, and a missing pagination leaves total, limit and
        // offset nil. For example, {"items" [a], "pagination" {"total" 1}} with name "runs" gives
        // {:runs [a] :total 1 :limit nil :offset nil}.
        return RT.map(RT.keyword(null, name), RT.get(body, "items", PersistentVector.EMPTY),
                RT.keyword(null, "total"), RT.get(pagination, "total"),
                RT.keyword(null, "limit"), RT.get(pagination, "limit"),
                RT.keyword(null, "offset"), RT.get(pagination, "offset"));
    }

    static Object pagingError() {
        return error(400, "invalid-paging", "limit and offset must be non-negative integers", null);
    }

    /**
     * Calls the workflow service, passing the caller's token (header or auth-token cookie) on. A failed
     * call answers 502, an upstream error status is answered with that status and the upstream body as
     * details.
     */
    static Object call(Object httpClient, String method, String url, Object request, Object body,
                       Object queryParams, OnSuccess onSuccess) {
        IPersistentMap headers = RT.map("Content-Type", "application/json", "Accept", "application/json");
        Object token = RT.get(RT.get(request, HEADERS), "x-authentication");
        Object cookies = RT.get(RT.get(request, HEADERS), "cookie");
        // The header wins over the cookie. Cookies are split on ';' and any following spaces, and
        // if several auth-token cookies are present, the last one is used.
        if (token == null && cookies != null)
            for (String c : cookies.toString().split(";\\s*"))
                if (c.startsWith("auth-token=")) token = c.substring("auth-token=".length());
        if (token != null) headers = headers.assoc("X-Authentication", token);
        IPersistentMap opts = RT.map(HEADERS, headers);
        if (body != null) opts = opts.assoc(BODY, ((IFn) writeStr.getRawRoot()).invoke(body));
        if (queryParams != null) opts = opts.assoc(RT.keyword(null, "query-params"), queryParams);
        HTTPClient client = (HTTPClient) httpClient;
        // Any method other than POST, PUT or DELETE is sent as GET.
        IDeref pending = method.equals("POST") ? client.post(url, opts)
                : method.equals("PUT") ? client.put(url, opts)
                : method.equals("DELETE") ? client.delete(url, opts)
                : client.get(url, opts);
        Object response = pending.deref();
        Object failure = RT.get(response, RT.keyword(null, "error"));
        // A transport failure comes back as :error with no status. It is logged and answered with
        // 502, with the exception message as details.
        if (failure != null) {
            logError((Throwable) failure, "Workflow service call failed: " + method + " " + url);
            return error(502, "workflow-service-unavailable", "The workflow service could not be reached",
                    String.valueOf(((Throwable) failure).getMessage()));
        }
        int status = ((Number) RT.get(response, STATUS)).intValue();
        // The body is parsed before the status check, so error details carry the upstream JSON, or
        // its raw text when it is not JSON.
        Object upstreamBody = parse(RT.get(response, BODY));
        if (status >= 400)
            return error(status, "workflow-service-error",
                    "The workflow service answered " + status + " to " + method + " " + URI.create(url).getPath(),
                    upstreamBody);
        return onSuccess.respond(status, upstreamBody);
    }

    static Object parse(Object text) {
        // Blank or missing text gives nil, and text that isn't JSON is returned as it is instead
        // of failing the request.
        if (text == null || text.toString().isBlank()) return null;
        try {
            return ((IFn) readStr.getRawRoot()).invoke(text.toString());
        } catch (Exception e) {
            return text;
        }
    }

    static void logError(Throwable thrown, String message) {
        Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(),
                "galvotor.pe-console-middleware.workflow.routes");
        ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, "error"), thrown, message);
    }

    static String segment(Object id) {
        // The id is encoded so that '/', '?' and similar characters cannot change the path.
        // URLEncoder writes spaces as '+', which become %20, while a literal '+' has already
        // become %2B. For example, "a b/c" gives "a%20b%2Fc".
        return java.net.URLEncoder.encode(String.valueOf(id), StandardCharsets.UTF_8).replace("+", "%20");
    }

    static boolean isObject(Object value) {
        // A parsed JSON object is a Map; arrays, strings, numbers and nil are not.
        return value instanceof Map;
    }
}
