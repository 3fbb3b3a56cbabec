/*
 * Sets up the galvotor.activity.services namespace when the class is first initialised. The static
 * block fills the public static fields with vars, symbols, keywords and metadata maps through
 * __init0, pushes thread bindings for the namespace and loader, runs load, then pops those
 * bindings. load switches to the namespace and sets each var's metadata and root in turn. It then
 * assembles the ActivityService protocol map with its five method vars, and binds activity-service
 * and initdb to new objects last. load reads only fields that __init0 has filled, so __init0 must
 * run first.
 */
package galvotor.activity;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Numbers;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loader class for the galvotor.activity.services namespace. The static block fills the fields,
 * then runs load() once, when the class is first initialised.
 */
public class services__init {
    /**
     * Core vars such as in-ns are held as Var objects and dereferenced with getRawRoot at each
     * call in load, so the function used is whatever root the var holds at that moment.
     */
    public static Var inNsVar;
    /**
     * Symbol naming this namespace; load passes it to in-ns and compares it with the clojure.core
     * symbol.
     */
    public static AFn servicesNsSymbol;
    public static AFn clojureCoreSymbol;
    /**
     * Var in this namespace whose root load sets to the value held at that moment by the
     * same-named var in galvotor.activity.reporting; later changes to the reporting var's root are
     * not seen through this var.
     */
    public static Var activityReportingServiceVar;
    public static AFn activityReportingServiceMeta;
    public static Var reportingActivityReportingServiceVar;
    public static Var defaultDbSpecVar;
    public static AFn defaultDbSpecMeta;
    /**
     * Map with :subprotocol, :subname, :user and :password keys, built once in __init0 and bound
     * as the root of default-db-spec.
     */
    public static AFn defaultDbSpecValue;
    public static Var defaultDbTimeoutVar;
    public static AFn defaultDbTimeoutMeta;
    public static Var defaultDbCheckTimeoutVar;
    public static AFn defaultDbCheckTimeoutMeta;
    /**
     * Private var whose metadata lists one arity of three arguments: db-config, db-timeout and
     * replication-mode.
     */
    public static Var makeDbVar;
    public static AFn makeDbMeta;
    public static Var addUrlPrefixVar;
    /**
     * Shared :doc keyword, used as a key in the metadata maps below and to set the protocol var's
     * :doc to nil in load.
     */
    public static Keyword docKeyword;
    public static AFn addUrlPrefixMeta;
    public static Object activityServiceClass;
    /**
     * Used in load to assoc :doc nil onto the ActivityService var's metadata, so that var carries
     * no doc string.
     */
    public static Var alterMetaVar;
    public static Var activityServiceProtocolVar;
    public static Var assocVar;
    /**
     * Invoked through the Var itself rather than its root; a Var is an IFn that forwards the call
     * to its current value, here with the protocol var and protocolSigs.
     */
    public static Var assertSameProtocolVar;
    /**
     * Five method-name symbols, each carrying :doc and :arglists metadata, passed to
     * assert-same-protocol in load.
     */
    public static ISeq protocolSigs;
    /**
     * Applies merge to the protocol var's root with the assembled map, so keys already on the root
     * stay unless the new map supplies the same key, in which case the new value wins.
     */
    public static Var alterVarRootVar;
    public static Var mergeVar;
    /**
     * Base protocol map with :on as the interface name symbol and :on-interface as the interface
     * class; load assocs :sigs, :var, :method-map and :method-builders onto it before merging.
     */
    public static AFn protocolMap;
    public static Keyword sigsKeyword;
    /**
     * Maps each method keyword to its signature map of :tag nil, :name symbol with metadata,
     * :arglists and :doc; stored under :sigs.
     */
    public static AFn methodSigs;
    public static Keyword varKeyword;
    public static Keyword methodMapKeyword;
    /**
     * Maps each of the five method keywords to itself; stored under :method-map.
     */
    public static AFn methodMap;
    /**
     * Key under which load stores a map from each interned method var to a new function object
     * built for that method.
     */
    public static Keyword methodBuildersKeyword;
    /**
     * intern is called with the value of *ns* at that moment, which in-ns at the start of load has
     * set to this namespace, so the five method vars are created in galvotor.activity.services.
     */
    public static Var internVar;
    public static Var nsVar;
    public static Var withMetaVar;
    /**
     * Fields come in pairs per method: the SymbolWithMeta symbol names the var interned in the
     * current namespace, and the MethodSig map, merged with {:protocol ActivityService var},
     * becomes that var's metadata.
     */
    public static AFn statusSymbolWithMeta;
    public static AFn statusMethodSig;
    public static Keyword protocolKeyword;
    public static AFn queueDepthSymbolWithMeta;
    public static AFn queueDepthMethodSig;
    public static AFn reportSymbolWithMeta;
    public static AFn reportMethodSig;
    public static AFn requeueSymbolWithMeta;
    public static AFn requeueMethodSig;
    public static AFn executorSymbolWithMeta;
    public static AFn executorMethodSig;
    /**
     * Called with the protocol var's root only after alter-var-root, so it works from the map
     * holding the new :method-builders; calling it earlier would use the old root.
     */
    public static Var resetMethodsVar;
    public static AFn activityServiceSymbol;
    public static Var activityServiceInstanceVar;
    public static AFn activityServiceMeta;
    public static Var initdbVar;
    public static AFn initdbMeta;

