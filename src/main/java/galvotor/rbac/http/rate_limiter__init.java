/*
 * Loads the galvotor.rbac.http.rate-limiter namespace when this class is initialized. __init0
 * interns each var and builds its metadata map, and the static block binds the current namespace
 * and loader around load. load sets each var's metadata and then its root, in source order. Eleven
 * vars are bound: ten to function objects and sweep-job-group to a plain string. Per their
 * docstrings, wrap-rate-limit builds a sliding-window middleware whose settings
 * config->middleware-config derives from HOCON, and schedule-sweep! and stop-sweep! start and
 * cancel a periodic removal of stale keys.
 */
package galvotor.rbac.http;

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

/**
 * Namespace loader for galvotor.rbac.http.rate-limiter. Class initialization interns the vars,
 * then binds each function and constant in source order.
 */
public class rate_limiter__init
{

public static Var inNs;
public static AFn nsName;
public static AFn coreNs;
public static Var updateSlidingWindowVar;
/**
 * Each metadata map holds :arglists where the var is a function, plus :line, :column and :file.
 * Some maps also add :private true or a :doc string.
 */
public static AFn updateSlidingWindowMeta;
public static Var sha256HexVar;
public static AFn sha256HexMeta;
public static Var loopbackAddrVar;
public static AFn loopbackAddrMeta;
public static Var clientKeyVar;
public static AFn clientKeyMeta;
public static Var addRateLimitHeadersVar;
public static AFn addRateLimitHeadersMeta;
public static Var sweepStaleKeysVar;
public static AFn sweepStaleKeysMeta;
public static Var configToMiddlewareConfigVar;
public static AFn configToMiddlewareConfigMeta;
public static Var sweepJobGroupVar;
public static AFn sweepJobGroupMeta;
public static Var scheduleSweepVar;
public static AFn scheduleSweepMeta;
public static Var stopSweepVar;
public static AFn stopSweepMeta;
public static Var wrapRateLimitVar;
public static AFn wrapRateLimitMeta;

static 
{
    // load reads every static field, so all of them must be filled in here before it runs.
    __init0();
    // The current namespace gets a fresh thread binding next to the compiler loader. The in-ns
    // call in load therefore changes only this thread's *ns*, and only until the pop below.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.rbac.http.rate_limiter__init").getClassLoader());
    try 
    {
        load();
    }
    finally 
    {
        // The pop runs whether load returns or throws, so the bindings pushed above never outlive
        // initialization on this thread.
        Var.popThreadBindings();
    }
}

public static void load()
{
    try
    {
        ((IFn)inNs.getRawRoot()).invoke(nsName);
        new rate_limiter$loading__6814__auto____50224().invoke();
        // The namespace is added to *loaded-libs* in a transaction, unless it is clojure.core.
        if(!((Symbol)nsName).equals(coreNs))
            LockingTransaction.runInTransaction(new rate_limiter$fn__50226());
        // Every var already exists from __init0, so these calls only attach metadata and fill in
        // roots. Code run during load that read a var before its bindRoot here would find it
        // unbound.
        updateSlidingWindowVar.setMeta((IPersistentMap)updateSlidingWindowMeta);
        updateSlidingWindowVar.bindRoot(new rate_limiter$update_sliding_window());
        sha256HexVar.setMeta((IPersistentMap)sha256HexMeta);
        sha256HexVar.bindRoot(new rate_limiter$sha256_hex());
        loopbackAddrVar.setMeta((IPersistentMap)loopbackAddrMeta);
        // Var names keep characters such as ?, ! and ->, while the bound function classes use
        // munged forms like _QMARK_, _BANG_ and __GT_.
        loopbackAddrVar.bindRoot(new rate_limiter$loopback_addr_QMARK_());
        clientKeyVar.setMeta((IPersistentMap)clientKeyMeta);
        clientKeyVar.bindRoot(new rate_limiter$client_key());
        addRateLimitHeadersVar.setMeta((IPersistentMap)addRateLimitHeadersMeta);
        addRateLimitHeadersVar.bindRoot(new rate_limiter$add_rate_limit_headers());
        sweepStaleKeysVar.setMeta((IPersistentMap)sweepStaleKeysMeta);
        sweepStaleKeysVar.bindRoot(new rate_limiter$sweep_stale_keys_BANG_());
        configToMiddlewareConfigVar.setMeta((IPersistentMap)configToMiddlewareConfigMeta);
        configToMiddlewareConfigVar.bindRoot(new rate_limiter$config__GT_middleware_config());
        sweepJobGroupVar.setMeta((IPersistentMap)sweepJobGroupMeta);
        // This root is a literal string rather than a function, set once here, so every reader of
        // sweep-job-group gets the same value.
        sweepJobGroupVar.bindRoot("rbac-rate-limit-sweep");
        scheduleSweepVar.setMeta((IPersistentMap)scheduleSweepMeta);
        scheduleSweepVar.bindRoot(new rate_limiter$schedule_sweep_BANG_());
        stopSweepVar.setMeta((IPersistentMap)stopSweepMeta);
        stopSweepVar.bindRoot(new rate_limiter$stop_sweep_BANG_());
        wrapRateLimitVar.setMeta((IPersistentMap)wrapRateLimitMeta);
        wrapRateLimitVar.bindRoot(new rate_limiter$wrap_rate_limit());
    }
    catch(Throwable e)
    {
        // A checked exception escapes load undeclared. From the static initializer, a non-Error
        // throwable then surfaces wrapped in ExceptionInInitializerError.
        throw rethrow(e);
    }
}

public static void __init0()
{
    inNs = (Var)RT.var("clojure.core", "in-ns");
    nsName = (AFn)Symbol.intern(null, "galvotor.rbac.http.rate-limiter");
    coreNs = (AFn)Symbol.intern(null, "clojure.core");
    updateSlidingWindowVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "update-sliding-window");
    // Two arglists are recorded: state, client-id, limit and window-ms, and the same four followed
    // by clock-fn.
    updateSlidingWindowMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "state"), Symbol.intern(null, "client-id"), Symbol.intern(null, "limit"), Symbol.intern(null, "window-ms")), Tuple.create(Symbol.intern(null, "state"), Symbol.intern(null, "client-id"), Symbol.intern(null, "limit"), Symbol.intern(null, "window-ms"), Symbol.intern(null, "clock-fn"))
    })), RT.keyword(null, "line"), Integer.valueOf(6), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    sha256HexVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "sha256-hex");
    // :private true keeps sha256-hex from being referred into other namespaces. Its var is still
    // interned and bound here like any other.
    sha256HexMeta = (AFn)(RT.map(RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "s"))
    })), RT.keyword(null, "line"), Integer.valueOf(29), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    loopbackAddrVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "loopback-addr?");
    // Like sha256-hex, loopback-addr? is marked private and takes a single addr argument.
    loopbackAddrMeta = (AFn)(RT.map(RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "addr"))
    })), RT.keyword(null, "line"), Integer.valueOf(33), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    clientKeyVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "client-key");
    clientKeyMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "request"))
    })), RT.keyword(null, "line"), Integer.valueOf(38), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    addRateLimitHeadersVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "add-rate-limit-headers");
    // add-rate-limit-headers is private and takes response, limit, remaining and retry-after-ms,
    // in that order.
    addRateLimitHeadersMeta = (AFn)(RT.map(RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "response"), Symbol.intern(null, "limit"), Symbol.intern(null, "remaining"), Symbol.intern(null, "retry-after-ms"))
    })), RT.keyword(null, "line"), Integer.valueOf(42), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    sweepStaleKeysVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "sweep-stale-keys!");
    // The docstring describes an entry as expired only when every timestamp in it is older than
    // window-ms. Take a window of 60000 ms at time 100000: an entry holding timestamps 30000 and
    // 35000 is removed, but one still holding 45000 stays.
    sweepStaleKeysMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "rate-limit-state"), Symbol.intern(null, "window-ms")), Tuple.create(Symbol.intern(null, "rate-limit-state"), Symbol.intern(null, "window-ms"), Symbol.intern(null, "clock-fn"))
    })), RT.keyword(null, "doc"), "Removes entries from rate-limit-state whose entire timestamp vector has\n   expired (all timestamps are older than window-ms). Safe to call concurrently.", RT.keyword(null, "line"), Integer.valueOf(50), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    configToMiddlewareConfigVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "config->middleware-config");
    // Per this docstring, an empty hocon-config gives :enabled? true, :limit 20, :window-ms 60000
    // and :sweep-interval-ms 60000, because the sweep interval falls back to the window. Setting
    // only window-milliseconds to 30000 makes both :window-ms and :sweep-interval-ms 30000.
    configToMiddlewareConfigMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "hocon-config"))
    })), RT.keyword(null, "doc"), "Translates a raw HOCON config map (from [:rbac :rate-limit]) into the map\n   expected by wrap-rate-limit, applying defaults for any missing keys.\n\n   HOCON key mapping:\n     enabled                  -> :enabled?           (default true)\n     limit                    -> :limit              (default 20)\n     window-milliseconds      -> :window-ms          (default 60000)\n     include-headers          -> :include-headers?   (default true)\n     exclude-localhost         -> :exclude-localhost?  (default true)\n     sweep-interval-milliseconds -> :sweep-interval-ms (default window-ms)", RT.keyword(null, "line"), Integer.valueOf(61), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    sweepJobGroupVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "sweep-job-group");
    // There is no :arglists entry here, since sweep-job-group is bound to a string rather than a
    // function.
    sweepJobGroupMeta = (AFn)(RT.map(RT.keyword(null, "line"), Integer.valueOf(81), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    scheduleSweepVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "schedule-sweep!");
    // The arguments are the scheduler's interspaced function, the shared rate-limit-state and
    // rl-conf. Per the docstring, the call does nothing when rate limiting is disabled.
    scheduleSweepMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "interspaced"), Symbol.intern(null, "rate-limit-state"), Symbol.intern(null, "rl-conf"))
    })), RT.keyword(null, "doc"), "Schedules a periodic background job to remove stale keys from rate-limit-state.\n   interspaced is the TK SchedulerService function. No-ops when rate limiting is disabled.", RT.keyword(null, "line"), Integer.valueOf(83), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    stopSweepVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "stop-sweep!");
    // stop-sweep! takes only the scheduler's stop-jobs function, not the state or config.
    stopSweepMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "stop-jobs"))
    })), RT.keyword(null, "doc"), "Cancels the background sweep job. stop-jobs is the TK SchedulerService function.", RT.keyword(null, "line"), Integer.valueOf(101), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
    wrapRateLimitVar = (Var)RT.var("galvotor.rbac.http.rate-limiter", "wrap-rate-limit");
    // wrap-rate-limit takes the shared rate-limit-state and a config map. Per the docstring,
    // :exclude-localhost? skips limiting for loopback remote addresses and :clock-fn replaces the
    // clock in tests.
    wrapRateLimitMeta = (AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
        Tuple.create(Symbol.intern(null, "rate-limit-state"), Symbol.intern(null, "config"))
    })), RT.keyword(null, "doc"), "Sliding-window rate limiting middleware factory.\n   config keys:\n     :enabled?          boolean, default true\n     :limit             integer, default 20\n     :window-ms         integer, default 60000\n     :include-headers?  boolean, default true\n     :exclude-localhost? boolean, default true — skips limiting for loopback remote-addr\n     :clock-fn          optional arity for testing", RT.keyword(null, "line"), Integer.valueOf(106), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/rbac/http/rate_limiter.clj"));
}

// Rethrows any throwable unchecked, without wrapping it
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
{
    // The cast to T is unchecked and erased, so the original throwable leaves this method
    // unwrapped even when it is checked.
    throw (T)thrown;
}
}
