/*
 * Sets up the galvotor.activity.encryption namespace, which defines a single var, hmac-sha256. The
 * static block fills the const__ fields through __init0, then runs load between a push of
 * namespace and class-loader bindings and a pop in finally. load enters the namespace, runs its
 * loading function and a transaction step, and binds the var's root to the encryption$hmac_sha256
 * function object after attaching its metadata.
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

/** Shared HMAC-SHA256 signing. */
public class encryption__init {
    static {
        // Must precede load, which reads only the fields assigned here.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.encryption__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            // Namespace bootstrap
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            new encryption$loading__6814__auto____2995().invoke();
            // The namespace symbol differs from clojure.core, so encryption$fn__2997 runs inside a
            // LockingTransaction.
            if (!((Symbol) const__1).equals(const__2))
                LockingTransaction.runInTransaction((Callable) new encryption$fn__2997());

            // Define-forms: private/public vars
            {
                // hmac-sha256 is public. Per its doc string, it takes two strings and returns a
                // padded standard-alphabet base64 signature, and switching to hex would silently
                // break every existing subscriber's verification.
                Var var = const__3;
                var.setMeta((IPersistentMap) const__12);
                var.bindRoot(new encryption$hmac_sha256());
            }
        } catch (Throwable t) {
            // Rethrows the original failure without wrapping, so class initialization fails with
            // the real cause.
            throw Util.sneakyThrow(t);
        }
    }

    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.activity.encryption");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.activity.encryption", "hmac-sha256");
        const__12 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "secret-key"),
                                        Symbol.intern(null, "payload")))),
                    RT.keyword(null, "doc"),
                    "Compute HMAC-SHA256 of payload using secret-key (both strings).\n   Returns a base64-encoded (standard alphabet, with padding) signature string.\n   Base64 is used rather than hex to match pe-patching-service and the documented\n   X-Puppet-Signature format. Do not change to hex without coordinating with\n   all existing subscribers, as it will silently break their signature verification.",
                    RT.keyword(null, "line"), 6,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/encryption.clj");
    }

    public static Var const__0;
    public static AFn const__12;
    public static AFn const__1;
    public static Var const__3;
    public static AFn const__2;
}
