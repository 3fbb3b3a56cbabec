/*
 * Creates a patch job: the body must carry :name, build-create-job-request turns it into the
 * payload POSTed to /v1/jobs, and service-job->mw-job converts the service's answer through
 * respond.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$create_patching_job extends AFunction {
    static final Var buildCreateJobRequest = RT.var(NS, "build-create-job-request");
    static final Var serviceJobToMwJob = RT.var(NS, "service-job->mw-job");

    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        Object body = body(request);
        // Checked before the payload is built, so a body without :name gets a 400 and no upstream
        // call is made.
        if (RT.get(body, RT.keyword(null, "name")) == null)
            throw failure(400, "malformed-request", "A patch job needs a name");
        String url = patchingHost + "/v1/jobs";
        Object payload = ((IFn) buildCreateJobRequest.getRawRoot()).invoke(body);
        return respond(url, upstream(httpClient, "POST", url, request, payload, null), (IFn) serviceJobToMwJob.getRawRoot());
    }
}
