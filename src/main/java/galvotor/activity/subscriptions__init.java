/*
 * Registers the galvotor.activity.subscriptions namespace when this class is initialized and binds
 * six vars: link-local-url?, build-encrypted-secret, create-subscription!, delete-subscription!,
 * get-subscription and list-subscriptions. The static block fills the constant fields through
 * __init0, pushes namespace and class-loader thread bindings, calls load, and pops those bindings
 * in a finally block. load makes the namespace current with in-ns and runs the loading function
 * object and a transaction step. It then attaches metadata and a root function object to each var,
 * in the order the vars are declared.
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
 * Loads the galvotor.activity.subscriptions namespace when this class is initialized: it
 * switches into the namespace, runs its loading step, then binds each public var to its function
 * object and attaches its metadata.
 */
public class subscriptions__init {
    /**
     * After the first three fields, the fields come in pairs: a Var and the metadata map that load
     * attaches to it. For example, const__3 pairs with const__12 and const__30 with const__33.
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
    public static Var const__22;
    public static AFn const__25;
    public static Var const__26;
    public static AFn const__29;
    public static Var const__30;
    public static AFn const__33;

    static {
        // Must come before load, which reads every const field; if load ran first, const__0 would
        // still be null and getRawRoot would throw a NullPointerException.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.subscriptions__init")
                .getClassLoader());
        try {
            load();
        } finally {
            // Runs even when load throws, so the bindings pushed above never outlive
            // initialization.
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            new subscriptions$loading__6814__auto____9577().invoke();
            // Both symbols are set by __init0 and differ, so this transaction runs on every load;
            // the check would skip it only for clojure.core.
            if (!((Symbol) const__1).equals(const__2)) LockingTransaction.runInTransaction(((Callable) new subscriptions$fn__9579()));
            // Vars are set one after another. If a constructor or bindRoot throws midway, vars
            // earlier in the sequence keep their new roots and later ones are not updated.
            Var var = const__3;
            {
                var.setMeta((IPersistentMap) const__12);
                var.bindRoot(new subscriptions$link_local_url_QMARK_());
            }
            var = const__13;
            {
                var.setMeta((IPersistentMap) const__17);
                // build-encrypted-secret is the only one of the six vars whose metadata carries
                // the private flag.
                var.bindRoot(new subscriptions$build_encrypted_secret());
            }
            var = const__18;
            {
                var.setMeta((IPersistentMap) const__21);
                // Per its arglists, create-subscription! takes db, body and encryption-key; its
                // metadata map has no doc entry.
                var.bindRoot(new subscriptions$create_subscription_BANG_());
            }
            var = const__22;
            {
                var.setMeta((IPersistentMap) const__25);
                var.bindRoot(new subscriptions$delete_subscription_BANG_());
            }
            var = const__26;
            {
                var.setMeta((IPersistentMap) const__29);
                var.bindRoot(new subscriptions$get_subscription());
            }
            var = const__30;
            {
                var.setMeta((IPersistentMap) const__33);
                // list-subscriptions is the last var bound, so when this line completes, all six
                // vars have roots.
                var.bindRoot(new subscriptions$list_subscriptions());
            }
        } catch (Throwable t) {
            // Checked throwables reach the caller unwrapped through rethrow, with no throws clause
            // on load.
            throw rethrow(t);
        }
    }

    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.activity.subscriptions");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.activity.subscriptions", "link-local-url?");
        const__12 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "callback-url"))})), RT.keyword(null, "doc"), "Returns true if `callback-url` resolves to any link-local IP address.\n\n   Link-local addresses are host-network-only and are never routed beyond the\n   local network segment. Two ranges are covered:\n\n     - IPv4 169.254.0.0/16  \u2014 includes the cloud instance metadata service at\n                               169.254.169.254 (AWS IMDSv1, GCP, Azure IMDS).\n     - IPv6 fe80::/10\n\n   Allowing these as callback targets would let any user holding\n   `activity:manage_subscriptions:*` cause the activity service to POST\n   signed HTTP requests to the instance metadata service and retrieve IAM\n   credentials, service-account tokens, or internal configuration on behalf\n   of the service host (server-side request forgery).\n\n   Loopback (127.0.0.0/8, ::1) and RFC 1918 private ranges are intentionally\n   NOT blocked: PE services frequently register callbacks to on-host receivers\n   and commonly operate entirely within private networks.\n\n   This function is called both at subscription-creation time (in\n   subscription_routes.clj) and at each delivery attempt (in callbacks.clj).\n   The creation-time check catches the straightforward case; the per-delivery\n   re-check mitigates DNS rebinding \u2014 where a hostname initially resolves to a\n   public address and is later changed to a link-local one.\n\n   DNS resolution failure or an unparseable URL returns false (fail-open).", RT.keyword(null, "line"), 8, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/subscriptions.clj");
        const__13 = (Var) RT.var("galvotor.activity.subscriptions", "build-encrypted-secret");
        // The arglists hold two parameters, plaintext-secret then encryption-key, and sit
        // alongside the private flag that hides the var outside its namespace.
        const__17 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "plaintext-secret"), Symbol.intern(null, "encryption-key"))})), RT.keyword(null, "doc"), "Wrap a plaintext secret with pgp_sym_encrypt using HoneySQL so the value\n   is encrypted inline in the INSERT SQL. HoneySQL 2.x renders bare Clojure\n   strings in hsql/call argument positions as SQL string literals (inline),\n   NOT as JDBC bind parameters. We use [:lift value] to force bind-parameter\n   emission so neither the plaintext secret nor the key appears in SQL text.\n\n   The third argument, \"cipher-algo=aes256\", is intentionally a bare string\n   literal \u2014 pgcrypto requires its options argument to be a SQL string constant\n   and cannot accept it as a bind parameter. Do NOT wrap it in [:lift ...].", RT.keyword(null, "line"), 43, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/subscriptions.clj");
        const__18 = (Var) RT.var("galvotor.activity.subscriptions", "create-subscription!");
        const__21 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "body"), Symbol.intern(null, "encryption-key"))})), RT.keyword(null, "line"), 56, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/subscriptions.clj");
        const__22 = (Var) RT.var("galvotor.activity.subscriptions", "delete-subscription!");
        // delete-subscription! and get-subscription share the arglists db, id; both doc strings
        // require id to be a java.util.UUID.
        const__25 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "id"))})), RT.keyword(null, "doc"), "Returns true if a subscription with that id was found and deleted, false otherwise.\n   id must be a java.util.UUID.", RT.keyword(null, "line"), 71, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/subscriptions.clj");
        const__26 = (Var) RT.var("galvotor.activity.subscriptions", "get-subscription");
        const__29 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "id"))})), RT.keyword(null, "doc"), "id must be a java.util.UUID.", RT.keyword(null, "line"), 78, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/subscriptions.clj");
        const__30 = (Var) RT.var("galvotor.activity.subscriptions", "list-subscriptions");
        // The nested RT.map builds the {:keys [service-id]} destructuring form after the & symbol,
        // so the arglists record db followed by an optional service-id keyword argument.
        const__33 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "&"), RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "service-id"))))})), RT.keyword(null, "line"), 84, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/subscriptions.clj");
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Because T is inferred as RuntimeException at the call site, the original throwable
        // escapes as is, without being wrapped.
        throw (T) throwable;
    }
}
