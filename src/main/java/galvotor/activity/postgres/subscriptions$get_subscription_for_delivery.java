/*
 * Fetches the fields needed to send a callback for one subscription, with the stored secret
 * decrypted by pgcrypto's pgp_sym_decrypt using the supplied key.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$get_subscription_for_delivery extends AFunction {
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final String SQL = "SELECT id, service_id, callback_url, enabled, delivery_failing,"
            + " pgp_sym_decrypt(secret, ?) AS secret FROM activity_subscriptions WHERE id = ?";

    public Object invoke(Object db, Object subscriptionId, Object encryptionKey) {
        // Parameters follow placeholder order, so the key binds first and the id second; the
        // result is nil when no row matches.
        return RT.first(((IFn) query.getRawRoot()).invoke(db, RT.vector(SQL, encryptionKey, subscriptionId)));
    }
}
