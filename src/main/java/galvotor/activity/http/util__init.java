/*
 * Defines the vars of galvotor.activity.http.util in the same sequence as other namespace loaders.
 * __init0 interns each var and builds its metadata map, then the static block binds the namespace
 * and loader around load. load enters the namespace, runs its loading function and a transaction,
 * then sets metadata and root for each var in turn. The :arglists entries record the call shapes.
 * build-content-type has a one-argument and a two-argument form, csv-filename destructures a
 * single map, and v2-csv-filename takes no arguments.
 */
package galvotor.activity.http;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Namespace loader for galvotor.activity.http.util. None of these vars carry the private flag,
 * so all nine are public to other namespaces.
 */
public class util__init {
    /**
     * Holds clojure.core/in-ns, called with const__1 before any var is bound so the definitions
     * land in the util namespace.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__11;
    public static Var const__12;
    public static AFn const__15;
    public static Var const__16;
    public static AFn const__19;
    public static Var const__20;
    public static AFn const__23;
    public static Var const__24;
    public static AFn const__27;
    public static Var const__28;
    public static AFn const__31;
    public static Var const__32;
    public static AFn const__35;
    public static Var const__36;
    public static AFn const__39;
    public static Var const__40;
    public static AFn const__43;

    /**
     * Vars are handled strictly in pairs, metadata first, then a new function object as the root.
     * A Throwable from any step propagates unwrapped through rethrow and stops the remaining vars
     * from being bound.
     */
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            new util$loading__6814__auto____11910().invoke();
            // The symbols differ, so this branch always runs for this namespace.
            if (!((Symbol) const__1).equals(const__2))
                LockingTransaction.runInTransaction((Callable) new util$fn__12032());
            const__3.setMeta((IPersistentMap) const__11);
            // Because every metadata map here lacks :private, each var bound below can be referred
            // to directly from other namespaces once this load finishes.
            const__3.bindRoot(new util$sanitize_csv_entry());
            const__12.setMeta((IPersistentMap) const__15);
            const__12.bindRoot(new util$build_content_type());
            const__16.setMeta((IPersistentMap) const__19);
            const__16.bindRoot(new util$response());
            const__20.setMeta((IPersistentMap) const__23);
            const__20.bindRoot(new util$decode_params());
            const__24.setMeta((IPersistentMap) const__27);
            const__24.bindRoot(new util$prepare_error_response());
            const__28.setMeta((IPersistentMap) const__31);
            const__28.bindRoot(new util$json_error_response());
            const__32.setMeta((IPersistentMap) const__35);
            const__32.bindRoot(new util$csv_response());
            const__36.setMeta((IPersistentMap) const__39);
            const__36.bindRoot(new util$csv_filename());
            const__40.setMeta((IPersistentMap) const__43);
            // Last var bound. Code that reads any of these vars only sees a root after the class
            // has finished initializing.
            const__40.bindRoot(new util$v2_csv_filename());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Must run before load, since every const__ field starts null. RT.var creates a var without a
     * root if it does not exist yet. Each metadata map also holds the source position in util.clj.
     */
    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.activity.http.util");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.activity.http.util", "sanitize-csv-entry");
        const__11 = (AFn) RT
                .map(new Object[]{RT.keyword(null, "arglists"),
                        (PersistentList.create(Arrays
                                .asList(new Object[] { Tuple.create(Symbol.intern(null, "entry")) }))),
                        RT.keyword(null, "line"), 14, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                        "galvotor/activity/http/util.clj" });
        const__12 = (Var) RT.var("galvotor.activity.http.util", "build-content-type");
        // Two arglist vectors mean two arities: ([type] [type charset]), so callers may omit
        // charset.
        const__15 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "type")),
                        Tuple.create(Symbol.intern(null, "type"), Symbol.intern(null, "charset")) }))),
                RT.keyword(null, "line"), 26, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/activity/http/util.clj");
        const__16 = (Var) RT.var("galvotor.activity.http.util", "response");
        const__19 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "status"), Symbol.intern(null, "data")) }))), RT.keyword(null, "line"),
                30, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/http/util.clj");
        const__20 = (Var) RT.var("galvotor.activity.http.util", "decode-params");
        const__23 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "params")) }))),
                RT.keyword(null, "line"), 36, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/activity/http/util.clj");
        const__24 = (Var) RT.var("galvotor.activity.http.util", "prepare-error-response");
        const__27 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "error"), Symbol.intern(null, "params")) }))), RT.keyword(null, "line"),
                41, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/http/util.clj");
        const__28 = (Var) RT.var("galvotor.activity.http.util", "json-error-response");
        const__31 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "params")) }))),
                RT.keyword(null, "line"), 51, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/activity/http/util.clj");
        const__32 = (Var) RT.var("galvotor.activity.http.util", "csv-response");
        // csv-response takes three parameters, status, data and filename, one more than response
        // above.
        const__35 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays
                        .asList(new Object[] { Tuple.create(Symbol.intern(null, "status"), Symbol.intern(null, "data"),
                                Symbol.intern(null, "filename")) }))), RT.keyword(null, "line"), 57,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/http/util.clj");
        const__36 = (Var) RT.var("galvotor.activity.http.util", "csv-filename");
        // The single parameter is a map destructured with :keys, so callers pass one map
        // containing subject_type, subject_id, object_type and object_id rather than four separate
        // arguments.
        const__39 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] { Tuple.create(RT.map(RT.keyword(null, "keys"), (Tuple
                        .create(Symbol.intern(null, "subject_type"), Symbol.intern(null, "subject_id"), Symbol.intern(null, "object_type"),
                                Symbol.intern(null, "object_id"))))) }))), RT.keyword(null, "line"), 69, RT.keyword(null, "column"),
                1, RT.keyword(null, "file"), "galvotor/activity/http/util.clj");
        const__40 = (Var) RT.var("galvotor.activity.http.util", "v2-csv-filename");
        // Tuple.create() with no elements yields an empty vector, recording v2-csv-filename as a
        // zero-argument function.
        const__43 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] { Tuple.create() }))),
                RT.keyword(null, "line"), 77, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/activity/http/util.clj");
    }

    static {
        __init0();
        // Pushes thread bindings for the namespace and this class's loader, which in-ns inside
        // load needs. The finally pops them whether or not load throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.http.util__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    /**
     * Throws t unchanged by erasing its checked type through the generic cast. The method never
     * returns normally; the return type only lets load write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
