/*
 * Turns a failed upstream response into the console's JSON error. A transport error becomes 502
 * upstream-unavailable; an upstream error status is passed on, and the upstream body is reused as
 * is when it already has kind and msg.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.util.Map;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$process_request_failure extends AFunction {
    /** Logs a failed upstream request and answers it as a JSON error with the upstream status. */
    public Object invoke(Object fullPath, Object status, Object response) {
        Object thrown = RT.get(response, ERROR);
        // A non-numeric status, e.g. null, falls back to 502; when an error was thrown, code is
        // ignored and 502 is answered anyway.
        int code = status instanceof Number ? ((Number) status).intValue() : 502;
        if (thrown != null) {
            log("warn", thrown instanceof Throwable ? (Throwable) thrown : null, "Request to " + fullPath + " failed");
            return error(502, "upstream-unavailable", "The upstream service could not be reached", null);
        }
        log("warn", null, "Request to " + fullPath + " failed with status " + status);
        Object body;
        try {
            // A body that is not JSON is kept as the raw text and sent as the error details.
            body = parse(RT.get(response, BODY));
        } catch (Exception e) {
            body = RT.get(response, BODY);
        }
        if (body instanceof Map && RT.get(body, RT.keyword(null, "kind")) != null && RT.get(body, RT.keyword(null, "msg")) != null)
            return json(code, body);
        return error(code, "upstream-error", "The upstream service answered with status " + code, body);
    }
}
