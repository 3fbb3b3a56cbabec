/*
 * Posts the query held in pdb-patching-query to the facts query endpoint on pdbHost. On success it
 * answers with build-patching-payload applied to the parsed facts; failures go through
 * process-request-failure.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$retrieve_patching_information extends AFunction {
    static final Var pdbPatchingQuery = RT.var(NS, "pdb-patching-query");
    static final Var buildPatchingPayload = RT.var(NS, "build-patching-payload");

    public Object invoke(Object httpAsyncClient, Object pdbHost) {
        String url = pdbHost + "/pdb/query/v4/facts";
        Object query = RT.map(RT.keyword(null, "query"), pdbPatchingQuery.getRawRoot());
        // A null request is passed, so no sign-in token is forwarded to this endpoint.
        Object response = upstream(httpAsyncClient, "POST", url, null, query, null);
        return respond(url, response, new AFn() {
            public Object invoke(Object facts) {
                return ((IFn) buildPatchingPayload.getRawRoot()).invoke(facts);
            }
        });
    }
}
