/*
 * Returns the handler that RbacConsumerService.wrapTokenAccess builds around a
 * subscription_routes$route_request made from the database, encryption key and RBAC service, so
 * each routed request goes through that wrapper first.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

public final class subscription_routes$subscription_routes extends AFunction {
    public Object invoke(Object db, Object encryptionKey, Object rbacConsumerService) {
        RbacConsumerService rbac = (RbacConsumerService) rbacConsumerService;
        return RbacConsumerService.wrapTokenAccess(rbac, new subscription_routes$route_request(db, encryptionKey, rbac));
    }
}
