/*
 * Service definition for ActivityReportingService. It supplies the service id keyword and a
 * service map that declares a dependency on ActivityService and gives a constructor building the
 * reporting instance from the resolved services and context. Metadata never changes in place;
 * withMeta returns a new definition.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import galvotor.trapperkeeper.services.ServiceDefinition;

public final class reporting$reify__45 implements ServiceDefinition, IObj {
    final IPersistentMap meta;

    public reporting$reify__45(IPersistentMap meta) {
        this.meta = meta;
    }

    public IPersistentMap meta() {
        return meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new reporting$reify__45(meta);
    }

    public Object service_def_id() {
        return RT.keyword(null, "ActivityReportingService");
    }

    public Object service_map() {
        // :dependencies names what must be present in the services map passed to the constructor,
        // and the instance reads :ActivityService from that map.
        return RT.map(RT.keyword(null, "dependencies"),
                RT.vector(RT.keyword(null, "ActivityService")),
                RT.keyword(null, "constructor"), new AFunction() {
                    public Object invoke(Object services, Object context) {
                        return new reporting$activity_reporting_service_instance(services, context);
                    }
                });
    }
}
