/*
 * Picks the key a request is counted under for rate limiting. When the request carries an auth
 * token, the key is the SHA-256 hex digest of that token; otherwise it is the remote address.
 */
package galvotor.rbac.http;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class rate_limiter$client_key extends AFunction {
    static final Var sha256Hex = RT.var("galvotor.rbac.http.rate-limiter", "sha256-hex");
    static final Keyword HEADERS = RT.keyword(null, "headers");
    static final Keyword REMOTE_ADDR = RT.keyword(null, "remote-addr");

    /** The token comes from the X-Authentication header or the auth-token cookie, as the sign-in service takes it. */
    public Object invoke(Object request) {
        Object headers = RT.get(request, HEADERS);
        Object token = RT.get(headers, "x-authentication");
        Object cookies = RT.get(headers, "cookie");
        // The cookie is read only when the header token is missing or empty; if several auth-token
        // cookies appear, the last one wins.
        if ((token == null || "".equals(token)) && cookies instanceof String)
            for (String c : ((String) cookies).split(";\\s*"))
                if (c.startsWith("auth-token=")) token = c.substring("auth-token=".length());
        // With no token, requests are keyed by address, so all unauthenticated requests from one
        // address share one window.
        if (token == null || "".equals(token)) return RT.get(request, REMOTE_ADDR);
        // Hashing keeps the raw token out of the keys stored in the rate-limit state.
        return ((IFn) sha256Hex.getRawRoot()).invoke(token);
    }
}
