/*
 * Defines the vars of the subscription-routes namespace when the class is initialized. The static
 * block first fills the const__ fields in __init0, then binds the current namespace and class
 * loader around load. load switches into the namespace, runs its loading function and a
 * transactional step, then gives each var its metadata and root value in pairs. load depends on
 * __init0 having run, because every field it reads is null until then. Five vars carry :private
 * true; only subscription-routes, taking db, encryption-key and rbac-consumer-service, is left
 * public.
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
 * Namespace loader for galvotor.activity.http.subscription-routes. Running the static
 * initializer defines every var in that namespace, so any Var read before this class loads has no
 * root binding.
 */
public class subscription_routes__init {
    /**
     * Holds clojure.core/in-ns; load calls it first with const__1 so the definitions that follow
     * belong to this namespace rather than whatever namespace was current.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__10;
    public static Var const__11;
    public static AFn const__16;
    public static Var const__17;
    public static AFn const__20;
    public static Var const__21;
    public static AFn const__24;
    public static Var const__25;
    public static AFn const__28;
    public static Var const__29;
    public static AFn const__32;

    /**
     * Each var gets setMeta from its paired map and then bindRoot, in source order. Any Throwable
     * escapes unwrapped through rethrow, so a failure here aborts class initialization.
     */
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            new subscription_routes$loading__6814__auto____17915().invoke();
            // const__1 and const__2 are different symbols here, so this test is always true and
            // the transaction always runs; it is skipped only when the namespace being loaded is
            // clojure.core itself.
            if (!((Symbol) const__1).equals(const__2))
                LockingTransaction.runInTransaction((Callable) new subscription_routes$fn__18086());
            const__3.setMeta((IPersistentMap) const__10);
            // subscription-perm is a plain string, not a function. It matches the permission named
            // in the check-permission! doc text below.
            const__3.bindRoot("activity:manage_subscriptions:*");
            const__11.setMeta((IPersistentMap) const__16);
            const__11.bindRoot(new subscription_routes$redact_callback_url());
            const__17.setMeta((IPersistentMap) const__20);
            const__17.bindRoot(new subscription_routes$check_permission_BANG_());
            const__21.setMeta((IPersistentMap) const__24);
            const__21.bindRoot(new subscription_routes$validate_body());
            const__25.setMeta((IPersistentMap) const__28);
            const__25.bindRoot(new subscription_routes$parse_subscription_uuid());
            const__29.setMeta((IPersistentMap) const__32);
            // Bound last, after every other var in this namespace has its root.
            const__29.bindRoot(new subscription_routes$subscription_routes());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * RT.var interns the namespace and var if they do not exist yet, leaving the var unbound until
     * load runs bindRoot. Each metadata map holds :line, :column and :file pointing into
     * subscription_routes.clj.
     */
    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.activity.http.subscription-routes");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.activity.http.subscription-routes", "subscription-perm");
        const__10 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 18,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/activity/http/subscription_routes.clj");
        const__11 = (Var) RT.var("galvotor.activity.http.subscription-routes", "redact-callback-url");
        // The :doc text stored here is what documentation lookups return for redact-callback-url;
        // :arglists records one parameter, url.
        const__16 = (AFn) RT
                .map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                        (PersistentList.create(Arrays.asList(new Object[] { Tuple.create(
                                Symbol.intern(null, "url")) }))), RT.keyword(null, "doc"),
                        "Strip userinfo (user:password@) from a callback URL before returning it\n   to API callers. The full URL is preserved in the database for delivery;\n   we redact on read so that credentials embedded by one manage_subscriptions\n   principal cannot be exfiltrated by another.\n\n   Uses java.net.URI to reconstruct the URL without the userinfo component.\n   Returns the original URL unchanged if parsing fails.",
                        RT.keyword(null, "line"), 20, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                        "galvotor/activity/http/subscription_routes.clj" });
        const__17 = (Var) RT.var("galvotor.activity.http.subscription-routes", "check-permission!");
        const__20 = (AFn) RT
                .map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                        (PersistentList.create(Arrays
                                .asList(new Object[] { Tuple.create(Symbol.intern(null, "rbac-consumer-service"),
                                        Symbol.intern(null, "request")) }))), RT.keyword(null, "doc"),
                        "Throws 403 if the authenticated subject does not hold the\n   activity:manage_subscriptions:* permission.",
                        RT.keyword(null, "line"), 36, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                        "galvotor/activity/http/subscription_routes.clj" });
        const__21 = (Var) RT.var("galvotor.activity.http.subscription-routes", "validate-body");
        const__24 = (AFn) RT
                .map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                        (PersistentList.create(Arrays
                                .asList(new Object[] { Tuple.create(Symbol.intern(null, "body"), Symbol.intern(null, "schema")) }))),
                        RT.keyword(null, "line"), 44, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                        "galvotor/activity/http/subscription_routes.clj" });
        const__25 = (Var) RT.var("galvotor.activity.http.subscription-routes", "parse-subscription-uuid");
        const__28 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "s")) }))),
                RT.keyword(null, "line"), 55, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/activity/http/subscription_routes.clj");
        const__29 = (Var) RT.var("galvotor.activity.http.subscription-routes", "subscription-routes");
        // This map has no :private key, which is what leaves subscription-routes reachable from
        // other namespaces.
        const__32 = (AFn) RT.map(RT.keyword(null, "arglists"),
                (PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "encryption-key"),
                                Symbol.intern(null, "rbac-consumer-service")) }))), RT.keyword(null, "line"), 61,
                RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/activity/http/subscription_routes.clj");
    }

    static {
        __init0();
        // in-ns sets *ns*, which only works while *ns* is thread-bound, so the bindings pushed
        // here must exist before load runs. The finally pops them even when load throws, leaving
        // the calling thread's bindings balanced.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.http.subscription_routes__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    /**
     * The cast to T is unchecked and erased, so a checked exception passes through unchanged
     * without being declared or wrapped. The method never returns; the RuntimeException return
     * type only lets callers write throw rethrow(t) so flow analysis treats the call as ending the
     * block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
