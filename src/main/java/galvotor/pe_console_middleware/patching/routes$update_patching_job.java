/*
 * Updates a job by PUTting the payload that build-update-job-request makes from the body and
 * jobId, then translates the answer through service-job->mw-job.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$update_patching_job extends AFunction {
    static final Var buildUpdateJobRequest = RT.var(NS, "build-update-job-request");
    static final Var serviceJobToMwJob = RT.var(NS, "service-job->mw-job");

    public Object invoke(Object request, Object jobId, Object httpClient, Object patchingHost) {
        // jobId is path-encoded, so a / or ? in it cannot reach another resource.
        String url = patchingHost + "/v1/jobs/" + segment(jobId);
        Object payload = ((IFn) buildUpdateJobRequest.getRawRoot()).invoke(body(request), jobId);
        return respond(url, upstream(httpClient, "PUT", url, request, payload, null), (IFn) serviceJobToMwJob.getRawRoot());
    }
}
