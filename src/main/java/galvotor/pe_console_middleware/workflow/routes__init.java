/*
 * Sets up the Clojure namespace for the workflow routes. The static initializer first fills the
 * constant fields with vars, symbols and metadata maps. It then switches into the namespace and
 * binds each var's root value. Three vars hold retry numbers, the third derived from the first
 * two, and each remaining var gets an instance of one of the routes$ function classes. All of this
 * runs once, when the JVM initializes this class, and it depends on order: __init0 runs before
 * load, and each var is bound before a later value reads it.
 */
package galvotor.pe_console_middleware.workflow;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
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
 * Holds the namespace's vars and their metadata in static fields so that load can bind them
 * without looking any of them up again.
 */
public class routes__init {
  /**
   * The clojure.core in-ns var. Its root function is called to make the routes namespace current.
   */
  public static Var const__0;
  /**
   * The namespace's own symbol. It is passed to in-ns and compared against clojure.core in load.
   */
  public static AFn const__1;
  public static AFn const__2;
  public static Var const__3;
  public static AFn const__10;
  /**
   * Typed as Object because it only ever holds a boxed Long, which bindRoot stores unchanged as
   * the sleep var's root.
   */
  public static Object const__11;
  public static Var const__12;
  public static AFn const__14;
  public static Var const__15;
  /**
   * The boxed Long handed to min->ms when the retry-time var is computed.
   */
  public static Object const__16;
  public static Var const__17;
  public static AFn const__19;
  public static Var const__21;
  public static AFn const__26;
  public static Var const__27;
  public static AFn const__30;
  public static Var const__31;
  public static AFn const__34;
  public static Var const__35;
  public static AFn const__38;
  public static Var const__39;
  public static AFn const__42;
  public static Var const__43;
  public static AFn const__46;
  public static Var const__47;
  public static AFn const__50;
  public static Var const__51;
  public static AFn const__54;
  public static Var const__55;
  public static AFn const__58;
  public static Var const__59;
  public static AFn const__62;
  public static Var const__63;
  public static AFn const__66;
  public static Var const__67;
  public static AFn const__70;
  public static Var const__71;
  public static AFn const__74;

