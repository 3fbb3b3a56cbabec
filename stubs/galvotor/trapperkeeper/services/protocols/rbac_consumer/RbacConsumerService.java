// Stand-in for the sign-in (RBAC consumer) service, served as :RbacConsumerService.
package galvotor.trapperkeeper.services.protocols.rbac_consumer;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

import java.util.Map;

public interface RbacConsumerService {
    /** The subject {:login :id} for a valid token, else nil. */
    Object valid_token__GT_subject(Object token);

    Object is_permitted(Object subject, Object perm);

    /** A vector of booleans, one for each permission string in perms. */
    Object are_permitted(Object subject, Object perms);

    /** A function of no arguments giving the java.jdbc spec of the sign-in service's database. */
    Object get_db_fn();

    /** Token middleware: the token from the X-Authentication header or the auth-token cookie. */
    static IFn wrapTokenAccess(RbacConsumerService rbac, IFn handler) {
        return new AFn() {
            public Object invoke(Object request) {
                Map<?, ?> headers = (Map<?, ?>) RT.get(request, RT.keyword(null, "headers"));
                Object token = headers == null ? null : headers.get("x-authentication");
                String cookies = headers == null ? null : (String) headers.get("cookie");
                if (token == null && cookies != null)
                    for (String c : cookies.split(";\\s*"))
                        if (c.startsWith("auth-token=")) token = c.substring("auth-token=".length());
                Object subject = token == null ? null : rbac.valid_token__GT_subject(token);
                if (subject == null)
                    return RT.map(RT.keyword(null, "status"), 401,
                            RT.keyword(null, "headers"), RT.map("Content-Type", "text/plain"),
                            RT.keyword(null, "body"), "Authentication required");
                return handler.invoke(((IPersistentMap) request).assoc(RT.keyword(null, "subject"), subject));
            }
        };
    }
}
