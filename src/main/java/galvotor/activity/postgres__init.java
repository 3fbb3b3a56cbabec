/*
 * Loads the galvotor.activity.postgres namespace during class initialisation. __init0 fills the
 * public static constants first. Then load runs under namespace and loader bindings: it switches
 * to the namespace, runs the setup step, runs a second step inside an STM transaction, and binds
 * build-store-events-payload and store-events! to their function objects, with arglists, doc and
 * source position as metadata. load reads the constants without checking them, so __init0 must
 * have run before it.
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
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Event storage: commits, their events and the pending callback deliveries they cause. */
public class postgres__init {
    static {
        __init0();
        // pushNSandLoader pushes thread bindings that include the current namespace and this
        // class's loader. The finally pops them even when load fails, so the namespace switch
        // inside load does not outlast loading.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.postgres__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            new postgres$loading__6814__auto____4211().invoke();
            // const__1 and const__2 are different symbols, so the transaction step always runs
            // here.
            if (!((Symbol) const__1).equals(const__2))
                LockingTransaction.runInTransaction((Callable) new postgres$fn__4213());
            {
                Var var = const__3;
                // The metadata is set before the root is bound, so the var never holds the
                // function without its docs.
                var.setMeta((IPersistentMap) const__4);
                var.bindRoot(new postgres$build_store_events_payload());
            }
            {
                Var var = const__5;
                var.setMeta((IPersistentMap) const__6);
                var.bindRoot(new postgres$store_events_BANG_());
            }
        } catch (Throwable t) {
            // sneakyThrow rethrows the original Throwable, checked or not, without wrapping it, so
            // the cause of a failed load stays visible.
            throw Util.sneakyThrow(t);
        }
    }

    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.activity.postgres");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.activity.postgres", "build-store-events-payload");
        // Arglists are a list of argument vectors; this var has one arity, [bundle].
        const__4 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "bundle")))),
                    RT.keyword(null, "doc"),
                    "Turn a reported event bundle\n   {:commit {:service {:id} :subject {:type :id :name} :objects [{:type :id :name}] :timestamp}\n    :events [{:type :what :description :message}]}\n   into the event data map that store-events!, build-callback-payload and what-values read:\n   the same shape with only those keys, ids as strings and a missing :timestamp set to the\n   current instant (ISO-8601); v1 events keep :what nil.",
                    RT.keyword(null, "line"), 10,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/postgres.clj");
        const__5 = (Var) RT.var("galvotor.activity.postgres", "store-events!");
        // One arity, [db event-data max-subscriptions]; the line and column point at the
        // definition in the namespace source.
        const__6 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "db"),
                                Symbol.intern(null, "event-data"), Symbol.intern(null, "max-subscriptions")))),
                    RT.keyword(null, "doc"),
                    "Store the commit and its events and, in the same transaction, one pending delivery\n   per subscription find-matching-subscriptions-batch returns for them (at most\n   max-subscriptions, default 500 when nil). Returns the deliveries vector, each\n   {:id :subscription_id :callback_url :payload} with the JSON payload as stored, for\n   dispatch-callbacks! to submit once this call has returned (the rows are committed).",
                    RT.keyword(null, "line"), 34,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/postgres.clj");
    }

    /**
     * Written by __init0 and read by load; null until __init0 has run.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__4;
    public static Var const__5;
    public static AFn const__6;
}
