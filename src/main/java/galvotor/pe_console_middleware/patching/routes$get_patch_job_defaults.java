/*
 * Reads the service's job defaults from /v1/job-defaults and passes only the :reboot and :timeout
 * values on to the console.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_patch_job_defaults extends AFunction {
    /**
     * These keys are the only ones copied; anything else in the defaults is dropped.
     */
    static final Keyword[] KEYS = {RT.keyword(null, "reboot"), RT.keyword(null, "timeout")};

    public Object invoke(Object req, Object httpClient, Object patchingHost) {
        String url = patchingHost + "/v1/job-defaults";
        return respond(url, upstream(httpClient, "GET", url, req, null, null), new clojure.lang.AFn() {
            public Object invoke(Object defaults) {
                IPersistentMap out = PersistentHashMap.EMPTY;
                for (Keyword k : KEYS)
                    if (RT.get(defaults, k) != null) out = out.assoc(k, RT.get(defaults, k));
                return out;
            }
        });
    }
}
