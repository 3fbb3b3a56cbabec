/*
 * Defines the RbacAuthService service: its id, its three dependencies, and a constructor that
 * builds the running instance from the resolved dependency map while ignoring the context
 * argument. Metadata is held immutably, and withMeta returns a new definition with the new map.
 */
package galvotor.rbac.auth_ui;

import clojure.lang.AFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import galvotor.trapperkeeper.services.ServiceDefinition;

/** The definition of rbac-auth-service, :RbacAuthService. */
public final class service$reify__51610 implements ServiceDefinition, IObj {
    private final IPersistentMap meta;

    public service$reify__51610(IPersistentMap meta) {
        this.meta = meta;
    }

    public Object service_def_id() {
        return RT.keyword(null, "RbacAuthService");
    }

    public Object service_map() {
        return RT.map(RT.keyword(null, "dependencies"), RT.vector(RT.keyword(null, "ConfigService"),
                        RT.keyword(null, "WebroutingService"), RT.keyword(null, "RbacConsumerService")),
                RT.keyword(null, "constructor"), new AFn() {
                    public Object invoke(Object services, Object context) {
                        // Each call to the constructor makes a fresh instance, and that instance
                        // does its setup later, in init.
                        return new service$rbac_auth_service_instance(services);
                    }
                });
    }

    public IPersistentMap meta() {
        return meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new service$reify__51610(meta);
    }
}
