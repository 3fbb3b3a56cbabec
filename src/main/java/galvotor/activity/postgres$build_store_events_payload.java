/*
 * Reshapes an event bundle into the form stored for it. The commit keeps only the service id, the
 * subject's type, id and name, each object's type, id and name, and the timestamp. Each event
 * keeps only type, what, description and message; all other keys are dropped.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.Named;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.time.Instant;

public final class postgres$build_store_events_payload extends AFunction {
    static Keyword k(String name) {
        return RT.keyword(null, name);
    }

    /**
     * Keywords and symbols give their bare name, so :abc gives "abc"; other values use toString,
     * so 42 gives "42"; nil stays nil.
     */
    static Object text(Object id) {
        if (id == null)
            return null;
        return id instanceof Named ? ((Named) id).getName() : id.toString();
    }

    // Ids are stored and matched as text, so numeric ids become strings.
    public Object invoke(Object bundle) {
        Object commit = RT.get(bundle, k("commit"));
        Object subject = RT.get(commit, k("subject"));
        Object timestamp = RT.get(commit, k("timestamp"));
        PersistentVector objects = PersistentVector.EMPTY;
        // cons on a vector appends, so objects and events keep their input order.
        for (ISeq s = RT.seq(RT.get(commit, k("objects"))); s != null; s = s.next())
            objects = objects.cons(RT.map(k("type"), RT.get(s.first(), k("type")), k("id"), text(RT.get(s.first(), k("id"))),
                    k("name"), RT.get(s.first(), k("name"))));
        PersistentVector events = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(RT.get(bundle, k("events"))); s != null; s = s.next())
            events = events.cons(RT.map(k("type"), RT.get(s.first(), k("type")), k("what"), RT.get(s.first(), k("what")),
                    k("description"), RT.get(s.first(), k("description")), k("message"), RT.get(s.first(), k("message"))));
        // Service and subject maps are always built, with nil values when those parts are missing;
        // a nil timestamp becomes the current instant as ISO-8601 UTC text, while a supplied one
        // is kept as given.
        return RT.map(
                k("commit"), RT.map(
                        k("service"), RT.map(k("id"), text(RT.get(RT.get(commit, k("service")), k("id")))),
                        k("subject"), RT.map(k("type"), RT.get(subject, k("type")), k("id"), text(RT.get(subject, k("id"))),
                                k("name"), RT.get(subject, k("name"))),
                        k("objects"), objects,
                        k("timestamp"), timestamp == null ? Instant.now().toString() : timestamp),
                k("events"), events);
    }
}
