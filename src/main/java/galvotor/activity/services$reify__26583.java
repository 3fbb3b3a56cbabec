/*
 * Describes the ActivityService service to the host framework: its id keyword, the four services
 * it depends on, and a constructor that builds an activity_service_instance from the resolved
 * services map and context. Metadata lives in a final field, and withMeta makes a new instance
 * instead of changing this one.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import galvotor.trapperkeeper.services.ServiceDefinition;

public final class services$reify__26583 implements ServiceDefinition, IObj {
    final IPersistentMap meta;

    public services$reify__26583(IPersistentMap meta) {
        this.meta = meta;
    }

    public IPersistentMap meta() {
        return meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new services$reify__26583(meta);
    }

    public Object service_def_id() {
        return RT.keyword(null, "ActivityService");
    }

    /**
     * Each call builds a new dependency vector, map and constructor function.
     */
    public Object service_map() {
        return RT.map(RT.keyword(null, "dependencies"),
                RT.vector(RT.keyword(null, "ConfigService"), RT.keyword(null, "WebroutingService"),
                        RT.keyword(null, "SchedulerService"), RT.keyword(null, "RbacConsumerService")),
                RT.keyword(null, "constructor"), new AFunction() {
                    public Object invoke(Object services, Object context) {
                        return new services$activity_service_instance(services, context);
                    }
                });
    }
}
