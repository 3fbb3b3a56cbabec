/*
 * Sets up the database once, inside the service lifecycle. init reads the :activity config section
 * and turns its :database entry into a db spec with make-db, then runs the script through
 * clojure.java.jdbc. start and stop hand the context back unchanged. The constructor keeps only
 * the services map, which must hold ConfigService and ShutdownService; the context argument is
 * ignored.
 */
package galvotor.activity;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.ConfigService;
import galvotor.trapperkeeper.services.Lifecycle;
import galvotor.trapperkeeper.services.ShutdownService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The instance initdb constructs: runs the schema resource, then asks the host to shut down. */
public final class services$initdb_instance implements Lifecycle {
    static final Var makeDb = RT.var("galvotor.activity.services", "make-db");
    static final Var defaultDbTimeout = RT.var("galvotor.activity.services", "default-db-timeout");
    static final Var execute = RT.var("clojure.java.jdbc", "execute!");

    /**
     * Read only in init; a key that is absent yields null, and the method call on it then throws.
     */
    final IPersistentMap services;

    public services$initdb_instance(Object services, Object context) {
        this.services = (IPersistentMap) services;
    }

    public Object init(Object ctx) {
        Object config = ((ConfigService) services.valAt(RT.keyword(null, "ConfigService")))
                .get_in_config(RT.vector(RT.keyword(null, "activity")));
        // make-db replaces a null :database entry with default-db-spec and rounds the timeout up
        // to whole seconds.
        Object db = ((IFn) makeDb.getRawRoot()).invoke(RT.get(config, RT.keyword(null, "database")),
                defaultDbTimeout.getRawRoot(), null);
        String schema;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("galvotor/activity/schema.sql")) {
            // getResourceAsStream returns null instead of throwing when the resource is missing,
            // so this check gives a clear error first.
            if (in == null) throw new IllegalStateException("Resource galvotor/activity/schema.sql not found");
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // IOException is checked, so it is wrapped in an unchecked exception to fit init's
            // signature.
            throw new RuntimeException(e);
        }
        // The script holds its own BEGIN/COMMIT.
        ((IFn) execute.getRawRoot()).invoke(db, RT.vector(schema), RT.map(RT.keyword(null, "transaction?"), false));
        ((ShutdownService) services.valAt(RT.keyword(null, "ShutdownService"))).request_shutdown();
        return ctx;
    }

    public Object start(Object ctx) {
        return ctx;
    }

    public Object stop(Object ctx) {
        return ctx;
    }
}
