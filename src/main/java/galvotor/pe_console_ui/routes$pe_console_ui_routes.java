/*
 * Assembles the console's route chain and returns the request handler around it. The prefix and
 * the licence client are taken once, at build time, and shared by the routes built here. Each
 * request gets :context, :path-info and :console-ui-path before the chain runs. The routes are
 * tried in this order: crossdomain, favicon, index, API, assets, and finally the 404 route, which
 * answers anything left over. Exceptions from the chain are logged and turned into a plain-text
 * 500.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The console's Ring handler. Routes match the path below the console URL prefix
 * [:console-ui :url-prefix] of config (default ""), put on the request as :path-info with :context;
 * the licence client is :license-client-service of tk-context.
 * A route that throws answers 500.
 */
public final class routes$pe_console_ui_routes extends AFunction {
    static final String NS = "galvotor.pe-console-ui.routes";
    static final Var crossdomainRoute = RT.var(NS, "crossdomain-route");
    static final Var faviconRoute = RT.var(NS, "favicon-route");
    static final Var indexRoute = RT.var(NS, "index-route");
    static final Var apiRoutes = RT.var(NS, "api-routes");
    static final Var assetRoutes = RT.var(NS, "asset-routes");
    static final Var notFound404 = RT.var(NS, "not-found-404");

    public Object invoke(Object config, Object tkContext, Object sslCaCert, Object consumerService, Object peVersion,
                         Object hostId, Object siteId, Object consoleUiPath, Object cache) {
        Object configuredPrefix = RT.get(RT.get(config, RT.keyword(null, "console-ui")), RT.keyword(null, "url-prefix"));
        // "/console//" becomes "/console". A nil prefix gives "", so every URI starting with "/"
        // counts as under the prefix and keeps its full path.
        String prefix = configuredPrefix == null ? "" : ((String) configuredPrefix).replaceFirst("/+$", "");
        Object licenseClientService = RT.get(tkContext, RT.keyword(null, "license-client-service"));
        IFn routes = new routes$routes(
                (IFn) ((IFn) crossdomainRoute.getRawRoot()).invoke(consumerService),
                (IFn) ((IFn) faviconRoute.getRawRoot()).invoke(),
                (IFn) ((IFn) indexRoute.getRawRoot()).invoke(config, peVersion, hostId, siteId, consumerService,
                        consoleUiPath, licenseClientService),
                (IFn) ((IFn) apiRoutes.getRawRoot()).invoke(config, tkContext, sslCaCert, consumerService, cache),
                (IFn) ((IFn) assetRoutes.getRawRoot()).invoke(consumerService, prefix, consoleUiPath, peVersion),
                (IFn) ((IFn) notFound404.getRawRoot()).invoke(prefix, peVersion));
        return new AFn() {
            public Object invoke(Object request) {
                String uri = (String) RT.get(request, RT.keyword(null, "uri"));
                // The prefix is stripped only on an exact match or when "/" follows it. With
                // "/console", the URI "/console/x" gives "/x", while "/consoles" passes through
                // whole.
                String relative = uri.equals(prefix) || uri.startsWith(prefix + "/") ? uri.substring(prefix.length()) : uri;
                // The request must be a persistent map for this cast. An empty remainder (URI
                // equal to the prefix) becomes "/", so :path-info is never empty.
                IPersistentMap routed = ((IPersistentMap) request).assoc(RT.keyword(null, "context"), prefix)
                        .assoc(RT.keyword(null, "path-info"), relative.isEmpty() ? "/" : relative)
                        .assoc(RT.keyword(null, "console-ui-path"), consoleUiPath);
                try {
                    return routes.invoke(routed);
                } catch (Exception e) {
                    new routes$log().invoke(RT.keyword(null, "error"), e, "Console request " + uri + " failed");
                    return RT.map(RT.keyword(null, "status"), 500,
                            RT.keyword(null, "headers"), RT.map("Content-Type", "text/plain; charset=UTF-8"),
                            RT.keyword(null, "body"), "Internal server error");
                }
            }
        };
    }
}
