package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The custom queries of the JSON file at path, checked against CustomQueryData, each with its id;
 * an empty vector when there is no such file. An unreadable or invalid file throws ex-info
 * {:kind :invalid-custom-queries :path path}.
 */
public final class routes$read_custom_queries extends AFunction {
    static final Var readStr = RT.var("clojure.data.json", "read-str");
    static final Var validate = RT.var("schema.core", "validate");
    static final Var customQueryData = RT.var("galvotor.pe-console-ui.routes", "CustomQueryData");
    static final Var insertId = RT.var("galvotor.pe-console-ui.routes", "insert-id");
    static final Var keyword = RT.var("clojure.core", "keyword");
    static final Var mapv = RT.var("clojure.core", "mapv");

    public Object invoke(Object path) {
        Path file = Paths.get((String) path);
        // Only a missing file counts as "no queries". A directory at path fails on read and lands
        // in the catch below.
        if (!Files.exists(file)) return PersistentVector.EMPTY;
        try {
            // key-fn keyword turns JSON keys into keywords, as CustomQueryData and insert-id
            // (:description, :query) expect.
            Object queries = ((IFn) readStr.getRawRoot()).invoke(Files.readString(file),
                    RT.keyword(null, "key-fn"), keyword.getRawRoot());
            ((IFn) validate.getRawRoot()).invoke(customQueryData.getRawRoot(), queries);
            // Ids are added after validation, so the schema checks entries without :id.
            return ((IFn) mapv.getRawRoot()).invoke(insertId.getRawRoot(), queries);
        } catch (Exception e) {
            // Parse, read and schema failures are all wrapped the same way. The cause is kept and
            // its message appended.
            throw new clojure.lang.ExceptionInfo("Invalid custom queries file " + path + ": " + e.getMessage(),
                    RT.map(RT.keyword(null, "kind"), RT.keyword(null, "invalid-custom-queries"), RT.keyword(null, "path"), path), e);
        }
    }
}
