/*
 * Describes the ActivityInitdbService service. It depends only on ConfigService and
 * ShutdownService, the two keys that initdb_instance reads in init, and its constructor builds
 * that instance.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import galvotor.trapperkeeper.services.ServiceDefinition;

public final class services$reify__26669 implements ServiceDefinition, IObj {
    final IPersistentMap meta;

    public services$reify__26669(IPersistentMap meta) {
        this.meta = meta;
    }

    public IPersistentMap meta() {
        return meta;
    }

    /**
     * The metadata is never changed in place; withMeta returns a new instance that carries the
     * given map.
     */
    public IObj withMeta(IPersistentMap meta) {
        return new services$reify__26669(meta);
    }

    public Object service_def_id() {
        return RT.keyword(null, "ActivityInitdbService");
    }

    public Object service_map() {
        return RT.map(RT.keyword(null, "dependencies"),
                RT.vector(RT.keyword(null, "ConfigService"), RT.keyword(null, "ShutdownService")),
                RT.keyword(null, "constructor"), new AFunction() {
                    public Object invoke(Object services, Object context) {
                        return new services$initdb_instance(services, context);
                    }
                });
    }
}
