/*
 * Supplies the Postgres connection spec that the storage and route tests share, and a prepare step
 * that loads the namespaces a test calls and applies the schema.
 */
package galvotor.activity;

import clojure.java.api.Clojure;
import clojure.lang.RT;
import java.io.IOException;
import java.io.UncheckedIOException;

// The shared activity_test database with schema.sql applied, and the namespaces a test calls loaded.
public final class TestDatabase {
    public static final Object DB = Clojure.read("{:dbtype \"postgresql\" :host \"localhost\" :port 5432"
            + " :dbname \"activity_test\" :user \"activity_test\" :password \"activity_test\"}");

    public static Object prepare(String... namespaces) {
        for (String ns : namespaces) Clojure.var("clojure.core", "require").invoke(Clojure.read(ns));
        try (var schema = TestDatabase.class.getResourceAsStream("/galvotor/activity/schema.sql")) {
            // The whole schema file is sent as one statement outside a transaction, and it runs
            // again each time a test class calls prepare.
            Clojure.var("clojure.java.jdbc", "execute!").invoke(DB, RT.vector(new String(schema.readAllBytes())),
                    Clojure.read("{:transaction? false}"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return DB;
    }
}
