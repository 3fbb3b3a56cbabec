/*
 * Runs the activity service through its lifecycle and handles reports. init builds the database
 * handle, a fixed-size callback thread pool with a bounded queue, and an HTTP client, and stores
 * them in the context. start replays pending deliveries, schedules the requeue and purge jobs, and
 * mounts the subscription routes; stop cancels the jobs and drains the pool. report! and the other
 * service methods read db, executor and client from the context atom, so they work only once that
 * atom holds the entries init adds, while settings are read from the :activity config section at
 * call time.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.activity.services.ActivityService;
import galvotor.http.client.JdkHTTPClient;
import galvotor.trapperkeeper.services.ConfigService;
import galvotor.trapperkeeper.services.Lifecycle;
import galvotor.trapperkeeper.services.SchedulerService;
import galvotor.trapperkeeper.services.WebroutingService;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The ActivityService instance that activity-service constructs; settings under :activity. */
public final class services$activity_service_instance implements ActivityService, Lifecycle {
    /**
     * Vars are resolved when the class loads, but getRawRoot is read at each call, so a rebound
     * root takes effect on the next call.
     */
    static final Var makeDb = RT.var("galvotor.activity.services", "make-db");
    static final Var addUrlPrefix = RT.var("galvotor.activity.services", "add-url-prefix");
    static final Var defaultDbTimeout = RT.var("galvotor.activity.services", "default-db-timeout");
    static final Var defaultDbCheckTimeout = RT.var("galvotor.activity.services", "default-db-check-timeout");
    static final Var maxDelayMs = RT.var("galvotor.activity.callbacks", "max-delay-ms");
    static final Var requeueJobGroup = RT.var("galvotor.activity.callbacks", "requeue-job-group");
    static final Var requeueOverdue = RT.var("galvotor.activity.callbacks", "requeue-overdue-deliveries!");
    static final Var replayPending = RT.var("galvotor.activity.callbacks", "replay-pending-deliveries!");
    static final Var dispatchCallbacks = RT.var("galvotor.activity.callbacks", "dispatch-callbacks!");
    static final Var buildStoreEventsPayload = RT.var("galvotor.activity.postgres", "build-store-events-payload");
    static final Var storeEvents = RT.var("galvotor.activity.postgres", "store-events!");
    static final Var purgeJobGroup = RT.var("galvotor.activity.postgres.subscriptions", "delivery-purge-job-group");
    static final Var purgeOldDeliveries = RT.var("galvotor.activity.postgres.subscriptions", "purge-old-deliveries!");
    static final Var subscriptionRoutes = RT.var("galvotor.activity.http.subscription-routes", "subscription-routes");
    static final Var wrapErrorsWithExplanations = RT.var("galvotor.activity.http.middleware", "wrap-errors-with-explanations");
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    /**
     * Context keys that init writes and that the other methods read back.
     */
    static final Keyword DB = RT.keyword(null, "db");
    static final Keyword EXECUTOR = RT.keyword(null, "executor");
    static final Keyword HTTP_CLIENT = RT.keyword(null, "http-client");

    /**
     * Dependency services by keyword, such as :ConfigService, :SchedulerService and
     * :WebroutingService.
     */
    final IPersistentMap services;
    /**
     * ctx dereferences this atom on every call, so each method sees its current value.
     */
    final Atom context;

    public services$activity_service_instance(Object services, Object context) {
        this.services = (IPersistentMap) services;
        this.context = (Atom) context;
    }

    /**
     * Looks the key up afresh on every call and returns otherwise when the :activity section or
     * the key is missing.
     */
    Object setting(String key, Object otherwise) {
        ConfigService config = (ConfigService) services.valAt(RT.keyword(null, "ConfigService"));
        return RT.get(config.get_in_config(RT.vector(RT.keyword(null, "activity"))), RT.keyword(null, key), otherwise);
    }

    /**
     * The setting must be a Number; a configured 8 gives 8L, while a string value throws
     * ClassCastException.
     */
    long number(String key, long otherwise) {
        return ((Number) setting(key, otherwise)).longValue();
    }

