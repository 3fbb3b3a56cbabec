/*
 * Asks the service for warnings about a job schedule. The caller must hold
 * premium_patching_jobs:view:* according to the RBAC service. The body is turned into a payload by
 * build-check-job-schedule-warnings-request and POSTed to /v1/jobs/schedule-warnings, and the
 * warnings come back camel-converted.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$handle_check_job_schedule_warnings extends AFunction {
    static final Var buildRequest = RT.var(NS, "build-check-job-schedule-warnings-request");

    public Object invoke(Object request, Object rbacService, Object httpClient, Object patchingHost) {
        Object subject = RT.get(request, RT.keyword(null, "subject"));
        // A missing :subject, or any answer from is_permitted other than Boolean.TRUE, gives a
        // 403. This check runs before the body is read or the service is called.
        if (subject == null || !Boolean.TRUE.equals(((RbacConsumerService) rbacService).is_permitted(subject, "premium_patching_jobs:view:*")))
            throw failure(403, "permission-denied", "Viewing patch job schedules needs premium_patching_jobs:view:*");
        String url = patchingHost + "/v1/jobs/schedule-warnings";
        Object payload = ((IFn) buildRequest.getRawRoot()).invoke(body(request));
        return respond(url, upstream(httpClient, "POST", url, request, payload, null), new clojure.lang.AFn() {
            public Object invoke(Object warnings) {
                return camel(warnings);
            }
        });
    }
}
