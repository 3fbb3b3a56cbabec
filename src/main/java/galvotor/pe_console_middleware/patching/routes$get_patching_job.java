package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_patching_job extends AFunction {
    static final Var serviceJobToMwJob = RT.var(NS, "service-job->mw-job");

    public Object invoke(Object req, Object id, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/jobs/" + segment(id);
        // The service's job is converted by service-job->mw-job, the same as on create.
        return respond(url, upstream(httpClient, "GET", url, req, null, null), (IFn) serviceJobToMwJob.getRawRoot());
    }
}
