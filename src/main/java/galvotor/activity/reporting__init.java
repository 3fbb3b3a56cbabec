/*
 * Class initialisation calls __init0, which fills every public static field, and then load under
 * pushed namespace and loader bindings; load reads those fields, so this order is required. load
 * switches to the namespace, runs the setup step and the loaded-libs step, and then builds the
 * protocol. It gives the var a root map, attaches the doc, checks the method list, merges in the
 * signatures, the method map and the method builder, and resets the method vars. Last, it binds
 * activity-reporting-service to a new service definition.
 */
package galvotor.activity;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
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
 * Loader class for the galvotor.activity.reporting namespace: the ActivityReportingService
 * protocol and the activity-reporting-service definition, which hands event bundles to the
 * ActivityService it depends on. It calls that service through the Java interface
 * galvotor.activity.services.ActivityService and does not require galvotor.activity.services.
 */
public class reporting__init {
    public static Var inNsVar;
    public static AFn reportingNsSymbol;
    public static Var alterMetaVar;
    public static Var assocVar;
    public static Var assertSameProtocolVar;
    public static Var alterVarRootVar;
    public static Var mergeVar;
    public static Var internVar;
    public static Var nsVar;
    public static Var withMetaVar;
    public static Var resetMethodsVar;
    public static Keyword docKeyword;
    /**
     * Protocol var; load merges the protocol entries into its root rather than replacing the root.
     */
    public static Var protocolVar;
    public static AFn reportActivitySymbol;
    /**
     * Signature map used twice: inside :sigs and, merged with :protocol, as metadata on the
     * interned report-activity! var.
     */
    public static AFn reportActivitySig;
    public static AFn protocolMap;
    public static Var activityReportingServiceVar;
    public static AFn activityReportingServiceMeta;

    public static void load() {
        ((IFn) inNsVar.getRawRoot()).invoke(reportingNsSymbol);
        new reporting$loading__6814__auto____31().invoke();
        try {
            // The step updates *loaded-libs* with commute, which needs a running transaction; any
            // failure is rethrown unchanged by sneakyThrow.
            LockingTransaction.runInTransaction((Callable) new reporting$fn__33());
        } catch (Exception e) {
            throw Util.sneakyThrow(e);
        }
        // (defprotocol ActivityReportingService (report-activity! [this event-bundle]))
        new reporting$fn__36().invoke();
        ((IFn) alterMetaVar.getRawRoot()).invoke(protocolVar, assocVar.getRawRoot(), docKeyword,
                "Reports activity on behalf of other services.");
        ((IFn) assertSameProtocolVar).invoke(protocolVar, PersistentList.create(Arrays.asList(reportActivitySymbol)));
        ((IFn) alterVarRootVar.getRawRoot()).invoke(protocolVar, mergeVar.getRawRoot(),
                ((IFn) assocVar.getRawRoot()).invoke(protocolMap,
                        RT.keyword(null, "sigs"), RT.map(RT.keyword(null, "report-activity!"), reportActivitySig),
                        RT.keyword(null, "var"), protocolVar,
                        RT.keyword(null, "method-map"), RT.map(RT.keyword(null, "report-activity!"), RT.keyword(null, "report-activity!")),
                        RT.keyword(null, "method-builders"), RT.map(
                                ((IFn) internVar.getRawRoot()).invoke(nsVar.get(), ((IFn) withMetaVar.getRawRoot()).invoke(reportActivitySymbol,
                                        ((IFn) mergeVar.getRawRoot()).invoke(reportActivitySig, RT.map(RT.keyword(null, "protocol"), protocolVar)))),
                                new reporting$fn__39())));
        ((IFn) resetMethodsVar.getRawRoot()).invoke(protocolVar.getRawRoot());
        // activity-reporting-service
        activityReportingServiceVar.setMeta((IPersistentMap) activityReportingServiceMeta);
        // The var is bound only after the protocol map is complete, and the definition starts with
        // null metadata.
        activityReportingServiceVar.bindRoot(new reporting$reify__45(null));
    }

    static {
        __init0();
        // The bindings are popped in finally, so a failing load does not leave this thread inside
        // the namespace.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.reporting__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void __init0() {
        inNsVar = RT.var("clojure.core", "in-ns");
        reportingNsSymbol = Symbol.intern(null, "galvotor.activity.reporting");
        alterMetaVar = RT.var("clojure.core", "alter-meta!");
        assocVar = RT.var("clojure.core", "assoc");
        assertSameProtocolVar = RT.var("clojure.core", "assert-same-protocol");
        alterVarRootVar = RT.var("clojure.core", "alter-var-root");
        mergeVar = RT.var("clojure.core", "merge");
        internVar = RT.var("clojure.core", "intern");
        nsVar = RT.var("clojure.core", "*ns*");
        withMetaVar = RT.var("clojure.core", "with-meta");
        // -reset-methods binds each var in :method-builders to whatever its builder returns for a
        // fresh method cache; that is how report-activity! becomes the function reporting$fn__39
        // builds.
        resetMethodsVar = RT.var("clojure.core", "-reset-methods");
        docKeyword = RT.keyword(null, "doc");
        protocolVar = RT.var("galvotor.activity.reporting", "ActivityReportingService");
        // The method symbol's metadata and the signature map share this doc string, so both report
        // the same text.
        String doc = "Hand an event bundle to the activity service, which stores it and dispatches\n     the callbacks of matching subscriptions.";
        ISeq arglists = (ISeq) PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "event-bundle"))));
        reportActivitySymbol = (AFn) Symbol.intern(null, "report-activity!").withMeta(
                RT.map(docKeyword, doc, RT.keyword(null, "arglists"), arglists));
        reportActivitySig = (AFn) RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), reportActivitySymbol,
                RT.keyword(null, "arglists"), arglists, docKeyword, doc);
        // RT.classForName loads the interface here, so the protocol's :on-interface is the Class
        // object that the reporting instance implements.
        protocolMap = (AFn) RT.map(RT.keyword(null, "on"), Symbol.intern(null, "galvotor.activity.reporting.ActivityReportingService"),
                RT.keyword(null, "on-interface"), RT.classForName("galvotor.activity.reporting.ActivityReportingService"));
        activityReportingServiceVar = RT.var("galvotor.activity.reporting", "activity-reporting-service");
        // Holds only the source position; no doc is attached to activity-reporting-service.
        activityReportingServiceMeta = (AFn) RT.map(RT.keyword(null, "line"), 12, RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"), "galvotor/activity/reporting.clj");
    }
}
