/*
 * Defines get-subscription-for-delivery in galvotor.activity.postgres.subscriptions. It sets the
 * var's arglists and doc metadata, then binds its root to a new
 * subscriptions$get_subscription_for_delivery and returns the var.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$fn__9416 extends AFunction {
    public Object invoke() {
        Var v = RT.var("galvotor.activity.postgres.subscriptions", "get-subscription-for-delivery");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([db subscription-id encryption-key])"),
                RT.keyword(null, "doc"), "The subscription id, service_id, callback_url, enabled, delivery_failing and secret\n"
                        + "   (decrypted with pgp_sym_decrypt under encryption-key), or nil when absent.\n"
                        + "   subscription-id must be a java.util.UUID."));
        // The root is replaced by a fresh instance, so any earlier root is dropped.
        v.bindRoot(new subscriptions$get_subscription_for_delivery());
        return v;
    }
}
