/*
 * Asks the patching service to retry one group by posting {id: patchGroupId} to /v1/groups/retry
 * with the caller's token, then answers with the returned group in camelCase keys or with the
 * processed upstream failure.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$retry_patching_group extends AFunction {
    public Object invoke(Object request, Object patchGroupId, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/groups/retry";
        return respond(url, upstream(httpClient, "POST", url, request, RT.map(ID, patchGroupId), null), new AFn() {
            public Object invoke(Object group) {
                return camel(group);
            }
        });
    }
}
