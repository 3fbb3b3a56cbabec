package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;

public final class util$prepare_error_response extends AFunction {
    static final Keyword[] FIELDS = {RT.keyword(null, "status"), RT.keyword(null, "kind"),
            RT.keyword(null, "msg"), RT.keyword(null, "details")};

    // error is an ex-info (or a plain map) carrying :kind :status :msg :details; params are the
    // defaults for the fields it leaves out.
    public Object invoke(Object error, Object params) {
        // An ex-info contributes its data map, and a plain map is read directly.
        Object data = error instanceof ExceptionInfo ? ((ExceptionInfo) error).getData() : error;
        IPersistentMap prepared = params == null ? RT.map() : (IPersistentMap) params;
        for (Keyword field : FIELDS) {
            Object value = RT.get(data, field);
            // Only non-nil fields override params, so a nil :status in the error keeps the default
            // from params.
            if (value != null)
                prepared = prepared.assoc(field, value);
        }
        Keyword msg = FIELDS[2];
        // A Throwable with no :msg from either source falls back to getMessage, which can itself
        // be null.
        if (RT.get(prepared, msg) == null && error instanceof Throwable)
            prepared = prepared.assoc(msg, ((Throwable) error).getMessage());
        return prepared;
    }
}
