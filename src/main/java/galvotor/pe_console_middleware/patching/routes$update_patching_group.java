/*
 * Updates a patch group. build-patch-group-payload turns the request body into a payload, which is
 * PUT to the group's path-encoded URL; build-patching-group-response then combines the service's
 * answer with the original body.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$update_patching_group extends AFunction {
    static final Var buildPatchGroupPayload = RT.var(NS, "build-patch-group-payload");
    static final Var buildPatchingGroupResponse = RT.var(NS, "build-patching-group-response");

    public Object invoke(Object request, Object patchGroupId, Object httpClient, Object patchingHost) {
        // The parsed body is kept in a local so the translator below can pair it with the result.
        Object body = body(request);
        String url = patchingHost + "/v1/groups/" + segment(patchGroupId);
        Object payload = ((IFn) buildPatchGroupPayload.getRawRoot()).invoke(body);
        return respond(url, upstream(httpClient, "PUT", url, request, payload, null), new AFn() {
            public Object invoke(Object result) {
                return ((IFn) buildPatchingGroupResponse.getRawRoot()).invoke(body, result);
            }
        });
    }
}
