/*
 * Loads a Clojure namespace of console routes: it creates the namespace's vars, gives each one its
 * source metadata and binds its root value. The static initializer calls __init0 and then __init1,
 * which fill the public static fields with interned vars, symbols, keywords, metadata maps and
 * constant values. load then reads those fields, switches into the namespace, runs its setup and
 * binds every namespace var in the order of their recorded source positions. Function vars get new
 * instances of routes$ classes. Data vars get permission-string vectors, a one-element feature
 * set, a path string, or schema values built through schema.core.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loader for the Clojure namespace galvotor.pe-console-ui.routes.
 *
 * Binds each var of the namespace to its metadata and root value.
 */
public class routes__init {

    /**
     * Holds clojure.core/in-ns; load calls its root function with nsSymbol, so the vars bound
     * after that call belong to this namespace.
     */
    public static Var inNs;
    /**
     * Unqualified symbol naming this namespace; load uses it for in-ns and compares it with
     * coreNsSymbol, and both schema roots carry it as :ns metadata.
     */
    public static AFn nsSymbol;
    /**
     * Read only in load, where it is compared with nsSymbol to decide whether the transactional
     * step runs.
     */
    public static AFn coreNsSymbol;
    /**
     * Each Var and Meta field pair follows one pattern: __init0 or __init1 interns the var and
     * builds its metadata map, then load installs that map with setMeta before it calls bindRoot.
     */
    public static Var defaultRegisteredApplicationsFilePathVar;
    public static AFn defaultRegisteredApplicationsFilePathMeta;
    public static Var versionTruncVar;
    public static AFn versionTruncMeta;
    public static Var unsupportedStringsVar;
    public static AFn unsupportedStringsMeta;
    public static Var yearVar;
    public static AFn yearMeta;
    public static Var fourOhFourAssetsVar;
    public static AFn fourOhFourAssetsMeta;
    public static Var crossdomainRouteVar;
    public static AFn crossdomainRouteMeta;
    public static Var faviconRouteVar;
    public static AFn faviconRouteMeta;
    public static Var render404Var;
    public static AFn render404Meta;
    public static Var wrap404HandlerVar;
    public static AFn wrap404HandlerMeta;
    public static Var assetRoutesVar;
    public static AFn assetRoutesMeta;
    public static Var notFound404Var;
    public static AFn notFound404Meta;
    public static Var permissionsToCheckVar;
    public static AFn permissionsToCheckMeta;
    /**
     * Value fields hold data roots built once during static initialization; load binds the object
     * itself, so every reader of the var through its root gets this same vector.
     */
    public static AFn permissionsToCheckValue;
    public static Var patchingPermissionsVar;
    public static AFn patchingPermissionsMeta;
    public static AFn patchingPermissionsValue;
    public static Var infraAssistantPermissionsVar;
    public static AFn infraAssistantPermissionsMeta;
    public static AFn infraAssistantPermissionsValue;
    public static Var advancedOrchestrationPermissionsVar;
    public static AFn advancedOrchestrationPermissionsMeta;
    public static AFn advancedOrchestrationPermissionsValue;
    public static Var extractPermissionsVar;
    public static AFn extractPermissionsMeta;
    public static Var extractAuthenticationVar;
    public static AFn extractAuthenticationMeta;
    public static Var customQueryEntryVar;
    public static AFn customQueryEntryMeta;
    /**
     * These clojure.core and schema.core vars, together with the keywords and symbols below, are
     * inputs for the two schema roots built in load; this namespace does not define them. load
     * reads their roots with getRawRoot when it binds, so they must have roots by then or invoking
     * them fails.
     */
    public static Var varyMetaVar;
    public static Var schemaWithNameVar;
    public static Keyword descriptionKeyword;
    public static Var strVar;
    public static Keyword queryKeyword;
    public static AFn customQueryEntrySymbol;
    public static Var assocVar;
    public static Keyword nsKeyword;
    public static Var customQueryDataVar;
    public static AFn customQueryDataMeta;
    public static AFn customQueryDataSymbol;
    public static Var insertIdVar;
    public static AFn insertIdMeta;
    public static Var readCustomQueriesVar;
    public static AFn readCustomQueriesMeta;
    public static Var allowedFeaturesVar;
    public static AFn allowedFeaturesMeta;
    public static AFn allowedFeaturesValue;
    public static Var licenseEntitlementsVar;
    public static AFn licenseEntitlementsMeta;
    public static Var indexRouteVar;
    public static AFn indexRouteMeta;
    public static Var apiRoutesVar;
    public static AFn apiRoutesMeta;
    public static Var peConsoleUiRoutesVar;
    public static AFn peConsoleUiRoutesMeta;