    Object ctx(Keyword key) {
        return RT.get(context.deref(), key);
    }

    /**
     * Resolves the logger for galvotor.activity.services from the current factory on each call,
     * then logs at the level given as a keyword name such as "warn"; error may be null.
     */
    static void log(String level, Throwable error, String message) {
        Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(), "galvotor.activity.services");
        ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, level), error, message);
    }

    /**
     * Returns ctx with :db, :executor and :http-client added; no jobs, routes or deliveries start
     * here.
     */
    public Object init(Object ctx) {
        Object db = ((IFn) makeDb.getRawRoot()).invoke(setting("database", null), defaultDbTimeout.getRawRoot(), null);
        // callback-threads sets both the core and the maximum pool size, so the pool stays at a
        // fixed size (4 by default) and further tasks wait in the queue.
        int threads = (int) number("callback-threads", 4);
        // Bounded: submit-delivery-task! leaves a rejected delivery's row pending for the requeue job.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>((int) number("callback-queue-size", 1000)));
        // The nested assoc calls build a new context map and leave the incoming ctx as it was.
        return RT.assoc(RT.assoc(RT.assoc(ctx, DB, db), EXECUTOR, executor), HTTP_CLIENT, new JdkHTTPClient());
    }

    public Object start(Object ctx) {
        Object db = RT.get(ctx, DB), executor = RT.get(ctx, EXECUTOR), client = RT.get(ctx, HTTP_CLIENT);
        // The key and max attempts are read once here and captured by the scheduled jobs, so later
        // config changes do not reach those jobs until the next start.
        Object key = setting("encryption-key", null), maxAttempts = setting("callback-max-attempts", 5L);
        ((IFn) replayPending.getRawRoot()).invoke(db, key, executor, client, maxAttempts);
        SchedulerService scheduler = (SchedulerService) services.valAt(RT.keyword(null, "SchedulerService"));
        // Older than one capped backoff with the largest jitter (1.5x), so a row still waiting in
        // a running task's backoff is not taken as dropped.
        long cutoff = 2 * ((Number) maxDelayMs.getRawRoot()).longValue();
        // The job runs every requeue-interval-ms (60000 by default) in requeueJobGroup, the group
        // that stop uses to cancel it.
        scheduler.interspaced(number("requeue-interval-ms", 60000), new AFunction() {
            public Object invoke() {
                return ((IFn) requeueOverdue.getRawRoot()).invoke(db, key, executor, client, maxAttempts, cutoff);
            }
        }, requeueJobGroup.getRawRoot());
        // Retention defaults to 30 days; the purge job runs every delivery-purge-interval-ms,
        // which defaults to 3600000, one hour.
        Object retentionDays = setting("delivery-retention-days", 30L);
        scheduler.interspaced(number("delivery-purge-interval-ms", 3600000), new AFunction() {
            public Object invoke() {
                return ((IFn) purgeOldDeliveries.getRawRoot()).invoke(db, retentionDays);
            }
        }, purgeJobGroup.getRawRoot());
        WebroutingService web = (WebroutingService) services.valAt(RT.keyword(null, "WebroutingService"));
        RbacConsumerService rbac = (RbacConsumerService) services.valAt(RT.keyword(null, "RbacConsumerService"));
        // The routes receive the db, the key and the RBAC service; they are wrapped so errors come
        // back with explanations, then mounted under this service's configured route prefix.
        Object routes = ((IFn) subscriptionRoutes.getRawRoot()).invoke(db, key, rbac);
        web.add_ring_handler(this, ((IFn) addUrlPrefix.getRawRoot()).invoke(web.get_route(this),
                ((IFn) wrapErrorsWithExplanations.getRawRoot()).invoke(routes)));
        log("info", null, "Activity service started");
        return ctx;
    }

    public Object stop(Object ctx) {
        // The jobs are stopped before the pool shuts down, so no scheduled requeue submits work to
        // a terminated executor.
        SchedulerService scheduler = (SchedulerService) services.valAt(RT.keyword(null, "SchedulerService"));
        scheduler.stop_jobs(requeueJobGroup.getRawRoot());
        scheduler.stop_jobs(purgeJobGroup.getRawRoot());
        // Null when the context has no executor, for example if init did not complete; in that
        // case only the jobs are stopped.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) RT.get(ctx, EXECUTOR);
        if (executor != null) {
            // shutdown lets queued and running deliveries finish; whatever remains after 10
            // seconds is cancelled with shutdownNow, which interrupts running tasks and drops
            // queued ones.
            executor.shutdown();
            try {
                if (!executor.awaitTermination(10, TimeUnit.SECONDS)) executor.shutdownNow();
            } catch (InterruptedException e) {
                // If interrupted while waiting, the pool is forced down and the interrupt flag is
                // restored so the caller still sees it.
                executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
        return ctx;
    }

    /**
     * Runs SELECT 1 in the common ForkJoinPool and waits up to the default check timeout in
     * milliseconds; a timeout, an exception or a null result marks the database down.
     */
    public Object status(Object level) {
        Object db = ctx(DB);
        long timeout = ((Number) defaultDbCheckTimeout.getRawRoot()).longValue();
        boolean dbUp;
        try {
            dbUp = CompletableFuture.supplyAsync(() -> ((IFn) query.getRawRoot()).invoke(db, RT.vector("SELECT 1")))
                    .get(timeout, TimeUnit.MILLISECONDS) != null;
        } catch (Exception e) {
            log("warn", e, "Activity database check failed");
            dbUp = false;
        }
        // The state is :running or :error depending on the database check, and the status also
        // reports how many callback tasks are waiting in the executor queue.
        return RT.map(RT.keyword(null, "state"), RT.keyword(null, dbUp ? "running" : "error"),
                RT.keyword(null, "status"), RT.map(RT.keyword(null, "db-up?"), dbUp,
                        RT.keyword(null, "submission-queue-depth"), get_submission_queue_depth()));
    }

    /**
     * Normalises the bundle, stores the commit, its events and its pending deliveries in one call,
     * and then dispatches the returned deliveries. Dispatch happens only after store-events! has
     * returned, so callbacks go out only for rows already written. Returns nil.
     */
    public Object report_BANG_(Object eventBundle) {
        Object db = ctx(DB);
        Object eventData = ((IFn) buildStoreEventsPayload.getRawRoot()).invoke(eventBundle);
        // When the setting is absent, the maximum number of subscriptions per event falls back to
        // store-events!'s own default constant.
        Object deliveries = ((IFn) storeEvents.getRawRoot()).invoke(db, eventData,
                setting("callback-max-subscriptions-per-event", postgres$store_events_BANG_.DEFAULT_MAX_SUBSCRIPTIONS));
        ((IFn) dispatchCallbacks.getRawRoot()).invoke(db, setting("encryption-key", null), ctx(EXECUTOR),
                ctx(HTTP_CLIENT), deliveries, setting("callback-max-attempts", 5L));
        return null;
    }

    public Object get_submission_queue_depth() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) ctx(EXECUTOR);
        // Returns 0 when the context holds no executor; only queued tasks are counted, not running
        // ones.
        return executor == null ? 0 : executor.getQueue().size();
    }

    public Object get_callback_executor() {
        // The same pool that report! and the scheduled requeue job submit deliveries to.
        return ctx(EXECUTOR);
    }

    /**
     * Runs a requeue pass on demand with the caller's age in milliseconds, using current config
     * values rather than the ones start captured.
     */
    public Object requeue_overdue_deliveries_BANG_(Object ageMs) {
        return ((IFn) requeueOverdue.getRawRoot()).invoke(ctx(DB), setting("encryption-key", null), ctx(EXECUTOR),
                ctx(HTTP_CLIENT), setting("callback-max-attempts", 5L), ageMs);
    }
}
