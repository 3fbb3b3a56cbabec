/*
 * Sets up the galvotor.activity.callbacks namespace, which delivers webhook callbacks. The static
 * block first fills the const__ fields through __init0, then runs load with namespace and
 * class-loader bindings pushed. load enters the namespace with in-ns, runs the namespace's loading
 * function and a transaction step, and then binds each var's root in a fixed order. The two delay
 * constants come first, then function objects for jitter, sleeping, HTTP error classification,
 * single and retried delivery, payload building, event-type extraction, task execution,
 * submission, dispatch, the requeue job group and the two recovery entry points. load reads only
 * fields that __init0 assigns, so the two must run in that order.
 */
package galvotor.activity;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Callback delivery (webhook): find matching subscriptions, POST with HMAC signature,
 * retry with exponential backoff and jitter.
 */
public class callbacks__init {
    static {
        // __init0 must come first because load reads only the const__ fields that __init0 assigns.
        // If the two calls were swapped, load would dereference null fields and class
        // initialization would fail.
        __init0();
        // Pushes thread bindings for the current namespace and class loader so that load()
        // resolves names inside galvotor.activity.callbacks; the finally below pops them even
        // when load() throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.callbacks__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    /**
     * Runs the namespace body. Vars are bound one after another in the order below, so any code
     * that reads one of these vars while loading is still in progress sees only the roots already
     * bound.
     */
    public static void load() {
        try {
            // Namespace bootstrap
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            // in-ns has just made galvotor.activity.callbacks the current namespace; this runs the
            // namespace's loading function object.
            new callbacks$loading__6814__auto____2536().invoke();
            // const__1 is the symbol for this namespace and const__2 is clojure.core, so they
            // differ and callbacks$fn__9902 runs inside a LockingTransaction. That is Clojure's
            // STM transaction, which may rerun the callable if it conflicts with another
            // transaction.
            if (!((Symbol) const__1).equals(const__2))
                LockingTransaction.runInTransaction((Callable) new callbacks$fn__9902());

            // Define-forms: private/public vars
            {
                // retry-base-delay-ms is private and bound to the boxed Long 1000 from const__11.
                // According to the jitter doc string, jitter applied to a 1000 ms delay yields a
                // value in [500, 1500) ms.
                Var var = const__3;
                var.setMeta((IPersistentMap) const__10);
                var.bindRoot(const__11);
            }
            {
                // max-delay-ms is public, since its metadata has no :private key, and is bound to
                // 300000. The doc string calls this the five-minute cap applied before jitter.
                // Because jitter can multiply by just under 1.5 after the cap, one wait can reach
                // just under 450000 ms.
                Var var = const__12;
                var.setMeta((IPersistentMap) const__15);
                var.bindRoot(const__16);
            }
            {
                // jitter is private and takes one argument, base-delay. Per its doc string, a base
                // of 2000 comes back somewhere in [1000, 3000).
                Var var = const__17;
                var.setMeta((IPersistentMap) const__21);
                var.bindRoot(new callbacks$jitter());
            }
            {
                // sleep-ms is public and takes a single ms argument; its metadata carries no doc
                // string.
                Var var = const__22;
                var.setMeta((IPersistentMap) const__25);
                var.bindRoot(new callbacks$sleep_ms());
            }
            {
                // permanent-http-error? is private and takes a status. Per its doc string, a 404
                // counts as permanent and is not retried, while 429 and any 5xx status are treated
                // as transient and stay eligible for back-off retries.
                Var var = const__26;
                var.setMeta((IPersistentMap) const__29);
                var.bindRoot(new callbacks$permanent_http_error_QMARK_());
            }
            {
                // deliver-once is public and takes the http client, callback URL, secret and
                // payload. Per its doc string, it returns a map with :success and has to handle
                // both a response carrying :status and one carrying :error.
                Var var = const__30;
                var.setMeta((IPersistentMap) const__33);
                var.bindRoot(new callbacks$deliver_once());
            }
            {
                // deliver-with-retry is private. According to its doc string, max-attempts counts
                // the first try, so a value of 3 means one initial POST plus at most two retries.
                // Each backoff wait is capped at max-delay-ms before jitter is applied.
                Var var = const__34;
                var.setMeta((IPersistentMap) const__37);
                var.bindRoot(new callbacks$deliver_with_retry());
            }
            {
                // build-callback-payload is public and takes a subscription id and the event data
                // map from which the subscriber JSON is built.
                Var var = const__38;
                var.setMeta((IPersistentMap) const__41);
                var.bindRoot(new callbacks$build_callback_payload());
            }
            {
                // what-values is public. Per its doc string, an empty result is meaningful: when
                // event data carries no :what values, only subscriptions whose event_types are
                // NULL match. Subscriptions with an explicit filter then do not fire.
                Var var = const__42;
                var.setMeta((IPersistentMap) const__45);
                var.bindRoot(new callbacks$what_values());
            }
            {
                // run-delivery-task! is public so that its logic can be called without an
                // ExecutorService. Per its doc string, it rereads delivery_failing from the
                // database at run time and derives effective-max from that value. Two tasks racing
                // on one subscription therefore both act on the current flag rather than on their
                // own dispatch-time snapshots.
                Var var = const__46;
                var.setMeta((IPersistentMap) const__49);
                var.bindRoot(new callbacks$run_delivery_task_BANG_());
            }
            {
                // submit-delivery-task! is private. Per its doc string, each delivery map needs
                // :id, :subscription_id, :callback_url and :payload. The secret is fetched only
                // inside the task, and a task the executor rejects leaves its row status='pending'
                // for the requeue job or the startup replay to pick up.
                Var var = const__50;
                var.setMeta((IPersistentMap) const__53);
                var.bindRoot(new callbacks$submit_delivery_task_BANG_());
            }
            {
                // dispatch-callbacks! is public and takes the deliveries vector that the store
                // step returns. Per its doc string, it is meant to run after the delivery rows are
                // committed, so every submitted task refers to a row that already exists.
                Var var = const__54;
                var.setMeta((IPersistentMap) const__57);
                var.bindRoot(new callbacks$dispatch_callbacks_BANG_());
            }
            {
                // requeue-job-group carries only source position metadata and no arglists, because
                // its root is a plain value: the keyword :callback-requeue-job-group held in
                // const__61.
                Var var = const__58;
                var.setMeta((IPersistentMap) const__60);
                var.bindRoot(const__61);
            }
            {
                // requeue-overdue-deliveries! is public and takes age-ms. Per its doc string, it
                // resubmits pending rows older than age-ms. Its doc string calls a duplicate
                // submission of a still-queued delivery harmless, because the second task's
                // database UPDATE changes nothing.
                Var var = const__62;
                var.setMeta((IPersistentMap) const__65);
                var.bindRoot(new callbacks$requeue_overdue_deliveries_BANG_());
            }
            {
                // replay-pending-deliveries! is bound last. Per its doc string, it reloads every
                // pending row at startup and resubmits it using the payload stored in the row,
                // without querying subscriptions.
                Var var = const__66;
                var.setMeta((IPersistentMap) const__69);
                var.bindRoot(new callbacks$replay_pending_deliveries_BANG_());
            }
        } catch (Throwable t) {
            // Util.sneakyThrow rethrows the original Throwable unchanged, including checked
            // exceptions, so a failed load surfaces from the static initializer with its real
            // cause instead of a wrapper added here.
            throw Util.sneakyThrow(t);
        }
    }

    /**
     * RT.var finds or interns each var in its namespace, so after this method every var exists,
     * still unbound, before load assigns roots and metadata. Every metadata map and constant is
     * built exactly once here.
     */
    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.activity.callbacks");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.activity.callbacks", "retry-base-delay-ms");
        // Metadata for retry-base-delay-ms: the private flag plus source position keys, with no
        // doc string or arglists because the var holds a number rather than a function.
        const__10 =
            (AFn)
                RT.map(
                    RT.keyword(null, "private"), Boolean.TRUE,
                    RT.keyword(null, "line"), 13,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        // Stored in an Object-typed field as a boxed Long, which bindRoot later takes as the var's
        // root value unchanged.
        const__11 = 1000L;
        const__12 = (Var) RT.var("galvotor.activity.callbacks", "max-delay-ms");
        // This doc string notes that another namespace reads max-delay-ms to compute its requeue
        // cutoff. Renaming or removing the var therefore affects code beyond this namespace.
        const__15 =
            (AFn)
                RT.map(
                    RT.keyword(null, "line"), 15,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj",
                    RT.keyword(null, "doc"),
                    "Upper bound on per-attempt backoff delay before jitter (5 minutes).\n   Also used by services.clj to compute a safe requeue cutoff.");
        // 300000 milliseconds, the five minutes the doc string above describes.
        const__16 = 300000L;
        const__17 = (Var) RT.var("galvotor.activity.callbacks", "jitter");
        // :arglists is a list holding one tuple per arity; jitter has a single arity with the one
        // parameter base-delay.
        const__21 =
            (AFn)
                RT.map(
                    RT.keyword(null, "private"), Boolean.TRUE,
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "base-delay")))),
                    RT.keyword(null, "doc"),
                    "Apply multiplicative jitter to base-delay: multiplies by a uniform random\n   value in [0.5, 1.5), producing an output in [0.5 \u00d7 base, 1.5 \u00d7 base).",
                    RT.keyword(null, "line"), 20,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        // sleep-ms has no :private entry in its metadata, unlike jitter, so it can be referred to
        // from other namespaces.
        const__22 = (Var) RT.var("galvotor.activity.callbacks", "sleep-ms");
        const__25 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "ms")))),
                    RT.keyword(null, "line"), 27,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        // The trailing ? belongs to the var's name; the function object class spells it as
        // _QMARK_.
        const__26 = (Var) RT.var("galvotor.activity.callbacks", "permanent-http-error?");
        const__29 =
            (AFn)
                RT.map(
                    RT.keyword(null, "private"), Boolean.TRUE,
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "status")))),
                    RT.keyword(null, "doc"),
                    "Returns true for HTTP status codes that indicate a permanent client error \u2014\n   the receiver will reject the request regardless of when it is retried.\n   429 Too Many Requests is excluded: it is a transient rate-limit signal that\n   should be retried after back-off. 5xx server errors are also excluded because\n   they are transient by definition.",
                    RT.keyword(null, "line"), 36,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__30 = (Var) RT.var("galvotor.activity.callbacks", "deliver-once");
        // One arity with four parameters, in the order http-client, callback-url, secret, payload;
        // callers must pass them positionally in that order.
        const__33 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "http-client"),
                                        Symbol.intern(null, "callback-url"),
                                        Symbol.intern(null, "secret"),
                                        Symbol.intern(null, "payload")))),
                    RT.keyword(null, "doc"),
                    "POST payload to callback-url with HMAC signature. Returns {:success bool, ...}.\n   The PE async HTTP client returns either a NormalResponse {:status int ...} or an\n   ErrorResponse {:error Exception ...} \u2014 both must be handled explicitly.",
                    RT.keyword(null, "line"), 45,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__34 = (Var) RT.var("galvotor.activity.callbacks", "deliver-with-retry");
        // deliver-with-retry takes a subscription map rather than a URL and secret, unlike
        // deliver-once, and is private, so other namespaces reach retrying only through the task
        // functions.
        const__37 =
            (AFn)
                RT.map(
                    RT.keyword(null, "private"), Boolean.TRUE,
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "http-client"),
                                        Symbol.intern(null, "subscription"),
                                        Symbol.intern(null, "payload"),
                                        Symbol.intern(null, "max-attempts")))),
                    RT.keyword(null, "doc"),
                    "Attempt delivery up to max-attempts times (total, including the first) with\n   exponential backoff + jitter. Backoff is capped at max-delay-ms per attempt.",
                    RT.keyword(null, "line"), 69,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__38 = (Var) RT.var("galvotor.activity.callbacks", "build-callback-payload");
        const__41 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "subscription-id"),
                                        Symbol.intern(null, "event-data")))),
                    RT.keyword(null, "doc"),
                    "Construct the JSON payload sent to subscribers from the event data map\n   produced by `postgres/build-store-events-payload`.",
                    RT.keyword(null, "line"), 118,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__42 = (Var) RT.var("galvotor.activity.callbacks", "what-values");
        const__45 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "event-data")))),
                    RT.keyword(null, "doc"),
                    "Extract the set of `what` strings from the events in event-data.\n   When the set is empty (e.g. v1 event bundles that carry no :what field),\n   find-matching-subscriptions-batch restricts matches to subscriptions with\n   NULL event_types (wildcards) \u2014 subscriptions with an explicit event_types\n   filter do not fire because there is no :what value to compare against.",
                    RT.keyword(null, "line"), 138,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__46 = (Var) RT.var("galvotor.activity.callbacks", "run-delivery-task!");
        // The doc string separates the configured ceiling, max-attempts, from effective-max, which
        // is derived from the freshly read flag. Callers pass the ceiling, never a precomputed
        // limit.
        const__49 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "db"),
                                        Symbol.intern(null, "encryption-key"),
                                        Symbol.intern(null, "http-client"),
                                        Symbol.intern(null, "delivery"),
                                        Symbol.intern(null, "max-attempts")))),
                    RT.keyword(null, "doc"),
                    "Execute a single callback delivery. Separated from submit-delivery-task! so the\n   inner logic can be unit-tested without constructing an ExecutorService.\n\n   Reads delivery_failing from the database at execution time via\n   get-subscription-for-delivery rather than relying on the stale snapshot captured\n   when the task was submitted. This closes the race where two concurrent tasks for\n   the same subscription (e.g. original dispatch racing with a requeue) each captured\n   a different value of delivery_failing and then disagreed on effective-max or on\n   which circuit-breaker state transition to apply after the attempt.\n\n   max-attempts is the configured ceiling; effective-max is derived from the\n   freshly-read delivery_failing flag inside this function.",
                    RT.keyword(null, "line"), 147,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__50 = (Var) RT.var("galvotor.activity.callbacks", "submit-delivery-task!");
        // The executor and http-client parameter symbols carry :tag metadata naming
        // ExecutorService and HTTPClient. These are type hints on those arguments, not extra
        // parameters.
        const__53 =
            (AFn)
                RT.map(
                    RT.keyword(null, "private"), Boolean.TRUE,
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "db"),
                                        Symbol.intern(null, "encryption-key"),
                                        ((IObj)
                                                Symbol.intern(null, "executor"))
                                            .withMeta(
                                                (IPersistentMap)
                                                    RT.map(
                                                        RT.keyword(null, "tag"),
                                                        Symbol.intern(null, "ExecutorService"))),
                                        ((IObj)
                                                Symbol.intern(null, "http-client"))
                                            .withMeta(
                                                (IPersistentMap)
                                                    RT.map(
                                                        RT.keyword(null, "tag"),
                                                        Symbol.intern(null, "HTTPClient"))),
                                        Symbol.intern(null, "delivery"),
                                        Symbol.intern(null, "max-attempts")))),
                    RT.keyword(null, "doc"),
                    "Submit a single callback delivery to the executor. Each delivery map must contain\n   :id :subscription_id :callback_url :payload. The secret and delivery_failing flag\n   are fetched inside the task (via run-delivery-task!) so that decrypted bytes are\n   not held on the heap for queued tasks that may be dropped by the bounded-queue\n   RejectedExecutionHandler, and so that the circuit-breaker state is read at\n   execution time rather than from the stale dispatch-time snapshot.\n\n   If the executor rejects the task (queue full or shutting down), the delivery row\n   remains status='pending' in the DB. On the next startup, replay-pending-deliveries!\n   will re-submit it. During normal operation the periodic requeue job re-submits rows\n   whose updated_at is older than the requeue interval.",
                    RT.keyword(null, "line"), 227,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__54 = (Var) RT.var("galvotor.activity.callbacks", "dispatch-callbacks!");
        // Same parameter shape as submit-delivery-task!, except that it takes a deliveries vector
        // in place of one delivery map.
        const__57 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "db"),
                                        Symbol.intern(null, "encryption-key"),
                                        ((IObj)
                                                Symbol.intern(null, "executor"))
                                            .withMeta(
                                                (IPersistentMap)
                                                    RT.map(
                                                        RT.keyword(null, "tag"),
                                                        Symbol.intern(null, "ExecutorService"))),
                                        ((IObj)
                                                Symbol.intern(null, "http-client"))
                                            .withMeta(
                                                (IPersistentMap)
                                                    RT.map(
                                                        RT.keyword(null, "tag"),
                                                        Symbol.intern(null, "HTTPClient"))),
                                        Symbol.intern(null, "deliveries"),
                                        Symbol.intern(null, "max-attempts")))),
                    RT.keyword(null, "doc"),
                    "Submit pre-computed callback deliveries to the executor asynchronously.\n   Intended to be called from the reporting thread after store-events! commits\n   the delivery rows. deliveries is the vector returned by store-events!.\n   effective-max is computed inside run-delivery-task! from the freshly-read\n   delivery_failing flag, not from the snapshot in the delivery map.",
                    RT.keyword(null, "line"), 244,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__58 = (Var) RT.var("galvotor.activity.callbacks", "requeue-job-group");
        // Only source position keys: no doc string, no arglists and no private flag, so
        // requeue-job-group is public.
        const__60 =
            (AFn)
                RT.map(
                    RT.keyword(null, "line"), 254,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        // The keyword is interned once, so every read of requeue-job-group returns this identical
        // keyword instance.
        const__61 = (Keyword) RT.keyword(null, "callback-requeue-job-group");
        const__62 = (Var) RT.var("galvotor.activity.callbacks", "requeue-overdue-deliveries!");
        // The last parameter is age-ms, the minimum age a pending row must reach before this job
        // resubmits it.
        const__65 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "db"),
                                        Symbol.intern(null, "encryption-key"),
                                        ((IObj)
                                                Symbol.intern(null, "executor"))
                                            .withMeta(
                                                (IPersistentMap)
                                                    RT.map(
                                                        RT.keyword(null, "tag"),
                                                        Symbol.intern(null, "ExecutorService"))),
                                        ((IObj)
                                                Symbol.intern(null, "http-client"))
                                            .withMeta(
                                                (IPersistentMap)
                                                    RT.map(
                                                        RT.keyword(null, "tag"),
                                                        Symbol.intern(null, "HTTPClient"))),
                                        Symbol.intern(null, "max-attempts"),
                                        Symbol.intern(null, "age-ms")))),
                    RT.keyword(null, "doc"),
                    "Periodic job: find pending delivery rows older than age-ms and re-submit them\n   to the executor. Recovers deliveries dropped by the bounded queue under sustained\n   load without requiring a service restart. Idempotent \u2014 if a delivery is already\n   queued (e.g. still waiting in the executor), the executor task will attempt to\n   mark it delivered and the DB UPDATE is a no-op.",
                    RT.keyword(null, "line"), 256,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
        const__66 = (Var) RT.var("galvotor.activity.callbacks", "replay-pending-deliveries!");
        // Takes no age argument, unlike the periodic requeue, because at startup every pending row
        // is replayed regardless of age.
        const__69 =
            (AFn)
                RT.map(
                    RT.keyword(null, "arglists"),
                        PersistentList.create(
                            Arrays.asList(
                                    Tuple.create(
                                        Symbol.intern(null, "db"),
                                        Symbol.intern(null, "encryption-key"),
                                        ((IObj)
                                                Symbol.intern(null, "executor"))
                                            .withMeta(
                                                (IPersistentMap)
                                                    RT.map(
                                                        RT.keyword(null, "tag"),
                                                        Symbol.intern(null, "ExecutorService"))),
                                        ((IObj)
                                                Symbol.intern(null, "http-client"))
                                            .withMeta(
                                                (IPersistentMap)
                                                    RT.map(
                                                        RT.keyword(null, "tag"),
                                                        Symbol.intern(null, "HTTPClient"))),
                                        Symbol.intern(null, "max-attempts")))),
                    RT.keyword(null, "doc"),
                    "Load all pending delivery rows from the DB and re-submit them to the executor.\n   Called at startup to recover deliveries that were not completed before the\n   previous shutdown (or crash). The payload is already stored in the DB row;\n   no subscription query is needed.",
                    RT.keyword(null, "line"), 276,
                    RT.keyword(null, "column"), 1,
                    RT.keyword(null, "file"), "galvotor/activity/callbacks.clj");
    }

    /**
     * Each const__ field is assigned exactly once by __init0 and then read by load; the order of
     * these declarations has no bearing on the order of assignment.
     */
    public static AFn const__15;
    public static AFn const__25;
    public static AFn const__41;
    public static AFn const__60;
    public static AFn const__10;
    public static Var const__66;
    public static AFn const__1;
    public static Var const__22;
    public static AFn const__45;
    public static AFn const__49;
    public static AFn const__37;
    public static Var const__3;
    public static AFn const__21;
    public static Var const__17;
    public static Var const__0;
    public static AFn const__53;
    public static Var const__54;
    /**
     * Typed Keyword because its value is bound directly as requeue-job-group's root, not used as a
     * metadata key.
     */
    public static Keyword const__61;
    /**
     * Typed Object because it holds a boxed number that is passed straight to bindRoot.
     */
    public static Object const__16;
    public static AFn const__57;
    public static Var const__50;
    public static Var const__58;
    public static AFn const__65;
    public static AFn const__2;
    public static Var const__12;
    public static AFn const__69;
    public static Var const__62;
    public static Var const__30;
    public static Var const__38;
    public static Object const__11;
    public static AFn const__33;
    public static Var const__46;
    public static Var const__34;
    public static Var const__42;
    public static Var const__26;
    public static AFn const__29;
}