    static {
        // __init0 runs before __init1, and both run before load. load's setMeta and bindRoot calls
        // dereference fields these methods assign, so with a different order it would see nulls.
        __init0();
        __init1();
        // Pushes thread bindings for the current namespace and the class loader, using this
        // class's own loader so that classes named during load resolve through it; the matching
        // pop is in the finally block.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_console_ui.routes__init").getClassLoader());
        try {
            load();
        } finally {
            // Runs even when load throws, so the calling thread's namespace and loader bindings
            // are restored and do not leak past class initialization.
            Var.popThreadBindings();
        }
    }

    /**
     * Enters the namespace, runs its setup function and, when the namespace differs from
     * clojure.core, a transactional step; then it binds every namespace var with setMeta followed
     * by bindRoot. Setting metadata first means the var already carries its arglists and doc by
     * the time its root becomes visible.
     */
    public static void load() {
        try {
            ((IFn)inNs.getRawRoot()).invoke(nsSymbol);
            (new routes$loading__6814__auto____46531()).invoke();
            // __init0 builds nsSymbol and coreNsSymbol from different names, so this test is true
            // and routes$fn__47081 runs inside a LockingTransaction on every load, where it may
            // change refs.
            if(!(nsSymbol.equals(coreNsSymbol)))
                LockingTransaction.runInTransaction(new routes$fn__47081());
        
            // This first var's root is a plain string, a default filesystem path to a JSON file,
            // and not a function; code that reads the var gets this string unless a thread binding
            // or a later bindRoot replaces it.
            Var applicationsFilePath = defaultRegisteredApplicationsFilePathVar;
            applicationsFilePath.setMeta((IPersistentMap)defaultRegisteredApplicationsFilePathMeta);
            applicationsFilePath.bindRoot("/opt/galvotor/applications.json");
        
            Var versionTrunc = versionTruncVar;
            versionTrunc.setMeta((IPersistentMap)versionTruncMeta);
            // From here, function vars get a new instance of the matching routes$ class. bindRoot
            // sets the root for all threads, so callers that go through the var reach whatever
            // instance is bound here.
            versionTrunc.bindRoot(new routes$version_trunc());
        
            Var unsupportedStrings = unsupportedStringsVar;
            unsupportedStrings.setMeta((IPersistentMap)unsupportedStringsMeta);
            // The metadata recorded for this var and for year shows an empty arglist, so both are
            // called with no arguments.
            unsupportedStrings.bindRoot(new routes$unsupported_strings());
        
            Var year = yearVar;
            year.setMeta((IPersistentMap)yearMeta);
            year.bindRoot(new routes$year());
        
            Var fourOhFourAssets = fourOhFourAssetsVar;
            fourOhFourAssets.setMeta((IPersistentMap)fourOhFourAssetsMeta);
            fourOhFourAssets.bindRoot(new routes$four_oh_four_assets());
        
            Var crossdomainRoute = crossdomainRouteVar;
            crossdomainRoute.setMeta((IPersistentMap)crossdomainRouteMeta);
            // Per its arglist, crossdomain-route takes consumer-service, the same argument that
            // asset-routes, extract-permissions and index-route list.
            crossdomainRoute.bindRoot(new routes$crossdomain_route());
        
            Var faviconRoute = faviconRouteVar;
            faviconRoute.setMeta((IPersistentMap)faviconRouteMeta);
            faviconRoute.bindRoot(new routes$favicon_route());
        
            Var render404 = render404Var;
            render404.setMeta((IPersistentMap)render404Meta);
            // render-404 is recorded with three parameters (request, console-url-prefix,
            // pe-version); wrap-404-handler and not-found-404 list the last two of them.
            render404.bindRoot(new routes$render_404());
        
            Var wrap404Handler = wrap404HandlerVar;
            wrap404Handler.setMeta((IPersistentMap)wrap404HandlerMeta);
            wrap404Handler.bindRoot(new routes$wrap_404_handler());
        
            Var assetRoutes = assetRoutesVar;
            assetRoutes.setMeta((IPersistentMap)assetRoutesMeta);
            assetRoutes.bindRoot(new routes$asset_routes());
        
            Var notFound404 = notFound404Var;
            notFound404.setMeta((IPersistentMap)notFound404Meta);
            notFound404.bindRoot(new routes$not_found_404());
        
            // Unlike the function vars, the four permission vars take prebuilt vectors of
            // colon-separated strings from the Value fields and bind them directly.
            Var permissionsToCheck = permissionsToCheckVar;
            permissionsToCheck.setMeta((IPersistentMap)permissionsToCheckMeta);
            permissionsToCheck.bindRoot(permissionsToCheckValue);
        
            Var patchingPermissions = patchingPermissionsVar;
            patchingPermissions.setMeta((IPersistentMap)patchingPermissionsMeta);
            patchingPermissions.bindRoot(patchingPermissionsValue);
        
            Var infraAssistantPermissions = infraAssistantPermissionsVar;
            infraAssistantPermissions.setMeta((IPersistentMap)infraAssistantPermissionsMeta);
            infraAssistantPermissions.bindRoot(infraAssistantPermissionsValue);
        
            Var advancedOrchestrationPermissions = advancedOrchestrationPermissionsVar;
            advancedOrchestrationPermissions.setMeta((IPersistentMap)advancedOrchestrationPermissionsMeta);
            advancedOrchestrationPermissions.bindRoot(advancedOrchestrationPermissionsValue);
        
            Var extractPermissions = extractPermissionsVar;
            extractPermissions.setMeta((IPersistentMap)extractPermissionsMeta);
            // extract-permissions lists subject, consumer-service and entitlements as parameters;
            // it is bound after the four permission vectors it sits next to in source order.
            extractPermissions.bindRoot(new routes$extract_permissions());
        
            Var extractAuthentication = extractAuthenticationVar;
            extractAuthentication.setMeta((IPersistentMap)extractAuthenticationMeta);
            extractAuthentication.bindRoot(new routes$extract_authentication());
        
            // CustomQueryEntry must be bound before CustomQueryData, because the next binding
            // reads this var's root; with the order swapped the data schema would wrap an unbound
            // value.
            Var customQueryEntry = customQueryEntryVar;
            customQueryEntry.setMeta((IPersistentMap)customQueryEntryMeta);
            // Builds a map schema whose :description and :query keys both require schema.core/Str.
            // schema-with-name names it CustomQueryEntry, and vary-meta with assoc then adds :ns
            // set to this namespace. Example: {:description "d" :query "q"} matches; a map without
            // :query does not.
            customQueryEntry.bindRoot(((IFn)varyMetaVar.getRawRoot()).invoke(((IFn)schemaWithNameVar.getRawRoot()).invoke(RT.mapUniqueKeys(descriptionKeyword, strVar.getRawRoot(), queryKeyword, strVar.getRawRoot()), customQueryEntrySymbol), assocVar.getRawRoot(), nsKeyword, nsSymbol));
        
            Var customQueryData = customQueryDataVar;
            customQueryData.setMeta((IPersistentMap)customQueryDataMeta);
            // Wraps the entry schema in a one-element vector, which schema.core reads as a
            // sequence whose items must each match CustomQueryEntry, so an empty sequence also
            // matches. The result is named CustomQueryData and gets the same :ns metadata.
            customQueryData.bindRoot(((IFn)varyMetaVar.getRawRoot()).invoke(((IFn)schemaWithNameVar.getRawRoot()).invoke(Tuple.create(customQueryEntryVar.getRawRoot()), customQueryDataSymbol), assocVar.getRawRoot(), nsKeyword, nsSymbol));
        
            Var insertId = insertIdVar;
            insertId.setMeta((IPersistentMap)insertIdMeta);
            insertId.bindRoot(new routes$insert_id());
        
            Var readCustomQueries = readCustomQueriesVar;
            readCustomQueries.setMeta((IPersistentMap)readCustomQueriesMeta);
            // read-custom-queries takes one path argument, and insert-id takes one item; both are
            // function vars bound after the two schemas.
            readCustomQueries.bindRoot(new routes$read_custom_queries());
        
            Var allowedFeatures = allowedFeaturesVar;
            allowedFeatures.setMeta((IPersistentMap)allowedFeaturesMeta);
            // The root is a PersistentHashSet. Calling it with a string returns that string when
            // the string is a member and nil otherwise.
            allowedFeatures.bindRoot(allowedFeaturesValue);
        
            Var licenseEntitlements = licenseEntitlementsVar;
            licenseEntitlements.setMeta((IPersistentMap)licenseEntitlementsMeta);
            // Its metadata carries :private true, so other namespaces cannot refer to it by name,
            // but Java code can still reach it through licenseEntitlementsVar.
            licenseEntitlements.bindRoot(new routes$license_entitlements());
        
            Var indexRoute = indexRouteVar;
            indexRoute.setMeta((IPersistentMap)indexRouteMeta);
            indexRoute.bindRoot(new routes$index_route());
        
            Var apiRoutes = apiRoutesVar;
            apiRoutes.setMeta((IPersistentMap)apiRoutesMeta);
            apiRoutes.bindRoot(new routes$api_routes());
        
            Var peConsoleUiRoutes = peConsoleUiRoutesVar;
            peConsoleUiRoutes.setMeta((IPersistentMap)peConsoleUiRoutesMeta);
            // This is the last binding; if any earlier step throws, this var stays unbound, along
            // with every var that comes after the failing one.
            peConsoleUiRoutes.bindRoot(new routes$pe_console_ui_routes());
        }
         catch (Throwable t) {
            // sneakyThrow rethrows the original throwable without wrapping it or declaring it.
            // When load runs from the static block, the JVM then reports it as an
            // ExceptionInInitializerError, and later uses of the class fail.
            throw Util.sneakyThrow(t);
        }
    }

