/*
 * Builds the console's view of an operation: camelCase keys, a nodeCount taken from its history,
 * and a jobName fetched from the job it belongs to. Each operation that has a job_id costs one
 * extra upstream GET.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$service_operation__GT_mw_operation extends AFunction {
    static final Var maybeExtractNodeCount = RT.var(NS, "maybe-extract-node-count");

    /** The console's operation: camelCase, the newest node count its history records, and its job's name. */
    public Object invoke(Object operation, Object request, Object httpClient, Object patchingHost) {
        IPersistentMap op = (IPersistentMap) camel(operation);
        Object nodeCount = null;
        // History is read from the original snake_case operation, not from the camelCase copy; the
        // last entry that yields a non-null count wins.
        Object history = RT.get(operation, RT.keyword(null, "history"));
        if (history != null)
            for (Object entry : (Iterable<?>) history) {
                Object count = ((IFn) maybeExtractNodeCount.getRawRoot()).invoke(entry);
                if (count != null) nodeCount = count;
            }
        op = op.assoc(RT.keyword(null, "nodeCount"), nodeCount);
        Object jobId = RT.get(operation, RT.keyword(null, "job_id"));
        if (jobId != null) {
            Object job = upstream(httpClient, "GET", patchingHost + "/v1/jobs/" + jobId, request, null, null);
            // A failed job lookup leaves jobName null instead of failing the whole operation.
            op = op.assoc(RT.keyword(null, "jobName"), succeeded(job) ? RT.get(parse(RT.get(job, BODY)), RT.keyword(null, "name")) : null);
        }
        return op;
    }
}
