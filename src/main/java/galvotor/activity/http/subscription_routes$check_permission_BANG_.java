/*
 * Lets a request through, returning nil, only when it carries a :subject and the RBAC consumer
 * service grants that subject the subscription permission. Otherwise it throws an ex-info of kind
 * permission-denied with status 403, which the error middleware turns into a JSON response.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

public final class subscription_routes$check_permission_BANG_ extends AFunction {
    static final Var subscriptionPerm = RT.var("galvotor.activity.http.subscription-routes", "subscription-perm");

    public Object invoke(Object rbacConsumerService, Object request) {
        Object subject = RT.get(request, RT.keyword(null, "subject"));
        Object perm = subscriptionPerm.getRawRoot();
        // Only an exact Boolean TRUE grants access; a nil or any other result denies it. A missing
        // subject is denied without calling the service.
        if (subject != null && Boolean.TRUE.equals(((RbacConsumerService) rbacConsumerService).is_permitted(subject, perm)))
            return null;
        throw new ExceptionInfo("Permission " + perm + " is required to manage subscriptions",
                RT.map(RT.keyword(null, "kind"), RT.keyword(null, "permission-denied"), RT.keyword(null, "status"), 403));
    }
}