    /**
     * Interns the first part of the namespace's vars, builds their metadata maps, and interns the
     * outside vars, keywords and symbols that load needs. RT.var creates a var in the named
     * namespace when none exists, so interning here does not depend on the namespace having been
     * loaded.
     */
    public static void __init0() {
        inNs = (Var)RT.var("clojure.core", "in-ns");
        // Symbol.intern with a null namespace gives a plain symbol; equality compares names, which
        // is what makes the check against coreNsSymbol in load meaningful.
        nsSymbol = Symbol.intern(null, "galvotor.pe-console-ui.routes");
        coreNsSymbol = Symbol.intern(null, "clojure.core");
        defaultRegisteredApplicationsFilePathVar = (Var)RT.var("galvotor.pe-console-ui.routes", "default-registered-applications-file-path");
        // Metadata maps record :line, :column and :file for the definition site, and clojure.repl
        // lookups read these keys. Data vars like this one record nothing more.
        AFn defaultRegisteredApplicationsFilePathMap = (AFn)RT.map(RT.keyword(null, "line"), 27, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        defaultRegisteredApplicationsFilePathMeta = defaultRegisteredApplicationsFilePathMap;
        versionTruncVar = (Var)RT.var("galvotor.pe-console-ui.routes", "version-trunc");
        // :arglists is a list with one vector per arity; here a single arity with one parameter,
        // s. Tuple.create builds these vectors and accepts at most six values.
        AFn versionTruncMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "s")))), RT.keyword(null, "line"), 29, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        versionTruncMeta = versionTruncMap;
        unsupportedStringsVar = (Var)RT.var("galvotor.pe-console-ui.routes", "unsupported-strings");
        // An empty Tuple records a single zero-argument arity.
        AFn unsupportedStringsMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create())), RT.keyword(null, "line"), 35, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        unsupportedStringsMeta = unsupportedStringsMap;
        yearVar = (Var)RT.var("galvotor.pe-console-ui.routes", "year");
        AFn yearMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create())), RT.keyword(null, "line"), 40, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        yearMeta = yearMap;
        fourOhFourAssetsVar = (Var)RT.var("galvotor.pe-console-ui.routes", "four-oh-four-assets");
        AFn fourOhFourAssetsMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "path")))), RT.keyword(null, "line"), 44, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        fourOhFourAssetsMeta = fourOhFourAssetsMap;
        crossdomainRouteVar = (Var)RT.var("galvotor.pe-console-ui.routes", "crossdomain-route");
        // Where present, the :doc string goes into the var's metadata for doc lookups; it does not
        // affect what the bound function does.
        AFn crossdomainRouteMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "consumer-service")))), RT.keyword(null, "doc"), "require authentication for crossdomain.xml", RT.keyword(null, "line"), 51, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        crossdomainRouteMeta = crossdomainRouteMap;
        faviconRouteVar = (Var)RT.var("galvotor.pe-console-ui.routes", "favicon-route");
        AFn faviconRouteMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create())), RT.keyword(null, "doc"), "Allow access without authentication", RT.keyword(null, "line"), 59, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        faviconRouteMeta = faviconRouteMap;
        render404Var = (Var)RT.var("galvotor.pe-console-ui.routes", "render-404");
        AFn render404Map = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "request"), Symbol.intern(null, "console-url-prefix"), Symbol.intern(null, "pe-version")))), RT.keyword(null, "line"), 66, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        render404Meta = render404Map;
        wrap404HandlerVar = (Var)RT.var("galvotor.pe-console-ui.routes", "wrap-404-handler");
        AFn wrap404HandlerMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "console-url-prefix"), Symbol.intern(null, "pe-version")))), RT.keyword(null, "doc"), "For resources, it is possible that something isn\'t found.  Create a wrapper that\n  looks for nil responses and returns the 404.", RT.keyword(null, "line"), 79, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        wrap404HandlerMeta = wrap404HandlerMap;
        assetRoutesVar = (Var)RT.var("galvotor.pe-console-ui.routes", "asset-routes");
        AFn assetRoutesMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "consumer-service"), Symbol.intern(null, "path"), Symbol.intern(null, "console-ui-path"), Symbol.intern(null, "pe-version")))), RT.keyword(null, "doc"), "Define routes for assets. Wrap with wrappers to allow both\n  token and cookie based authentication.", RT.keyword(null, "line"), 90, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        assetRoutesMeta = assetRoutesMap;
        notFound404Var = (Var)RT.var("galvotor.pe-console-ui.routes", "not-found-404");
        AFn notFound404Map = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "console-url-prefix"), Symbol.intern(null, "pe-version")))), RT.keyword(null, "line"), 100, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        notFound404Meta = notFound404Map;
        // No :arglists here, since the root is a vector and not a function.
        permissionsToCheckVar = (Var)RT.var("galvotor.pe-console-ui.routes", "permissions-to-check");
        AFn permissionsToCheckMap = (AFn)RT.map(RT.keyword(null, "line"), 104, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        permissionsToCheckMeta = permissionsToCheckMap;
        // RT.vector takes any number of values, so it builds this sixteen-string vector where
        // Tuple.create could not. The strings keep the order written here for anyone iterating the
        // var.
        permissionsToCheckValue = (AFn)RT.vector("puppet_agent:run:*", "orchestrator:view:*", "cert_requests:accept_reject:*", "directory_service:edit:*", "nodes:view_data:*", "node_groups:modify_children:aae9e4cd-fed5-4f07-8149-98a699a3b692", "cert_requests:accept_reject:*", "roles:create:*", "roles:edit:*", "nodes:create_inventory_connections:*", "plans:run:*", "tasks:run:*", "tasks:run:pe_bootstrap", "tasks:run:pe_bootstrap::linux", "tasks:run:pe_bootstrap::windows", "user_groups:import:*");
        patchingPermissionsVar = (Var)RT.var("galvotor.pe-console-ui.routes", "patching-permissions");
        AFn patchingPermissionsMap = (AFn)RT.map(RT.keyword(null, "line"), 122, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        patchingPermissionsMeta = patchingPermissionsMap;
        // Eighteen strings: six resource names, each paired with create, view and edit.
        patchingPermissionsValue = (AFn)RT.vector("premium_patching_maintenance_window:create:*", "premium_patching_maintenance_window:view:*", "premium_patching_maintenance_window:edit:*", "premium_patching_blackout_window:create:*", "premium_patching_blackout_window:view:*", "premium_patching_blackout_window:edit:*", "premium_patching_groups:create:*", "premium_patching_groups:view:*", "premium_patching_groups:edit:*", "premium_patching_jobs:create:*", "premium_patching_jobs:view:*", "premium_patching_jobs:edit:*", "premium_patching_vulnerability_management_vulnerabilities:create:*", "premium_patching_vulnerability_management_vulnerabilities:view:*", "premium_patching_vulnerability_management_vulnerabilities:edit:*", "premium_patching_vulnerability_management_transformers:create:*", "premium_patching_vulnerability_management_transformers:view:*", "premium_patching_vulnerability_management_transformers:edit:*");
        infraAssistantPermissionsVar = (Var)RT.var("galvotor.pe-console-ui.routes", "infra-assistant-permissions");
        AFn infraAssistantPermissionsMap = (AFn)RT.map(RT.keyword(null, "line"), 142, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        infraAssistantPermissionsMeta = infraAssistantPermissionsMap;
        // Two values fit Tuple.create; the result is a persistent vector just like the RT.vector
        // roots, so readers need not care which builder made it.
        infraAssistantPermissionsValue = (AFn)Tuple.create("infrastructure_assistant:enable_disable_configure:*", "infrastructure_assistant:use:*");
        advancedOrchestrationPermissionsVar = (Var)RT.var("galvotor.pe-console-ui.routes", "advanced-orchestration-permissions");
        AFn advancedOrchestrationPermissionsMap = (AFn)RT.map(RT.keyword(null, "line"), 146, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        advancedOrchestrationPermissionsMeta = advancedOrchestrationPermissionsMap;
        // Three strings, again through Tuple.create; this is the last of the four permission
        // roots.
        advancedOrchestrationPermissionsValue = (AFn)Tuple.create("workflow:create:*", "workflow:run:*", "plans:run:enterprise_tasks::toggle_workflow_service");
        extractPermissionsVar = (Var)RT.var("galvotor.pe-console-ui.routes", "extract-permissions");
        AFn extractPermissionsMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "subject"), Symbol.intern(null, "consumer-service"), Symbol.intern(null, "entitlements")))), RT.keyword(null, "line"), 151, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        extractPermissionsMeta = extractPermissionsMap;
        extractAuthenticationVar = (Var)RT.var("galvotor.pe-console-ui.routes", "extract-authentication");
        AFn extractAuthenticationMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "request")))), RT.keyword(null, "line"), 163, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        extractAuthenticationMeta = extractAuthenticationMap;
        customQueryEntryVar = (Var)RT.var("galvotor.pe-console-ui.routes", "CustomQueryEntry");
        // The metadata ends with an empty :doc, unlike the other data vars.
        AFn customQueryEntryMap = (AFn)RT.map(RT.keyword(null, "line"), 168, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj", RT.keyword(null, "doc"), "");
        customQueryEntryMeta = customQueryEntryMap;
        // These lookups only intern the vars by name and do not load clojure.core or schema.core.
        varyMetaVar = (Var)RT.var("clojure.core", "vary-meta");
        schemaWithNameVar = (Var)RT.var("schema.core", "schema-with-name");
        descriptionKeyword = (Keyword)RT.keyword(null, "description");
        // schema.core/Str appears once here but is used as the value schema for both keys of the
        // entry map.
        strVar = (Var)RT.var("schema.core", "Str");
        queryKeyword = (Keyword)RT.keyword(null, "query");
        // Names passed to schema-with-name: this one for the entry schema, and
        // customQueryDataSymbol below for the data schema.
        customQueryEntrySymbol = Symbol.intern(null, "CustomQueryEntry");
        assocVar = (Var)RT.var("clojure.core", "assoc");
        // The key that assoc writes into each schema's metadata, with nsSymbol as its value.
        nsKeyword = (Keyword)RT.keyword(null, "ns");
        customQueryDataVar = (Var)RT.var("galvotor.pe-console-ui.routes", "CustomQueryData");
        AFn customQueryDataMap = (AFn)RT.map(RT.keyword(null, "line"), 172, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj", RT.keyword(null, "doc"), "");
        customQueryDataMeta = customQueryDataMap;
        customQueryDataSymbol = Symbol.intern(null, "CustomQueryData");
        insertIdVar = (Var)RT.var("galvotor.pe-console-ui.routes", "insert-id");
        AFn insertIdMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "item")))), RT.keyword(null, "line"), 175, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        insertIdMeta = insertIdMap;
        readCustomQueriesVar = (Var)RT.var("galvotor.pe-console-ui.routes", "read-custom-queries");
        AFn readCustomQueriesMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "path")))), RT.keyword(null, "line"), 178, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        readCustomQueriesMeta = readCustomQueriesMap;
        // Only the var is interned here; its metadata map and set value are built at the start of
        // __init1.
        allowedFeaturesVar = (Var)RT.var("galvotor.pe-console-ui.routes", "allowed-features");
    }

    /**
     * Assigns the remaining metadata and values. It reads no field set by __init0, so the only
     * ordering it needs is that both methods finish before load.
     */
    public static void __init1() {
        AFn allowedFeaturesMap = (AFn)RT.map(RT.keyword(null, "line"), 191, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        allowedFeaturesMeta = allowedFeaturesMap;
        // A set with one string: calling it with "vulnerability-remediation" returns that string,
        // and any other argument returns nil.
        allowedFeaturesValue = PersistentHashSet.create("vulnerability-remediation");
        licenseEntitlementsVar = (Var)RT.var("galvotor.pe-console-ui.routes", "license-entitlements");
        // :private true is what makes license-entitlements private once load calls setMeta. The
        // map also carries its arglist and doc string.
        AFn licenseEntitlementsMap = (AFn)RT.map(RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "license-client-service")))), RT.keyword(null, "doc"), "Returns the current entitlements vector from the given LicenseClientService.\n   Extracted as a named private function to allow test stubbing via with-redefs.\n\n   Parameters:\n     license-client-service - a LicenseClientService instance\n       (galvotor.trapperkeeper.services.protocols.license-client/LicenseClientService)\n\n   Returns:\n     A vector of entitlement strings, e.g. [\"PREMIUM_PATCHING\"]. Never nil.\n\n   Exceptions:\n     Does not throw.", RT.keyword(null, "line"), 193, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        licenseEntitlementsMeta = licenseEntitlementsMap;
        indexRouteVar = (Var)RT.var("galvotor.pe-console-ui.routes", "index-route");
        // The arglist has seven parameters, more than Tuple.create accepts, so RT.vector builds
        // it.
        AFn indexRouteMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "config"), Symbol.intern(null, "pe-version"), Symbol.intern(null, "host-id"), Symbol.intern(null, "site-id"), Symbol.intern(null, "consumer-service"), Symbol.intern(null, "path"), Symbol.intern(null, "license-client-service")))), RT.keyword(null, "doc"), "Defines the route for the index page and wraps it with authentication middleware.\n   Reads entitlements from the LicenseClientService, resolves RBAC permissions for\n   the authenticated subject, and injects both into the rendered index.html template\n   as JSON meta tags consumed by the Ember SPA at boot time.\n\n   Parameters:\n     config                 - the full application config map\n     pe-version             - PE version string injected into the page\n     host-id                - hashed certname used for version checking\n     site-id                - hashed CA cert used for version checking\n     consumer-service       - RbacConsumerService for permission checks\n     path                   - filesystem path to the console-ui dist directory\n     license-client-service - LicenseClientService instance; entitlements are\n                              read on every index request via license-entitlements\n\n   Returns:\n     A comidi routes handler for GET / with authentication wrappers applied.\n\n   Exceptions:\n     Does not throw; rendering errors surface as 500 responses from the middleware.", RT.keyword(null, "line"), 209, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        indexRouteMeta = indexRouteMap;
        apiRoutesVar = (Var)RT.var("galvotor.pe-console-ui.routes", "api-routes");
        // api-routes records five parameters, all of which also appear among the nine listed for
        // pe-console-ui-routes below.
        AFn apiRoutesMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "config"), Symbol.intern(null, "tk-context"), Symbol.intern(null, "ssl-ca-cert"), Symbol.intern(null, "consumer-service"), Symbol.intern(null, "cache")))), RT.keyword(null, "line"), 278, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        apiRoutesMeta = apiRoutesMap;
        peConsoleUiRoutesVar = (Var)RT.var("galvotor.pe-console-ui.routes", "pe-console-ui-routes");
        // Nine parameters, again built with RT.vector. This metadata belongs to the last var that
        // load binds, so load's final setMeta depends on this assignment.
        AFn peConsoleUiRoutesMap = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "config"), Symbol.intern(null, "tk-context"), Symbol.intern(null, "ssl-ca-cert"), Symbol.intern(null, "consumer-service"), Symbol.intern(null, "pe-version"), Symbol.intern(null, "host-id"), Symbol.intern(null, "site-id"), Symbol.intern(null, "console-ui-path"), Symbol.intern(null, "cache")))), RT.keyword(null, "line"), 288, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_console_ui/routes.clj");
        peConsoleUiRoutesMeta = peConsoleUiRoutesMap;
    }

}
