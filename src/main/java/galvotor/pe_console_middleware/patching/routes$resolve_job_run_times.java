/*
 * Serves a job's run history: reads jobId from the query string, lists the upstream operations
 * filtered by job_id, collects each operation's started_at text and answers them newest first,
 * with the first one as lastRunTime.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$resolve_job_run_times extends AFunction {
    /** The times a job ran, newest first, from the upstream operations recorded for it (?jobId=). */
    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        Object jobId = RT.get(params(request), RT.keyword(null, "jobId"));
        // Blank counts as missing, so ?jobId= yields 400 before any upstream call is made.
        if (jobId == null || jobId.toString().isBlank()) throw failure(400, "malformed-request", "The jobId parameter is required");
        String url = patchingHost + "/v1/operations";
        Object response = upstream(httpClient, "GET", url, request, null, RT.map(RT.keyword(null, "job_id"), jobId));
        if (!succeeded(response)) return failed(url, response);
        List<String> times = new ArrayList<>();
        Object items = RT.get(parse(RT.get(response, BODY)), ITEMS);
        if (items != null)
            for (Object op : (Iterable<?>) items)
                if (RT.get(op, RT.keyword(null, "started_at")) != null) times.add(RT.get(op, RT.keyword(null, "started_at")).toString());
        // Strings compare character by character, so this order follows time only when every
        // started_at uses the same fixed-width format and offset.
        times.sort(Collections.reverseOrder());
        IPersistentVector runTimes = PersistentVector.create(times);
        // lastRunTime is null when no operation recorded a start.
        return json(200, RT.map(RT.keyword(null, "jobId"), jobId, RT.keyword(null, "runTimes"), runTimes,
                RT.keyword(null, "lastRunTime"), times.isEmpty() ? null : times.get(0)));
    }
}
