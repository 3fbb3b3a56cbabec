/*
 * Registers the galvotor.activity.util namespace on class initialization and binds its one var,
 * process-data-streamed. The static block runs __init0 to fill the constants, pushes namespace and
 * class-loader bindings, calls load, and pops the bindings in finally. load makes the namespace
 * current, runs the loading function object and a transaction step, and then sets the var's
 * metadata before its root.
 */
package galvotor.activity;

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
 * Loads the galvotor.activity.util namespace and binds its single var, process-data-streamed,
 * when this class is initialized.
 */
public class util__init
{
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__12;

    static
    {
        __init0();
        // The bindings pushed here are removed by the finally block whether load returns or
        // throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.util__init").getClassLoader());
        try
        {
            load();
        }
        finally
        {
            Var.popThreadBindings();
        }
    }

    public static void load()
    {
        try
        {
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            new util$loading__6814__auto____18112().invoke();
            // The two symbols have different names, so the transaction always runs for this
            // namespace.
            if(!((Symbol) const__1).equals(const__2)) LockingTransaction.runInTransaction((Callable) new util$fn__18114());
            Var var = const__3;
            {
                var.setMeta((IPersistentMap)const__12);
                // The root is a new function object; the metadata set just before it lists
                // data-processor, status and content-type as its arguments.
                var.bindRoot(new util$process_data_streamed());
            }
        }
        catch(Throwable t)
        {
            // Any throwable, checked or not, passes through rethrow to the caller unwrapped.
            throw rethrow(t);
        }
    }

    public static void __init0()
    {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn)Symbol.intern(null, "galvotor.activity.util");
        const__2 = (AFn)Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.activity.util", "process-data-streamed");
        // The map has no private flag, so process-data-streamed stays public, unlike wrap-errors
        // and build-encrypted-secret.
        const__12 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "data-processor"), Symbol.intern(null, "status"), Symbol.intern(null, "content-type"))})), RT.keyword(null, "doc"), "Given three arguments:\n  1 - a function that takes a writer,\n  2 - a status code and\n  3 - a content type\n  Generate a ring response that has streamed output as a body, with the content type and status code set.\n  The contents of the body is a result of the function writing to the writer.", RT.keyword(null, "line"), 11, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/util.clj");
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
