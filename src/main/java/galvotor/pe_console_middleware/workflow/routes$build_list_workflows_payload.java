package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

public final class routes$build_list_workflows_payload extends AFunction {
    public Object invoke(Object body) {
        Object pagination = RT.get(body, "pagination");
        return RT.map(RT.keyword(null, "workflows"), RT.get(body, "items", PersistentVector.EMPTY),
                RT.keyword(null, "total"), RT.get(pagination, "total"),
                RT.keyword(null, "limit"), RT.get(pagination, "limit"),
                RT.keyword(null, "offset"), RT.get(pagination, "offset"));
    }
}
