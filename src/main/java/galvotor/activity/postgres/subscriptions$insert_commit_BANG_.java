/*
 * Inserts one commits row from a commit map and returns the id produced by RETURNING. The service
 * id and subject fields are flattened to text, the objects are written as JSON into a jsonb
 * column, and the timestamp is normalised to a UTC OffsetDateTime. The text helper is also used by
 * insert-events!, so both kinds of row render keywords and other values the same way.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Named;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Date;

public final class subscriptions$insert_commit_BANG_ extends AFunction {
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Keyword ID = RT.keyword(null, "id");
    static final Keyword TYPE = RT.keyword(null, "type");
    static final Keyword NAME = RT.keyword(null, "name");
    /**
     * The statement is run through query rather than execute! because RETURNING id yields a result
     * row to read.
     */
    static final String SQL = "INSERT INTO commits (service_id, subject_type, subject_id, subject_name, objects, timestamp)"
            + " VALUES (?, ?, ?, ?, CAST(? AS jsonb), ?) RETURNING id";

    public Object invoke(Object db, Object commit) {
        Object subject = RT.get(commit, RT.keyword(null, "subject"));
        // A missing :objects becomes an empty vector, so the jsonb column receives [] rather than
        // NULL.
        Object objects = RT.get(commit, RT.keyword(null, "objects"), PersistentVector.EMPTY);
        Object row = RT.first(((IFn) query.getRawRoot()).invoke(db, RT.vector(SQL,
                text(RT.get(RT.get(commit, RT.keyword(null, "service")), ID)),
                text(RT.get(subject, TYPE)), text(RT.get(subject, ID)), text(RT.get(subject, NAME)),
                ((IFn) writeStr.getRawRoot()).invoke(objects),
                timestamp(RT.get(commit, RT.keyword(null, "timestamp"))))));
        // Returns the :id column of the returned row, or nil if no row came back.
        return RT.get(row, ID);
    }

    /**
     * Keywords and symbols give their bare name, so :deploy becomes "deploy"; any other value uses
     * toString, so a UUID becomes its canonical string.
     */
    static String text(Object value) {
        if (value == null) return null;
        return value instanceof Named named ? named.getName() : value.toString();
    }

    /**
     * Nil becomes the current instant. Date and Instant values are placed at UTC. Anything else is
     * parsed from its string form, which must carry an offset, or OffsetDateTime.parse throws.
     */
    static OffsetDateTime timestamp(Object value) {
        if (value == null) return OffsetDateTime.now(ZoneOffset.UTC);
        if (value instanceof Date date) return date.toInstant().atOffset(ZoneOffset.UTC);
        if (value instanceof Instant instant) return instant.atOffset(ZoneOffset.UTC);
        return OffsetDateTime.parse(value.toString());
    }
}
