/*
 * Serves asset files through a GET prefix route whose handler passes the path after /assets/ to
 * routes$file_response.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

/** GET /assets/...: the files under console-ui-path/assets; path is the console URL prefix the 404 page links. */
public final class routes$asset_routes extends AFunction {
    static final Var wrap404Handler = RT.var("galvotor.pe-console-ui.routes", "wrap-404-handler");

    public Object invoke(Object consumerService, Object path, Object consoleUiPath, Object peVersion) {
        AFn files = new AFn() {
            public Object invoke(Object request) {
                // The route matches only paths that start with /assets/, so the substring always
                // has that prefix to cut; for example, "/assets/js/app.js" asks for "js/app.js".
                return new routes$file_response().invoke(consoleUiPath + "/assets",
                        routes$GET.relativePath(request).substring("/assets/".length()));
            }
        };
        IFn wrap404 = (IFn) ((IFn) wrap404Handler.getRawRoot()).invoke(path, peVersion);
        // Token access is the outer wrapper, and the wrapper from wrap-404-handler sits between it
        // and the file handler.
        return new routes$GET("/assets/", true,
                RbacConsumerService.wrapTokenAccess((RbacConsumerService) consumerService, (IFn) wrap404.invoke(files)));
    }
}
