/*
 * Registers the galvotor.activity.http.middleware namespace when this class is first initialized.
 * The static block runs __init0 to fill the constant fields, pushes namespace and class-loader
 * thread bindings, calls load, and pops those bindings afterwards. load makes the namespace
 * current and runs its loading function object and a transaction step. It then handles
 * wrap-catchall-500, wrap-errors and wrap-errors-with-explanations in that order, giving each var
 * its metadata and then binding its root to a new function object. load reads every field that
 * __init0 writes, so __init0 has to run first.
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
 * Loads the galvotor.activity.http.middleware namespace and binds its three middleware vars, in
 * order, when this class is initialized.
 */
public class middleware__init {
    /**
     * The in-ns var from clojure.core; load calls its root value with const__1 to make this
     * namespace current.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__12;
    public static Var const__13;
    public static AFn const__17;
    public static Var const__18;
    public static AFn const__21;

    static {
        __init0();
        // The class loader is taken from this class itself. The thread bindings pushed here are
        // removed by the finally block whether load returns or throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.http.middleware__init")
                .getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            new middleware$loading__6814__auto____12052().invoke();
            // const__1 and const__2 are fixed symbols with different names, so this transaction
            // runs on every load; the check would skip it only for the clojure.core namespace
            // itself.
            if (!((Symbol) const__1).equals(const__2)) {LockingTransaction.runInTransaction((Callable) new middleware$fn__17904());}
            Var var = const__3;
            {
                // Each var gets its metadata and then its root. If anything throws partway
                // through, vars earlier in the sequence keep their new roots and later ones are
                // not updated.
                var.setMeta((IPersistentMap) const__12);
                var.bindRoot(new middleware$wrap_catchall_500());
            }
            var = const__13;
            {
                var.setMeta((IPersistentMap) const__17);
                var.bindRoot(new middleware$wrap_errors());
            }
            var = const__18;
            {
                var.setMeta((IPersistentMap) const__21);
                var.bindRoot(new middleware$wrap_errors_with_explanations());
            }
        } catch (Throwable t) {
            // Any throwable, checked or not, reaches the caller unwrapped; rethrow never returns,
            // and the throw keyword is there only because the statement must end the catch block.
            throw rethrow(t);
        }
    }

    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn)Symbol.intern(null, "galvotor.activity.http.middleware");
        const__2 = (AFn)Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.activity.http.middleware", "wrap-catchall-500");
        const__12 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "handler"))})), RT.keyword(null, "doc"), "Middleware to handle any unexpected errors by logging the full stacktrace and\n  returning a 500 Server Error", RT.keyword(null, "line"), 8, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/http/middleware.clj");
        const__13 = (Var) RT.var("galvotor.activity.http.middleware", "wrap-errors");
        // Unlike the other two maps, this one marks wrap-errors as private and has no doc entry.
        // All three record arglists with the single parameter handler.
        const__17 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "handler"))})), RT.keyword(null, "line"), 24, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/http/middleware.clj");
        const__18 = (Var) RT.var("galvotor.activity.http.middleware", "wrap-errors-with-explanations");
        const__21 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "handler"))})), RT.keyword(null, "doc"), "The standard set of middleware wrappers to use", RT.keyword(null, "line"), 37, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/http/middleware.clj");
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // At the call site T is inferred as RuntimeException, so a checked exception passes
        // through with no throws clause; the cast is unchecked and does not wrap t.
        throw (T)t;
    }
}
