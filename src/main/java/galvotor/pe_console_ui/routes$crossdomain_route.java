/*
 * Serves a fixed cross-domain policy that permits no cross-domain policies, only for GET at
 * exactly /crossdomain.xml and behind RBAC token access.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.RT;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

public final class routes$crossdomain_route extends AFunction {
    static final String POLICY = "<?xml version=\"1.0\"?>\n"
            + "<!DOCTYPE cross-domain-policy SYSTEM \"http://www.adobe.com/xml/dtds/cross-domain-policy.dtd\">\n"
            + "<cross-domain-policy>\n  <site-control permitted-cross-domain-policies=\"none\"/>\n</cross-domain-policy>\n";

    public Object invoke(Object consumerService) {
        AFn policy = new AFn() {
            public Object invoke(Object request) {
                return RT.map(RT.keyword(null, "status"), 200,
                        RT.keyword(null, "headers"), RT.map("Content-Type", "text/x-cross-domain-policy"),
                        RT.keyword(null, "body"), POLICY);
            }
        };
        // The match is exact, so "/crossdomain.xml/x" or a POST gets nil from the route and falls
        // through to the next one.
        return new routes$GET("/crossdomain.xml", false,
                RbacConsumerService.wrapTokenAccess((RbacConsumerService) consumerService, policy));
    }
}
