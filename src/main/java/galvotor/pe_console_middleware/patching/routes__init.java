/*
 * Initializes the Clojure namespace that holds the patching routes. Static fields intern one var
 * for each definition and hold that var's metadata map or constant value. load() gives each var
 * its metadata and then its root, in a fixed order, with constants bound as plain data and
 * functions bound as fresh instances of the routes$ classes. Three retry settings are computed
 * during loading, and the last one depends on the two before it. The static block runs load()
 * once, inside thread bindings for the current namespace and class loader that it pushes before
 * and pops after. Any failure is rethrown unchanged and aborts class initialization.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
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
 * Every member is static and there is no instance state. The field initializers run in textual
 * order before the static block below, so every var, metadata map and constant already exists when
 * load() starts.
 */
public class routes__init {

  /**
   * Only the raw root of this var is used: load() calls it directly to switch the current
   * namespace to ns_symbol, creating that namespace if it does not exist yet.
   */
  public static Var in_ns = (Var) RT.var("clojure.core", "in-ns");
  /**
   * All vars interned below belong to this namespace, and load() enters it before binding
   * anything. Its name differs from clojure_core_symbol, so the equality test in load() is always
   * false and the transaction branch always runs.
   */
  public static AFn ns_symbol = (AFn) Symbol.intern(null, "galvotor.pe-console-middleware.patching.routes");
  /**
   * Used for a single purpose: the comparison in load() that decides whether the transaction step
   * runs.
   */
  public static AFn clojure_core_symbol = (AFn) Symbol.intern(null, "clojure.core");
  /**
   * RT.var interns the var in the named namespace, creating the namespace if needed, so the var
   * exists from class initialization onward. Its root stays unbound until load() reaches its
   * bindRoot, and the same two-stage pattern (intern here, bind in load) holds for every var field
   * below.
   */
  public static Var pdb_patching_query = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "pdb-patching-query");
  /**
   * RT.map reads its arguments as alternating keys and values. This map has no arglists entry
   * because the var holds data rather than a function, so it carries only the source position and
   * file keys.
   */
  public static AFn pdb_patching_query_meta = (AFn) RT.map(RT.keyword(null, "line"), 23, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * A query tree built from nested immutable tuples, each starting with its operator. It matches
   * entries whose name is "pe_patch" or "kernel" and whose certname appears in the certnames
   * extracted from resources that have type "Class" and title "Pe_patch". load() binds this exact
   * object as the var's root without copying or changing it.
   */
  public static AFn pdb_patching_query_value = (AFn) Tuple.create("and", Tuple.create("or", Tuple.create("=", "name", "pe_patch"), Tuple.create("=", "name", "kernel")), Tuple.create("in", Tuple.create("certname"), Tuple.create("from", "resources", Tuple.create("extract", "certname", Tuple.create("and", Tuple.create("=", "type", "Class"), Tuple.create("=", "title", "Pe_patch"))))));
  public static Var process_request_failure = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "process-request-failure");
  /**
   * The arglists value is a list holding one vector of symbols, so a single three-argument arity
   * (full-path, status, response) is advertised. The symbols are only metadata and are never
   * evaluated.
   */
  public static AFn process_request_failure_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "full-path"), Symbol.intern(null, "status"), Symbol.intern(null, "response"))})), RT.keyword(null, "line"), 29, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_patching_payload = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-patching-payload");
  /**
   * A single-argument arity taking body. The same one-argument shape appears in the other build-*
   * helpers that take only body.
   */
  public static AFn build_patching_payload_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"))})), RT.keyword(null, "line"), 45, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var retrieve_patching_information = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "retrieve-patching-information");
  /**
   * Unlike most handlers here, which take http-client and patching-host, this arglist takes
   * http-async-client and pdb-host. It is the only arglist in the namespace that names pdb-host.
   */
  public static AFn retrieve_patching_information_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "http-async-client"), Symbol.intern(null, "pdb-host"))})), RT.keyword(null, "line"), 60, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * The var name ends in a question mark, which the Java field spells as _QMARK_. The matching
   * metadata field below leaves that suffix off.
   */
  public static Var patching_enablement_present_QMARK_ = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "patching-enablement-present?");
  /**
   * The doc string is plain metadata. It states a boolean result and that an unpopulated (empty
   * vector) cache yields false; the behavior itself lives in the bound routes$ function instance.
   */
  public static AFn patching_enablement_present_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "license-client-service"))})), RT.keyword(null, "doc"), "Returns true if the PREMIUM_PATCHING entitlement is present in the current\n   cached license state.\n\n   Parameters:\n     license-client-service - a LicenseClientService instance\n       (galvotor.trapperkeeper.services.protocols.license-client/LicenseClientService)\n\n   Returns:\n     Boolean. True if PREMIUM_PATCHING is in the entitlements list; false otherwise.\n     Returns false when the service cache has not yet been populated (empty vector).\n\n   Exceptions:\n     Does not throw.", RT.keyword(null, "line"), 73, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * Holds a keyword constant instead of a function, so its metadata map below has no arglists.
   */
  public static Var maintenance_window_key = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "maintenance-window-key");
  public static AFn maintenance_window_key_meta = (AFn) RT.map(RT.keyword(null, "line"), 90, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * RT.keyword interns the keyword, so this value is the identical instance of
   * :patchingPremiumMaintenanceWindow used anywhere else in the runtime and compares equal by
   * identity.
   */
  public static Keyword maintenance_window_key_value = (Keyword) RT.keyword(null, "patchingPremiumMaintenanceWindow");
  public static Var blackout_window_key = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "blackout-window-key");
  public static AFn blackout_window_key_meta = (AFn) RT.map(RT.keyword(null, "line"), 91, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * This is the blackout counterpart of the maintenance key. get-window and update-window each
   * take a window-key argument in their arglists, which keeps one code path for both window kinds.
   */
  public static Keyword blackout_window_key_value = (Keyword) RT.keyword(null, "patchingPremiumBlackoutWindow");
  public static Var build_patching_group_response = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-patching-group-response");
  public static AFn build_patching_group_response_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req-body"), Symbol.intern(null, "result-body"))})), RT.keyword(null, "line"), 93, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * The var name contains "->", which the Java field spells as __GT_. The metadata field name
   * writes it as "to" instead.
   */
  public static Var service_job__GT_mw_job = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "service-job->mw-job");
  public static AFn service_job_to_mw_job_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "result-body"))})), RT.keyword(null, "line"), 98, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var service_list__GT_mw_list = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "service-list->mw-list");
  /**
   * Takes result-body like the single-job converter above it, so both converters accept the same
   * argument shape.
   */
  public static AFn service_list_to_mw_list_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "result-body"))})), RT.keyword(null, "line"), 108, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_patch_job_list_payload = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-patch-job-list-payload");
  public static AFn build_patch_job_list_payload_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"))})), RT.keyword(null, "line"), 118, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var resolve_job_run_times = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "resolve-job-run-times");
  /**
   * resolve-job-run-times, create-patching-job and most handlers below share the request,
   * http-client, patching-host argument order. Ones that act on a single item insert an id
   * argument second.
   */
  public static AFn resolve_job_run_times_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 129, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_create_job_request = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-create-job-request");
  public static AFn build_create_job_request_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"))})), RT.keyword(null, "line"), 158, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var create_patching_job = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "create-patching-job");
  public static AFn create_patching_job_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 172, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_update_job_request = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-update-job-request");
  /**
   * This builder takes job-id as well as body, while build-create-job-request above takes only
   * body.
   */
  public static AFn build_update_job_request_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"), Symbol.intern(null, "job-id"))})), RT.keyword(null, "line"), 194, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var update_patching_job = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "update-patching-job");
  /**
   * The argument order is request, job-id, http-client, patching-host. This differs from the
   * three-argument create handler only by the inserted job-id.
   */
  public static AFn update_patching_job_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "job-id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 209, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_patching_job = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-patching-job");
  public static AFn get_patching_job_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 228, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var list_patching_jobs = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "list-patching-jobs");
  public static AFn list_patching_jobs_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 244, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var delete_patching_job = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "delete-patching-job");
  public static AFn delete_patching_job_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 261, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_patch_job_defaults = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-patch-job-defaults");
  /**
   * The doc string says the upstream may return any subset of reboot and timeout, and that an
   * empty map means no defaults are set. The text is carried only as metadata here.
   */
  public static AFn get_patch_job_defaults_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "doc"), "Retrieve organization-level default values for patch-job parameters\n   (currently `reboot` and `timeout`) from the patching service. The upstream\n   returns any subset of `{:reboot, :timeout}`; `{}` indicates no defaults are\n   set. Authorization is enforced upstream via `premium_patching_jobs:view:*`.", RT.keyword(null, "line"), 272, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var create_patching_group = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "create-patching-group");
  public static AFn create_patching_group_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 294, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var update_patching_group = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "update-patching-group");
  public static AFn update_patching_group_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "patch-group-id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 317, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var create_maintenance_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "create-maintenance-window");
  public static AFn create_maintenance_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 341, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var delete_maintenance_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "delete-maintenance-window");
  public static AFn delete_maintenance_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 383, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var service_window__GT_mw_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "service-window->mw-window");
  public static AFn service_window_to_mw_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "window"))})), RT.keyword(null, "doc"), "Given a window definition from the service, convert it into the form the UI expects", RT.keyword(null, "line"), 394, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_window_payload = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-window-payload");
  /**
   * The second argument, top-level-key, lets one payload builder serve more than one list shape.
   * The maintenance and blackout key vars above are keyword values of the kind such a key takes.
   */
  public static AFn build_window_payload_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"), Symbol.intern(null, "top-level-key"))})), RT.keyword(null, "line"), 413, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var list_maintenance_windows = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "list-maintenance-windows");
  public static AFn list_maintenance_windows_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 428, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-window");
  /**
   * This generic getter takes window-key as a fifth argument. The maintenance and blackout getters
   * below advertise only the first four arguments, per their arglists.
   */
  public static AFn get_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"), Symbol.intern(null, "window-key"))})), RT.keyword(null, "doc"), "Generic function to get a window (maintenance or blackout) with UUID validation", RT.keyword(null, "line"), 443, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_maintenance_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-maintenance-window");
  public static AFn get_maintenance_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "doc"), "Get a maintenance window by ID", RT.keyword(null, "line"), 469, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_blackout_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-blackout-window");
  public static AFn get_blackout_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "doc"), "Get a blackout window by ID", RT.keyword(null, "line"), 474, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var create_blackout_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "create-blackout-window");
  public static AFn create_blackout_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 479, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var update_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "update-window");
  /**
   * This generic updater has the same five-argument shape as get-window, with window-key last. The
   * maintenance and blackout updaters below advertise four arguments.
   */
  public static AFn update_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"), Symbol.intern(null, "window-key"))})), RT.keyword(null, "doc"), "Generic function to update a window (maintenance or blackout) with UUID validation", RT.keyword(null, "line"), 522, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var update_maintenance_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "update-maintenance-window");
  public static AFn update_maintenance_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 582, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var update_blackout_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "update-blackout-window");
  public static AFn update_blackout_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 586, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var list_blackout_windows = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "list-blackout-windows");
  public static AFn list_blackout_windows_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 590, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var validate_patch_group_name = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "validate-patch-group-name");
  public static AFn validate_patch_group_name_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 605, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var validate_run_time = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "validate-run-time");
  public static AFn validate_run_time_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 622, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var handle_get_patching_status = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "handle-get-patching-status");
  /**
   * This is the only handler arglist here without an HTTP client or host. It takes
   * entitlement-status-store and status-file-path, and its doc string says a configured status
   * file replaces the store's contents.
   */
  public static AFn handle_get_patching_status_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "entitlement-status-store"), Symbol.intern(null, "status-file-path"))})), RT.keyword(null, "doc"), "Returns the contents of the patching status store, unless a status file is configured,\n  for test stubbing. If a status file is configured, returns its contents instead.", RT.keyword(null, "line"), 636, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_patching_group = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-patching-group");
  public static AFn get_patching_group_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 649, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var delete_patching_group = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "delete-patching-group");
  public static AFn delete_patching_group_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 665, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_patch_group_nodes_payload = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-patch-group-nodes-payload");
  public static AFn build_patch_group_nodes_payload_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"))})), RT.keyword(null, "line"), 676, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_patching_group_nodes = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-patching-group-nodes");
  /**
   * This is the widest handler arglist in the namespace, with six arguments: limit and offset
   * follow the usual request, id, http-client, patching-host.
   */
  public static AFn get_patching_group_nodes_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"), Symbol.intern(null, "limit"), Symbol.intern(null, "offset"))})), RT.keyword(null, "line"), 687, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var delete_blackout_window = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "delete-blackout-window");
  public static AFn delete_blackout_window_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 703, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var maybe_extract_node_count = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "maybe-extract-node-count");
  /**
   * Takes one history-entry. The maybe- prefix names it as it stands; what it returns is defined
   * by the bound function class.
   */
  public static AFn maybe_extract_node_count_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "history-entry"))})), RT.keyword(null, "line"), 714, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var service_operation__GT_mw_operation = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "service-operation->mw-operation");
  /**
   * This converter also takes request, http-client and patching-host, unlike the window and job
   * converters, which take only the service value.
   */
  public static AFn service_operation_to_mw_operation_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "operation"), Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 726, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_patching_operation = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-patching-operation");
  public static AFn get_patching_operation_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 751, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_patch_group_payload = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-patch-group-payload");
  public static AFn build_patch_group_payload_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"))})), RT.keyword(null, "line"), 765, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var list_patching_groups = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "list-patching-groups");
  public static AFn list_patching_groups_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 778, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_operations_payload = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-operations-payload");
  /**
   * This payload builder also receives request, http-client and patching-host, unlike the other
   * build-* helpers, which receive only their input data.
   */
  public static AFn build_operations_payload_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"), Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 795, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var list_patching_operations = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "list-patching-operations");
  public static AFn list_patching_operations_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 808, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var get_node_patch_summary = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "get-node-patch-summary");
  public static AFn get_node_patch_summary_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "req"), Symbol.intern(null, "node"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 827, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * First of three retry settings bound in sequence near the end of load(). The root comes from
   * default_plan_retry_sleep_ms_value, not from a function.
   */
  public static Var default_plan_retry_sleep_ms = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "default-plan-retry-sleep-ms");
  public static AFn default_plan_retry_sleep_ms_meta = (AFn) RT.map(RT.keyword(null, "line"), 843, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * A boxed Long of 500 that becomes the sleep var's root. It is also the divisor when
   * default-plan-retry-count is computed, so a zero here would make that division throw and abort
   * loading.
   */
  public static Object default_plan_retry_sleep_ms_value = Long.valueOf(500L);
  /**
   * No value field backs this var. load() computes its root by calling min->ms on
   * default_plan_retry_minutes.
   */
  public static Var default_plan_retry_time_ms = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "default-plan-retry-time-ms");
  public static AFn default_plan_retry_time_ms_meta = (AFn) RT.map(RT.keyword(null, "line"), 844, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * A var from another namespace. That namespace must already be loaded when load() calls it, or the
   * invoke fails on an unbound root.
   */
  public static Var min__GT_ms = (Var) RT.var("galvotor.kitchensink.time", "min->ms");
  /**
   * Has no var of its own and serves only as the input to min->ms. Changing it changes both
   * default-plan-retry-time-ms and, through the division, default-plan-retry-count.
   */
  public static Object default_plan_retry_minutes = Long.valueOf(20L);
  /**
   * The root is the quotient of the time var's root and the sleep var's root. If min->ms converts
   * 20 minutes to 1,200,000 milliseconds, the count is 1,200,000 / 500 = 2400. A division with a
   * remainder would produce a Clojure Ratio instead of a Long.
   */
  public static Var default_plan_retry_count = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "default-plan-retry-count");
  public static AFn default_plan_retry_count_meta = (AFn) RT.map(RT.keyword(null, "line"), 845, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var build_check_job_schedule_warnings_request = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "build-check-job-schedule-warnings-request");
  /**
   * The doc string describes translating the UI schedule shape, keyed by schedule and cron, into
   * the service shape, keyed by schedule, series and cron.
   */
  public static AFn build_check_job_schedule_warnings_request_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "body"))})), RT.keyword(null, "doc"), "Translates the console UI schedule shape (:schedule/:cron) to the service shape\n   (:schedule/:series/:cron) expected by the patching service.", RT.keyword(null, "line"), 847, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var handle_check_job_schedule_warnings = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "handle-check-job-schedule-warnings");
  /**
   * Apart from patching-api-routes, this is the only arglist in the namespace that takes
   * rbac-service. That argument comes before http-client and patching-host.
   */
  public static AFn handle_check_job_schedule_warnings_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "rbac-service"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "line"), 857, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  public static Var retry_patching_group = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "retry-patching-group");
  /**
   * The retry handler takes patch-group-id second, in the same position update-patching-group
   * uses.
   */
  public static AFn retry_patching_group_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "patch-group-id"), Symbol.intern(null, "http-client"), Symbol.intern(null, "patching-host"))})), RT.keyword(null, "doc"), "Retry a failed patch group creation or update operation.\n  This endpoint posts the patch group ID directly to the retry endpoint.", RT.keyword(null, "line"), 880, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");
  /**
   * Bound last in load(), so by the time this var has a root, every other var in the namespace has
   * been bound.
   */
  public static Var patching_api_routes = (Var) RT.var("galvotor.pe-console-middleware.patching.routes", "patching-api-routes");
  /**
   * withMeta returns a new symbol that carries a :tag of EntitlementStatusStore, so only this
   * arglist entry holds the type hint. The symbol object created by intern is left unchanged.
   */
  public static AFn patching_api_routes_meta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "config"), Symbol.intern(null, "http-async-certified-client"), Symbol.intern(null, "http-async-uncertified-client"), Symbol.intern(null, "license-client-service"), Symbol.intern(null, "rbac-service"), ((IObj) Symbol.intern(null, "entitlement-status-store")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "EntitlementStatusStore"))))})), RT.keyword(null, "doc"), "Returns a Ring handler exposing the patching-specific API routes.\n\n   Parameters:\n     config                    - the full application config map\n     http-async-certified-client   - mTLS async HTTP client\n     http-async-uncertified-client - async HTTP client without client cert\n     license-client-service    - LicenseClientService instance; used to check\n                                  for the PREMIUM_PATCHING entitlement before\n                                  allowing enablement or disablement\n     rbac-service              - RbacConsumerService for permission checks\n     entitlement-status-store  - EntitlementStatusStore tracking patching state\n\n   Returns:\n     A comidi routes handler for /patching/* endpoints.\n\n   Exceptions:\n     Does not throw at the route level; upstream errors are returned as JSON.", RT.keyword(null, "line"), 905, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_middleware/patching/routes.clj");

  // Loads the namespace with this class's loader pushed as the current one.
  static {
    // pushNSandLoader pushes thread bindings for the current namespace and the class loader, among
    // others. This lets in-ns set the namespace and makes class lookups during load() go through
    // this class's own loader, which the line obtains by looking the class up by its own name.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_console_middleware.patching.routes__init").getClassLoader());
    try {
      // Runs exactly once per class initialization. Anything load() throws leaves the try block
      // and reaches the finally below before it propagates.
      load();
    } finally {
      // Balances the single push above, even when load() fails, so the initializing thread does
      // not keep the namespace and loader bindings. The push/pop pairing must stay one-to-one.
      Var.popThreadBindings();
    }
  }

  /**
   * Public, but it relies on a thread binding for the current namespace. in-ns sets that binding,
   * and the static block provides it through pushNSandLoader, so calling load() directly from a
   * thread without such a binding fails at that step.
   */
  public static void load() {
    // Before anything is bound, in-ns is called through its raw root with ns_symbol, so every
    // setMeta and bindRoot below runs with this namespace current.
    try {
      ((IFn) in_ns.getRawRoot()).invoke(ns_symbol);
      // The loading function object is constructed and invoked once, with no arguments, before any
      // var in this namespace gets metadata or a root. Its return value is discarded.
      new routes$loading__6814__auto____44682().invoke();
      // The namespace name never equals clojure.core, so the callable always runs, inside an STM
      // transaction through runInTransaction.
      if (!((Symbol) ns_symbol).equals(clojure_core_symbol))
        LockingTransaction.runInTransaction((Callable) new routes$fn__44765());
      // Each var gets setMeta and then bindRoot. setMeta replaces the whole metadata map, dropping
      // anything attached earlier, and doing it first means a var with a root already carries its
      // doc and arglists.
      pdb_patching_query.setMeta((IPersistentMap) pdb_patching_query_meta);
      // The root is the tuple tree from the static field itself, so any code that reads the var
      // gets that same immutable object.
      pdb_patching_query.bindRoot(pdb_patching_query_value);
      process_request_failure.setMeta((IPersistentMap) process_request_failure_meta);
      // Function vars get a new instance of their routes$ class as root. Calling load() again
      // would replace every root with a fresh instance, and callers that dereference the var would
      // see the new one.
      process_request_failure.bindRoot(new routes$process_request_failure());
      build_patching_payload.setMeta((IPersistentMap) build_patching_payload_meta);
      build_patching_payload.bindRoot(new routes$build_patching_payload());
      retrieve_patching_information.setMeta((IPersistentMap) retrieve_patching_information_meta);
      retrieve_patching_information.bindRoot(new routes$retrieve_patching_information());
      patching_enablement_present_QMARK_.setMeta((IPersistentMap) patching_enablement_present_meta);
      patching_enablement_present_QMARK_.bindRoot(new routes$patching_enablement_present_QMARK_());
      maintenance_window_key.setMeta((IPersistentMap) maintenance_window_key_meta);
      // Binds the interned keyword itself as the root, so reading the var yields a keyword that is
      // identical to a literal :patchingPremiumMaintenanceWindow.
      maintenance_window_key.bindRoot(maintenance_window_key_value);
      blackout_window_key.setMeta((IPersistentMap) blackout_window_key_meta);
      // Like the maintenance key above, the root is a keyword, not a function, and it is bound
      // before the window functions that take a window-key argument.
      blackout_window_key.bindRoot(blackout_window_key_value);
      build_patching_group_response.setMeta((IPersistentMap) build_patching_group_response_meta);
      build_patching_group_response.bindRoot(new routes$build_patching_group_response());
      service_job__GT_mw_job.setMeta((IPersistentMap) service_job_to_mw_job_meta);
      service_job__GT_mw_job.bindRoot(new routes$service_job__GT_mw_job());
      service_list__GT_mw_list.setMeta((IPersistentMap) service_list_to_mw_list_meta);
      service_list__GT_mw_list.bindRoot(new routes$service_list__GT_mw_list());
      build_patch_job_list_payload.setMeta((IPersistentMap) build_patch_job_list_payload_meta);
      build_patch_job_list_payload.bindRoot(new routes$build_patch_job_list_payload());
      resolve_job_run_times.setMeta((IPersistentMap) resolve_job_run_times_meta);
      resolve_job_run_times.bindRoot(new routes$resolve_job_run_times());
      build_create_job_request.setMeta((IPersistentMap) build_create_job_request_meta);
      build_create_job_request.bindRoot(new routes$build_create_job_request());
      create_patching_job.setMeta((IPersistentMap) create_patching_job_meta);
      create_patching_job.bindRoot(new routes$create_patching_job());
      build_update_job_request.setMeta((IPersistentMap) build_update_job_request_meta);
      build_update_job_request.bindRoot(new routes$build_update_job_request());
      update_patching_job.setMeta((IPersistentMap) update_patching_job_meta);
      update_patching_job.bindRoot(new routes$update_patching_job());
      get_patching_job.setMeta((IPersistentMap) get_patching_job_meta);
      get_patching_job.bindRoot(new routes$get_patching_job());
      list_patching_jobs.setMeta((IPersistentMap) list_patching_jobs_meta);
      list_patching_jobs.bindRoot(new routes$list_patching_jobs());
      delete_patching_job.setMeta((IPersistentMap) delete_patching_job_meta);
      delete_patching_job.bindRoot(new routes$delete_patching_job());
      get_patch_job_defaults.setMeta((IPersistentMap) get_patch_job_defaults_meta);
      get_patch_job_defaults.bindRoot(new routes$get_patch_job_defaults());
      create_patching_group.setMeta((IPersistentMap) create_patching_group_meta);
      create_patching_group.bindRoot(new routes$create_patching_group());
      update_patching_group.setMeta((IPersistentMap) update_patching_group_meta);
      update_patching_group.bindRoot(new routes$update_patching_group());
      create_maintenance_window.setMeta((IPersistentMap) create_maintenance_window_meta);
      create_maintenance_window.bindRoot(new routes$create_maintenance_window());
      delete_maintenance_window.setMeta((IPersistentMap) delete_maintenance_window_meta);
      delete_maintenance_window.bindRoot(new routes$delete_maintenance_window());
      service_window__GT_mw_window.setMeta((IPersistentMap) service_window_to_mw_window_meta);
      service_window__GT_mw_window.bindRoot(new routes$service_window__GT_mw_window());
      build_window_payload.setMeta((IPersistentMap) build_window_payload_meta);
      build_window_payload.bindRoot(new routes$build_window_payload());
      list_maintenance_windows.setMeta((IPersistentMap) list_maintenance_windows_meta);
      list_maintenance_windows.bindRoot(new routes$list_maintenance_windows());
      get_window.setMeta((IPersistentMap) get_window_meta);
      // The generic window getter is bound before the maintenance and blackout getters. Load order
      // only decides when each root becomes available; the code shown here reads no function root
      // during loading.
      get_window.bindRoot(new routes$get_window());
      get_maintenance_window.setMeta((IPersistentMap) get_maintenance_window_meta);
      get_maintenance_window.bindRoot(new routes$get_maintenance_window());
      get_blackout_window.setMeta((IPersistentMap) get_blackout_window_meta);
      get_blackout_window.bindRoot(new routes$get_blackout_window());
      create_blackout_window.setMeta((IPersistentMap) create_blackout_window_meta);
      create_blackout_window.bindRoot(new routes$create_blackout_window());
      update_window.setMeta((IPersistentMap) update_window_meta);
      // The generic updater, like get-window, is bound ahead of its two specific variants.
      update_window.bindRoot(new routes$update_window());
      update_maintenance_window.setMeta((IPersistentMap) update_maintenance_window_meta);
      update_maintenance_window.bindRoot(new routes$update_maintenance_window());
      update_blackout_window.setMeta((IPersistentMap) update_blackout_window_meta);
      update_blackout_window.bindRoot(new routes$update_blackout_window());
      list_blackout_windows.setMeta((IPersistentMap) list_blackout_windows_meta);
      list_blackout_windows.bindRoot(new routes$list_blackout_windows());
      validate_patch_group_name.setMeta((IPersistentMap) validate_patch_group_name_meta);
      validate_patch_group_name.bindRoot(new routes$validate_patch_group_name());
      validate_run_time.setMeta((IPersistentMap) validate_run_time_meta);
      validate_run_time.bindRoot(new routes$validate_run_time());
      handle_get_patching_status.setMeta((IPersistentMap) handle_get_patching_status_meta);
      handle_get_patching_status.bindRoot(new routes$handle_get_patching_status());
      get_patching_group.setMeta((IPersistentMap) get_patching_group_meta);
      get_patching_group.bindRoot(new routes$get_patching_group());
      delete_patching_group.setMeta((IPersistentMap) delete_patching_group_meta);
      delete_patching_group.bindRoot(new routes$delete_patching_group());
      build_patch_group_nodes_payload.setMeta((IPersistentMap) build_patch_group_nodes_payload_meta);
      build_patch_group_nodes_payload.bindRoot(new routes$build_patch_group_nodes_payload());
      get_patching_group_nodes.setMeta((IPersistentMap) get_patching_group_nodes_meta);
      get_patching_group_nodes.bindRoot(new routes$get_patching_group_nodes());
      delete_blackout_window.setMeta((IPersistentMap) delete_blackout_window_meta);
      delete_blackout_window.bindRoot(new routes$delete_blackout_window());
      maybe_extract_node_count.setMeta((IPersistentMap) maybe_extract_node_count_meta);
      maybe_extract_node_count.bindRoot(new routes$maybe_extract_node_count());
      service_operation__GT_mw_operation.setMeta((IPersistentMap) service_operation_to_mw_operation_meta);
      service_operation__GT_mw_operation.bindRoot(new routes$service_operation__GT_mw_operation());
      get_patching_operation.setMeta((IPersistentMap) get_patching_operation_meta);
      get_patching_operation.bindRoot(new routes$get_patching_operation());
      build_patch_group_payload.setMeta((IPersistentMap) build_patch_group_payload_meta);
      build_patch_group_payload.bindRoot(new routes$build_patch_group_payload());
      list_patching_groups.setMeta((IPersistentMap) list_patching_groups_meta);
      list_patching_groups.bindRoot(new routes$list_patching_groups());
      build_operations_payload.setMeta((IPersistentMap) build_operations_payload_meta);
      build_operations_payload.bindRoot(new routes$build_operations_payload());
      list_patching_operations.setMeta((IPersistentMap) list_patching_operations_meta);
      list_patching_operations.bindRoot(new routes$list_patching_operations());
      get_node_patch_summary.setMeta((IPersistentMap) get_node_patch_summary_meta);
      get_node_patch_summary.bindRoot(new routes$get_node_patch_summary());
      default_plan_retry_sleep_ms.setMeta((IPersistentMap) default_plan_retry_sleep_ms_meta);
      // Must be bound before the count at the division below, which reads this var's raw root.
      // Moving it after that line would hand an unbound value to Numbers.divide and make loading
      // fail.
      default_plan_retry_sleep_ms.bindRoot(default_plan_retry_sleep_ms_value);
      default_plan_retry_time_ms.setMeta((IPersistentMap) default_plan_retry_time_ms_meta);
      // Calls min->ms through its raw root with the boxed minutes value. The result becomes this
      // var's root, which the division below reads, so this binding must also come before the
      // count.
      default_plan_retry_time_ms.bindRoot(((IFn) min__GT_ms.getRawRoot()).invoke(default_plan_retry_minutes));
      default_plan_retry_count.setMeta((IPersistentMap) default_plan_retry_count_meta);
      // Numbers.divide on two boxed Longs returns a Long when the division is exact and a Ratio
      // otherwise. A zero divisor throws ArithmeticException, which the catch below rethrows
      // unchanged.
      default_plan_retry_count.bindRoot(Numbers.divide(default_plan_retry_time_ms.getRawRoot(), default_plan_retry_sleep_ms.getRawRoot()));
      build_check_job_schedule_warnings_request.setMeta((IPersistentMap) build_check_job_schedule_warnings_request_meta);
      // The schedule-warnings request builder is bound before the handler that takes its
      // body-shaped input. The binding order here matches the order of definition.
      build_check_job_schedule_warnings_request.bindRoot(new routes$build_check_job_schedule_warnings_request());
      handle_check_job_schedule_warnings.setMeta((IPersistentMap) handle_check_job_schedule_warnings_meta);
      handle_check_job_schedule_warnings.bindRoot(new routes$handle_check_job_schedule_warnings());
      retry_patching_group.setMeta((IPersistentMap) retry_patching_group_meta);
      retry_patching_group.bindRoot(new routes$retry_patching_group());
      patching_api_routes.setMeta((IPersistentMap) patching_api_routes_meta);
      // The routes handler is the last binding. A normal return from load() means every var
      // declared above has both metadata and a root.
      patching_api_routes.bindRoot(new routes$patching_api_routes());
    } catch (Throwable throwable) {
      // The throwable propagates unchanged rather than wrapped, whether checked or not. Because
      // this runs during static initialization, the JVM wraps any non-Error in
      // ExceptionInInitializerError, and later uses of the class in the same loader fail with
      // NoClassDefFoundError.
      throw rethrow(throwable);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At the call site T is inferred as RuntimeException, and the cast is erased at run time, so
    // checked exceptions pass through without a compile error. The RuntimeException return type is
    // never produced; it exists only so callers can write throw rethrow(...) and end their control
    // flow there.
    throw (T) thrown;
  }
}
