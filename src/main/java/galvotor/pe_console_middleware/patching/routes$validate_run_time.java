/*
 * Validates a proposed run time. It parses runTime from the JSON body, fetches up to 1000 blackout
 * windows, and answers 200 with valid plus every reason the time fails: being in the past, or
 * lying inside a window. A malformed time gives 400, and a failed window fetch goes through
 * process-request-failure.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$validate_run_time extends AFunction {
    /** Checks a proposed run time ({"runTime": ISO-8601}): it must lie ahead and outside every blackout window. */
    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        Object runTime = RT.get(body(request), RT.keyword(null, "runTime"));
        Instant at = instant(runTime);
        // A local date-time with no Z or +hh:mm fails OffsetDateTime parsing and is rejected here.
        if (at == null) throw failure(400, "malformed-request", "runTime must be an ISO-8601 date-time with an offset");
        String url = patchingHost + "/v1/blackout-windows";
        // Only the first 1000 windows are checked; the past check comes after this fetch, so a
        // past time reports the upstream error when the service is unreachable.
        Object response = upstream(httpClient, "GET", url, request, null, RT.map(LIMIT, 1000));
        if (!succeeded(response)) return failed(url, response);
        IPersistentVector reasons = PersistentVector.EMPTY;
        if (!at.isAfter(Instant.now())) reasons = reasons.cons("The run time is in the past");
        Object items = RT.get(parse(RT.get(response, BODY)), ITEMS);
        if (items != null)
            for (Object doc : (Iterable<?>) items) {
                Object window = RT.get(doc, blackoutWindowKey.getRawRoot());
                Instant start = instant(RT.get(window, RT.keyword(null, "start_time")));
                Instant end = instant(RT.get(window, RT.keyword(null, "end_time")));
                // Windows are half-open: a run exactly at the start is blocked and one exactly at
                // the end is allowed. A window with a missing or unparseable bound is ignored.
                if (start != null && end != null && !at.isBefore(start) && at.isBefore(end))
                    reasons = reasons.cons("The run time falls in blackout window " + RT.get(window, RT.keyword(null, "name")));
            }
        return json(200, RT.map(RT.keyword(null, "runTime"), runTime, RT.keyword(null, "valid"), reasons.count() == 0,
                RT.keyword(null, "reasons"), reasons));
    }

    static Instant instant(Object text) {
        try {
            return text == null ? null : OffsetDateTime.parse(text.toString()).toInstant();
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
