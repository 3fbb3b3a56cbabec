/*
 * Lists patch jobs: build-patch-job-list-payload turns the request parameters into the query for
 * /v1/jobs, and service-list->mw-list converts the answer through respond.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$list_patching_jobs extends AFunction {
    static final Var buildPatchJobListPayload = RT.var(NS, "build-patch-job-list-payload");
    static final Var serviceListToMwList = RT.var(NS, "service-list->mw-list");

    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/jobs";
        Object query = ((IFn) buildPatchJobListPayload.getRawRoot()).invoke(params(request));
        return respond(url, upstream(httpClient, "GET", url, request, null, query), (IFn) serviceListToMwList.getRawRoot());
    }
}