    /**
     * Runs the namespace body top to bottom; any throwable from a step stops the remaining steps
     * and is passed through rethrow, so checked exceptions leave load without being wrapped.
     */
    public static void load() {
        try {
            // (in-ns 'galvotor.activity.services)
            ((IFn)inNsVar.getRawRoot()).invoke(servicesNsSymbol);
            new services$loading__6814__auto____169().invoke();
            // servicesNsSymbol is galvotor.activity.services, never equal to clojure.core, so the
            // transaction below always runs here.
            if(!((Symbol)servicesNsSymbol).equals(clojureCoreSymbol)) {
                // Record the namespace as loaded
                LockingTransaction.runInTransaction((Callable)new services$fn__26503());
            }
            // activity-reporting-service, taken from galvotor.activity.reporting
            Var activityReportingService = activityReportingServiceVar;
            // Each def follows the same order of setMeta then bindRoot; the metadata records the
            // var's line, column and file in galvotor/activity/services.clj.
            activityReportingService.setMeta((IPersistentMap)activityReportingServiceMeta);
            // getRawRoot reads the reporting var's root at this moment, so
            // galvotor.activity.reporting must have bound it before this step for a real value to
            // be copied.
            activityReportingService.bindRoot(reportingActivityReportingServiceVar.getRawRoot());
            // default-db-spec
            Var defaultDbSpec = defaultDbSpecVar;
            defaultDbSpec.setMeta((IPersistentMap)defaultDbSpecMeta);
            defaultDbSpec.bindRoot(defaultDbSpecValue);
            // default-db-timeout (* 30 1000)
            Var defaultDbTimeout = defaultDbTimeoutVar;
            defaultDbTimeout.setMeta((IPersistentMap)defaultDbTimeoutMeta);
            // Numbers.multiply on the two longs gives 30 * 1000 = 30000, boxed by Numbers.num;
            // Numbers.multiply throws on long overflow, which these small factors cannot reach.
            defaultDbTimeout.bindRoot(Numbers.num(Numbers.multiply(30L, 1000L)));
            // default-db-check-timeout (* 5 1000)
            Var defaultDbCheckTimeout = defaultDbCheckTimeoutVar;
            defaultDbCheckTimeout.setMeta((IPersistentMap)defaultDbCheckTimeoutMeta);
            // Same pattern as the timeout above: 5 * 1000 = 5000, boxed before binding.
            defaultDbCheckTimeout.bindRoot(Numbers.num(Numbers.multiply(5L, 1000L)));
            // private make-db [db-config db-timeout replication-mode]
            Var makeDb = makeDbVar;
            makeDb.setMeta((IPersistentMap)makeDbMeta);
            // The root is a fresh services$make_db instance; the metadata marks the var private
            // with the three-argument arglist from __init0.
            makeDb.bindRoot(new services$make_db());
            // private add-url-prefix [prefix app]
            Var addUrlPrefix = addUrlPrefixVar;
            addUrlPrefix.setMeta((IPersistentMap)addUrlPrefixMeta);
            // Bound with metadata holding its doc string, which says a missing prefix returns the
            // original handler unchanged.
            addUrlPrefix.bindRoot(new services$add_url_prefix());
            // Protocol ActivityService
            new services$fn__26519().invoke();
            ((IFn)alterMetaVar.getRawRoot()).invoke(activityServiceProtocolVar, assocVar.getRawRoot(), docKeyword, null);
            ((IFn)assertSameProtocolVar).invoke(activityServiceProtocolVar, protocolSigs);
            // Merge the protocol description (interface, sigs, var, method map and method builders) into the protocol var
            ((IFn)alterVarRootVar.getRawRoot()).invoke(activityServiceProtocolVar, mergeVar.getRawRoot(), ((IFn)assocVar.getRawRoot()).invoke(protocolMap, sigsKeyword, methodSigs, varKeyword, activityServiceProtocolVar, methodMapKeyword, methodMap, methodBuildersKeyword, RT.map(((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(statusSymbolWithMeta, ((IFn)mergeVar.getRawRoot()).invoke(statusMethodSig, RT.mapUniqueKeys(protocolKeyword, activityServiceProtocolVar)))), new services$fn__26522(), ((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(queueDepthSymbolWithMeta, ((IFn)mergeVar.getRawRoot()).invoke(queueDepthMethodSig, RT.mapUniqueKeys(protocolKeyword, activityServiceProtocolVar)))), new services$fn__26535(), ((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(reportSymbolWithMeta, ((IFn)mergeVar.getRawRoot()).invoke(reportMethodSig, RT.mapUniqueKeys(protocolKeyword, activityServiceProtocolVar)))), new services$fn__26546(), ((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(requeueSymbolWithMeta, ((IFn)mergeVar.getRawRoot()).invoke(requeueMethodSig, RT.mapUniqueKeys(protocolKeyword, activityServiceProtocolVar)))), new services$fn__26559(), ((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(executorSymbolWithMeta, ((IFn)mergeVar.getRawRoot()).invoke(executorMethodSig, RT.mapUniqueKeys(protocolKeyword, activityServiceProtocolVar)))), new services$fn__26572())));
            ((IFn)resetMethodsVar.getRawRoot()).invoke(activityServiceProtocolVar.getRawRoot());
            // activity-service
            Var activityService = activityServiceInstanceVar;
            // Bound only after the protocol var has been merged and its methods reset, so the
            // object below is created after the protocol is complete; it is constructed with a
            // null argument.
            activityService.setMeta((IPersistentMap)activityServiceMeta);
            activityService.bindRoot(new services$reify__26583(null));
            // initdb
            Var initdb = initdbVar;
            initdb.setMeta((IPersistentMap)initdbMeta);
            // A second object, built the same way with a null argument, becomes the root of
            // initdb; this is the last step of load.
            initdb.bindRoot(new services$reify__26669(null));
        } catch (Throwable t) {
            // Every throwable from the steps above leaves load as the same object rather than
            // wrapped; steps after the failing one do not run.
            throw rethrow(t);
        }
    }

    static {
        // Fills every field before load reads them; running load first would dereference null
        // fields.
        __init0();
        // Pushes thread bindings for the current namespace and the loader, taken from this class's
        // class loader; in-ns inside load sets *ns*, which works only while a thread binding for
        // it exists.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.services__init").getClassLoader());
        try {
            load();
        } finally {
            // Pops the bindings pushed above even when load throws, so the namespace binding does
            // not outlive class initialisation.
            Var.popThreadBindings();
        }
    }

    /**
     * Looks up or creates each var by namespace and name with RT.var and builds every constant
     * symbol and map; apart from RT.classForName it runs no namespace code, only data
     * construction.
     */
    public static void __init0() {
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        servicesNsSymbol = (AFn)Symbol.intern(null, "galvotor.activity.services");
        clojureCoreSymbol = (AFn)Symbol.intern(null, "clojure.core");
        activityReportingServiceVar = (Var)RT.var("galvotor.activity.services", "activity-reporting-service");
        // Metadata for plain defs holds :line, :column and :file, and becomes the var's metadata
        // in load.
        activityReportingServiceMeta = (AFn)RT.map(RT.keyword(null, "line"), 28, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/services.clj");
        reportingActivityReportingServiceVar = (Var)RT.var("galvotor.activity.reporting", "activity-reporting-service");
        defaultDbSpecVar = (Var)RT.var("galvotor.activity.services", "default-db-spec");
        defaultDbSpecMeta = (AFn)RT.map(RT.keyword(null, "line"), 34, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/services.clj");
        // Connection settings map: the postgresql subprotocol plus subname, user and password
        // strings.
        defaultDbSpecValue = (AFn)RT.map(RT.keyword(null, "subprotocol"), "postgresql", RT.keyword(null, "subname"), "activity_test", RT.keyword(null, "user"), "activity_test", RT.keyword(null, "password"), "<db-password>");
        defaultDbTimeoutVar = (Var)RT.var("galvotor.activity.services", "default-db-timeout");
        defaultDbTimeoutMeta = (AFn)RT.map(RT.keyword(null, "line"), 39, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/services.clj");
        defaultDbCheckTimeoutVar = (Var)RT.var("galvotor.activity.services", "default-db-check-timeout");
        defaultDbCheckTimeoutMeta = (AFn)RT.map(RT.keyword(null, "line"), 40, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/services.clj");
        makeDbVar = (Var)RT.var("galvotor.activity.services", "make-db");
        // The :arglists value is a list holding one vector of three symbols, describing a single
        // three-argument arity.
        makeDbMeta = (AFn)RT.map(RT.keyword(null, "private"), true, RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "db-config"), Symbol.intern(null, "db-timeout"), Symbol.intern(null, "replication-mode")))), RT.keyword(null, "line"), 43, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/services.clj");
        addUrlPrefixVar = (Var)RT.var("galvotor.activity.services", "add-url-prefix");
        docKeyword = (Keyword)RT.keyword(null, "doc");
        // Also carries the :doc string for add-url-prefix; docKeyword is assigned just before this
        // line so it is non-null when used here and in every later map.
        addUrlPrefixMeta = (AFn)RT.map(RT.keyword(null, "private"), true, RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "prefix"), Symbol.intern(null, "app")))), docKeyword, "Puts the application in an optional url prefix. If none is given just\n  returns the original handler.", RT.keyword(null, "line"), 64, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/services.clj");
        // RT.classForName loads galvotor.activity.services.ActivityService here, so a missing
        // interface fails class initialisation before load runs.
        activityServiceClass = RT.classForName("galvotor.activity.services.ActivityService");
        alterMetaVar = (Var)RT.var("clojure.core", "alter-meta!");
        // RT.var interns the ActivityService var if it is absent, so alter-meta! and
        // alter-var-root in load always find a var to act on.
        activityServiceProtocolVar = (Var)RT.var("galvotor.activity.services", "ActivityService");
        assocVar = (Var)RT.var("clojure.core", "assoc");
        assertSameProtocolVar = (Var)RT.var("clojure.core", "assert-same-protocol");
        // Symbols in the order status, report!, get-submission-queue-depth, get-callback-executor,
        // requeue-overdue-deliveries!; in each arglist the first element is this.
        protocolSigs = (ISeq)PersistentList.create(Arrays.asList(((IObj)Symbol.intern(null, "status")).withMeta(RT.map(docKeyword, "Return the status of the activity service and its dependencies.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "level")))))), ((IObj)Symbol.intern(null, "report!")).withMeta(RT.map(docKeyword, "Store activity in the db", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "event-bundle")))))), ((IObj)Symbol.intern(null, "get-submission-queue-depth")).withMeta(RT.map(docKeyword, "Return the current number of events queued for processing (0 when idle).", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), ((IObj)Symbol.intern(null, "get-callback-executor")).withMeta(RT.map(docKeyword, "Return the callback ThreadPoolExecutor for this service instance, or nil before init.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), ((IObj)Symbol.intern(null, "requeue-overdue-deliveries!")).withMeta(RT.map(docKeyword, "Re-submit pending delivery rows older than age-ms to the callback executor.\n     In production the scheduler calls this automatically on the configured interval.\n     Exposed on the protocol so integration tests can trigger a requeue cycle directly\n     without waiting for the scheduler interval to elapse.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "age-ms"))))))));
        alterVarRootVar = (Var)RT.var("clojure.core", "alter-var-root");
        mergeVar = (Var)RT.var("clojure.core", "merge");
        // The :on value is a symbol while :on-interface is the loaded Class object for the same
        // name.
        protocolMap = (AFn)RT.map(RT.keyword(null, "on"), Symbol.intern(null, "galvotor.activity.services.ActivityService"), RT.keyword(null, "on-interface"), RT.classForName("galvotor.activity.services.ActivityService"));
        sigsKeyword = (Keyword)RT.keyword(null, "sigs");
        // Each entry repeats, as separate objects, the signature data held in the matching
        // MethodSig field; a change to a method's doc or arglists must be made in protocolSigs,
        // methodSigs and the per-method fields alike to keep them consistent.
        methodSigs = (AFn)RT.map(RT.keyword(null, "status"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "status")).withMeta(RT.map(docKeyword, "Return the status of the activity service and its dependencies.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "level")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "level")))), docKeyword, "Return the status of the activity service and its dependencies."), RT.keyword(null, "report!"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "report!")).withMeta(RT.map(docKeyword, "Store activity in the db", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "event-bundle")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "event-bundle")))), docKeyword, "Store activity in the db"), RT.keyword(null, "get-submission-queue-depth"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-submission-queue-depth")).withMeta(RT.map(docKeyword, "Return the current number of events queued for processing (0 when idle).", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), docKeyword, "Return the current number of events queued for processing (0 when idle)."), RT.keyword(null, "get-callback-executor"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-callback-executor")).withMeta(RT.map(docKeyword, "Return the callback ThreadPoolExecutor for this service instance, or nil before init.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), docKeyword, "Return the callback ThreadPoolExecutor for this service instance, or nil before init."), RT.keyword(null, "requeue-overdue-deliveries!"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "requeue-overdue-deliveries!")).withMeta(RT.map(docKeyword, "Re-submit pending delivery rows older than age-ms to the callback executor.\n     In production the scheduler calls this automatically on the configured interval.\n     Exposed on the protocol so integration tests can trigger a requeue cycle directly\n     without waiting for the scheduler interval to elapse.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "age-ms")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "age-ms")))), docKeyword, "Re-submit pending delivery rows older than age-ms to the callback executor.\n     In production the scheduler calls this automatically on the configured interval.\n     Exposed on the protocol so integration tests can trigger a requeue cycle directly\n     without waiting for the scheduler interval to elapse."));
        varKeyword = (Keyword)RT.keyword(null, "var");
        methodMapKeyword = (Keyword)RT.keyword(null, "method-map");
        // Keys and values are identical, so no protocol method is mapped to a different name.
        methodMap = (AFn)RT.map(RT.keyword(null, "get-callback-executor"), RT.keyword(null, "get-callback-executor"), RT.keyword(null, "report!"), RT.keyword(null, "report!"), RT.keyword(null, "get-submission-queue-depth"), RT.keyword(null, "get-submission-queue-depth"), RT.keyword(null, "status"), RT.keyword(null, "status"), RT.keyword(null, "requeue-overdue-deliveries!"), RT.keyword(null, "requeue-overdue-deliveries!"));
        methodBuildersKeyword = (Keyword)RT.keyword(null, "method-builders");
        internVar = (Var)RT.var("clojure.core", "intern");
        // load reads *ns* with get, which returns the thread binding pushed in the static block as
        // updated by in-ns.
        nsVar = (Var)RT.var("clojure.core", "*ns*");
        withMetaVar = (Var)RT.var("clojure.core", "with-meta");
        statusSymbolWithMeta = (AFn)((IObj)Symbol.intern(null, "status")).withMeta(RT.map(docKeyword, "Return the status of the activity service and its dependencies.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "level"))))));
        // Signature map for status; load merges {:protocol ActivityService var} into it to form
        // the metadata of the interned status var.
        statusMethodSig = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "status")).withMeta(RT.map(docKeyword, "Return the status of the activity service and its dependencies.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "level")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "level")))), docKeyword, "Return the status of the activity service and its dependencies.");
        protocolKeyword = (Keyword)RT.keyword(null, "protocol");
        queueDepthSymbolWithMeta = (AFn)((IObj)Symbol.intern(null, "get-submission-queue-depth")).withMeta(RT.map(docKeyword, "Return the current number of events queued for processing (0 when idle).", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        queueDepthMethodSig = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-submission-queue-depth")).withMeta(RT.map(docKeyword, "Return the current number of events queued for processing (0 when idle).", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), docKeyword, "Return the current number of events queued for processing (0 when idle).");
        reportSymbolWithMeta = (AFn)((IObj)Symbol.intern(null, "report!")).withMeta(RT.map(docKeyword, "Store activity in the db", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "event-bundle"))))));
        reportMethodSig = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "report!")).withMeta(RT.map(docKeyword, "Store activity in the db", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "event-bundle")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "event-bundle")))), docKeyword, "Store activity in the db");
        // The requeue doc string appears verbatim in four fields, and its arglist takes this and
        // age-ms.
        requeueSymbolWithMeta = (AFn)((IObj)Symbol.intern(null, "requeue-overdue-deliveries!")).withMeta(RT.map(docKeyword, "Re-submit pending delivery rows older than age-ms to the callback executor.\n     In production the scheduler calls this automatically on the configured interval.\n     Exposed on the protocol so integration tests can trigger a requeue cycle directly\n     without waiting for the scheduler interval to elapse.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "age-ms"))))));
        requeueMethodSig = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "requeue-overdue-deliveries!")).withMeta(RT.map(docKeyword, "Re-submit pending delivery rows older than age-ms to the callback executor.\n     In production the scheduler calls this automatically on the configured interval.\n     Exposed on the protocol so integration tests can trigger a requeue cycle directly\n     without waiting for the scheduler interval to elapse.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "age-ms")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "age-ms")))), docKeyword, "Re-submit pending delivery rows older than age-ms to the callback executor.\n     In production the scheduler calls this automatically on the configured interval.\n     Exposed on the protocol so integration tests can trigger a requeue cycle directly\n     without waiting for the scheduler interval to elapse.");
        executorSymbolWithMeta = (AFn)((IObj)Symbol.intern(null, "get-callback-executor")).withMeta(RT.map(docKeyword, "Return the callback ThreadPoolExecutor for this service instance, or nil before init.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"))))));
        executorMethodSig = (AFn)RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "get-callback-executor")).withMeta(RT.map(docKeyword, "Return the callback ThreadPoolExecutor for this service instance, or nil before init.", RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))))), RT.keyword(null, "arglists"), (ISeq)PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), docKeyword, "Return the callback ThreadPoolExecutor for this service instance, or nil before init.");
        // -reset-methods is looked up as a var like the other core functions, so its root is read
        // only when load calls it.
        resetMethodsVar = (Var)RT.var("clojure.core", "-reset-methods");
        activityServiceSymbol = (AFn)Symbol.intern(null, "ActivityService");
        activityServiceInstanceVar = (Var)RT.var("galvotor.activity.services", "activity-service");
        activityServiceMeta = (AFn)RT.map(RT.keyword(null, "line"), 85, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/services.clj");
        initdbVar = (Var)RT.var("galvotor.activity.services", "initdb");
        // initdb gets only position metadata, with no :doc or :arglists.
        initdbMeta = (AFn)RT.map(RT.keyword(null, "line"), 301, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/services.clj");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable escape without a throws clause. The declared
        // return type lets callers write "throw rethrow(...)" so the compiler sees the branch
        // end.
        throw (T) thrown;
    }

}