  /**
   * Only interns vars and builds symbols and metadata maps here; no var gets a root value until
   * load runs. RT.var finds or creates the var in the named namespace, so these lookups succeed
   * before the functions exist.
   */
  public static void __init0() {
    const__0 = ((Var)RT.var("clojure.core", "in-ns"));
    const__1 = ((AFn)Symbol.intern(null, "galvotor.pe-console-middleware.workflow.routes"));
    const__2 = ((AFn)Symbol.intern(null, "clojure.core"));
    // Interned under the routes namespace, so the other namespace-qualified vars below resolve to
    // this same namespace.
    const__3 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "default-plan-retry-sleep-ms"));
    // The metadata marks the var private and records its line, column and source file path. Each
    // later map of this shape does the same for its own var.
    const__10 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 19, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    // The sleep interval between retries. The retry count below is divided by this value, so it
    // must stay nonzero.
    const__11 = 500L;
    const__12 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "default-plan-retry-time-ms"));
    const__14 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 20, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    // This var belongs to another namespace, which must already be loaded, with min->ms bound,
    // before load calls its root.
    const__15 = ((Var)RT.var("galvotor.kitchensink.time", "min->ms"));
    const__16 = 20L;
    const__17 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "default-plan-retry-count"));
    const__19 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 21, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__21 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "advanced-orchestration-entitlement-present?"));
    // The arglists show a single license-client-service parameter, and the doc string states the
    // result is false until the license cache is populated.
    const__26 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "license-client-service"))})), RT.keyword(null, "doc"), "Returns true if the ADVANCED_ORCHESTRATION entitlement is present in the\n   current cached license state.\n\n   Parameters:\n     license-client-service - a LicenseClientService instance\n       (galvotor.trapperkeeper.services.protocols.license-client/LicenseClientService)\n\n   Returns:\n     Boolean. True if ADVANCED_ORCHESTRATION is in the entitlements list;\n     false otherwise. Returns false when the cache has not yet been populated.\n\n   Exceptions:\n     Does not throw.", RT.keyword(null, "line"), 23, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__27 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "create-workflow!"));
    const__30 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 40, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__31 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "update-workflow!"));
    const__34 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "id"), Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 57, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__35 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "get-workflow"));
    const__38 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "id"), Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 74, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__39 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "delete-workflow!"));
    // Per its arglists, delete-workflow! takes request before id, unlike update-workflow! and
    // get-workflow, which take id first. Callers must follow this order.
    const__42 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 85, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__43 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "build-list-workflows-payload"));
    const__46 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"))})), RT.keyword(null, "line"), 95, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__47 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "list-workflows"));
    // The arglists record a destructured first argument, {:keys [params] :as request}, so
    // list-workflows reads params from the request map while keeping the whole map.
    const__50 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "params")), RT.keyword(null, "as"), Symbol.intern(null, "request")), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 109, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__51 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "create-workflow-run!"));
    const__54 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 122, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__55 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "build-list-workflow-runs-payload"));
    const__58 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"))})), RT.keyword(null, "line"), 138, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__59 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "get-workflow-run"));
    const__62 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "id"), Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 152, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__63 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "stop-workflow-run"));
    const__66 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "id"), Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 163, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    const__67 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "list-workflow-runs"));
    const__70 = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "params")), RT.keyword(null, "as"), Symbol.intern(null, "request")), Symbol.intern(null, "http-client"), Symbol.intern(null, "host"))})), RT.keyword(null, "line"), 175, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
    // The only var in this namespace without :private metadata, so it is the one other namespaces
    // can refer to.
    const__71 = ((Var)RT.var("galvotor.pe-console-middleware.workflow.routes", "workflow-api-routes"));
    // The entitlement-status-store argument carries an EntitlementStatusStore type hint in its
    // arglist metadata. The tag is kept only in the var's metadata.
    const__74 = ((AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "config"), Symbol.intern(null, "http-async-certified-client"), Symbol.intern(null, "license-client-service"), Symbol.intern(null, "rbac-service"), ((IObj)Symbol.intern(null, "entitlement-status-store")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "EntitlementStatusStore"))))})), RT.keyword(null, "doc"), "Returns a Ring handler exposing the workflow-specific API routes.\n\n   Parameters:\n     config                   - the full application config map\n     http-async-certified-client - mTLS async HTTP client\n     license-client-service   - LicenseClientService instance; used to check\n                                 for the ADVANCED_ORCHESTRATION entitlement\n                                 before allowing enablement\n     rbac-service             - RbacConsumerService for permission checks\n     entitlement-status-store - EntitlementStatusStore tracking workflow state\n\n   Returns:\n     A comidi routes handler for /workflow/* endpoints.\n\n   Exceptions:\n     Does not throw at the route level; upstream errors are returned as JSON.", RT.keyword(null, "line"), 188, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/workflow/routes.clj"));
  }

  /**
   * Runs the namespace body in order. Every constant it reads must already be set by __init0.
   */
  public static void load() {
    try {
    ((IFn)const__0.getRawRoot()).invoke(const__1);
    // Runs the namespace's loading function before any var here is bound.
    new routes$loading__6814__auto____46348().invoke();
    // The two symbols always differ here, so the transaction-wrapped function always runs.
    if (!((Symbol)const__1).equals(const__2)) {
      LockingTransaction.runInTransaction((Callable)new routes$fn__46434());
    }
    Var sleepMsVar = const__3;
                // Metadata is set before the root is bound, so the var carries its private flag by
                // the time it has a value.
                sleepMsVar.setMeta((IPersistentMap)const__10);
                sleepMsVar.bindRoot(const__11);
           Var retryTimeMsVar = const__12;
                retryTimeMsVar.setMeta((IPersistentMap)const__14);
                // Calls min->ms with 20 and stores whatever it returns as the retry-time root.
                retryTimeMsVar.bindRoot(((IFn)const__15.getRawRoot()).invoke(const__16));
           Var retryCountVar = const__17;
                retryCountVar.setMeta((IPersistentMap)const__19);
                retryCountVar.bindRoot(Numbers.divide(const__12.getRawRoot(), const__3.getRawRoot()));
           Var entitlementPresentVar = const__21;
                entitlementPresentVar.setMeta((IPersistentMap)const__26);
                // Binds a new function instance as the root. Each later bindRoot replaces any
                // earlier root, so reloading the class rebinds these vars instead of adding to
                // them.
                entitlementPresentVar.bindRoot(new routes$advanced_orchestration_entitlement_present_QMARK_());
           Var createWorkflowVar = const__27;
                createWorkflowVar.setMeta((IPersistentMap)const__30);
                createWorkflowVar.bindRoot(new routes$create_workflow_BANG_());
           Var updateWorkflowVar = const__31;
                updateWorkflowVar.setMeta((IPersistentMap)const__34);
                updateWorkflowVar.bindRoot(new routes$update_workflow_BANG_());
           Var getWorkflowVar = const__35;
                getWorkflowVar.setMeta((IPersistentMap)const__38);
                getWorkflowVar.bindRoot(new routes$get_workflow());
           Var deleteWorkflowVar = const__39;
                deleteWorkflowVar.setMeta((IPersistentMap)const__42);
                deleteWorkflowVar.bindRoot(new routes$delete_workflow_BANG_());
           Var buildListWorkflowsPayloadVar = const__43;
                buildListWorkflowsPayloadVar.setMeta((IPersistentMap)const__46);
                buildListWorkflowsPayloadVar.bindRoot(new routes$build_list_workflows_payload());
           Var listWorkflowsVar = const__47;
                listWorkflowsVar.setMeta((IPersistentMap)const__50);
                listWorkflowsVar.bindRoot(new routes$list_workflows());
           Var createWorkflowRunVar = const__51;
                createWorkflowRunVar.setMeta((IPersistentMap)const__54);
                createWorkflowRunVar.bindRoot(new routes$create_workflow_run_BANG_());
           Var buildListWorkflowRunsPayloadVar = const__55;
                buildListWorkflowRunsPayloadVar.setMeta((IPersistentMap)const__58);
                buildListWorkflowRunsPayloadVar.bindRoot(new routes$build_list_workflow_runs_payload());
           Var getWorkflowRunVar = const__59;
                getWorkflowRunVar.setMeta((IPersistentMap)const__62);
                getWorkflowRunVar.bindRoot(new routes$get_workflow_run());
           Var stopWorkflowRunVar = const__63;
                stopWorkflowRunVar.setMeta((IPersistentMap)const__66);
                stopWorkflowRunVar.bindRoot(new routes$stop_workflow_run());
           Var listWorkflowRunsVar = const__67;
                listWorkflowRunsVar.setMeta((IPersistentMap)const__70);
                listWorkflowRunsVar.bindRoot(new routes$list_workflow_runs());
           Var workflowApiRoutesVar = const__71;
                workflowApiRoutesVar.setMeta((IPersistentMap)const__74);
                // Bound last. If that function looks up the helper vars above when it runs, they
                // already have roots.
                workflowApiRoutesVar.bindRoot(new routes$workflow_api_routes());
    }
    catch (Throwable t) {
      // Throws the failure as it is, without wrapping. Because this runs inside the static
      // initializer, the JVM turns a non-Error throwable into an ExceptionInInitializerError for
      // whoever first touched the class.
      throw rethrow(t);
    }
  }

  static {
    // Must run before load, which would otherwise read null constant fields.
    __init0();
    // Pushes thread bindings for the current namespace and this class's loader, so in-ns and any
    // loads during load act on those bindings and not the caller's.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_console_middleware.workflow.routes__init").getClassLoader());
    try {
      load();
    }
    finally {
      // Pops in finally so that the pushed bindings are removed even when load throws; otherwise
      // they would stay on the initializing thread.
      Var.popThreadBindings();
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The generic cast is erased at runtime, so the original throwable is thrown unchanged while
    // the compiler treats it as unchecked. The declared RuntimeException return is never produced;
    // it only lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
