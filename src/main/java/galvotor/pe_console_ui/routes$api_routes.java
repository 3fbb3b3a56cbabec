/*
 * Builds the console's two JSON file endpoints, each a GET route behind RBAC token access, and
 * combines them through routes$routes. Custom queries go through cachedQueries, which shares the
 * cache atom across requests, while the registered applications file is read and parsed on every
 * request.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IAtom;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

import java.io.File;
import java.nio.file.Files;

/**
 * GET /api/custom-queries (file [:console-ui :custom-queries-file]; kept in the cache atom while
 * the file is unchanged) and GET /api/registered-applications (file [:console-ui
 * :registered-applications-file], default default-registered-applications-file-path; a missing
 * file is an empty list). Both need a token or the auth cookie.
 */
public final class routes$api_routes extends AFunction {
    static final Var readCustomQueries = RT.var("galvotor.pe-console-ui.routes", "read-custom-queries");
    static final Var defaultApplicationsPath = RT.var("galvotor.pe-console-ui.routes", "default-registered-applications-file-path");
    static final Var readStr = RT.var("clojure.data.json", "read-str");
    static final Var assoc = RT.var("clojure.core", "assoc");
    static final Keyword CUSTOM_QUERIES = RT.keyword(null, "custom-queries");

    public Object invoke(Object config, Object tkContext, Object sslCaCert, Object consumerService, Object cache) {
        Object console = RT.get(config, RT.keyword(null, "console-ui"));
        Object queriesPath = RT.get(console, RT.keyword(null, "custom-queries-file"));
        // The default applies only when the key is absent from the console config, not when the
        // key is present with nil.
        Object applicationsPath = RT.get(console, RT.keyword(null, "registered-applications-file"),
                defaultApplicationsPath.getRawRoot());
        AFn customQueries = new AFn() {
            public Object invoke(Object request) {
                try {
                    // With no custom-queries-file configured, the answer is an empty list and no
                    // file is touched.
                    return json(200, queriesPath == null ? PersistentVector.EMPTY : cachedQueries((String) queriesPath, cache));
                } catch (ExceptionInfo e) {
                    new routes$log().invoke(RT.keyword(null, "warn"), e, e.getMessage());
                    return json(500, RT.map(RT.keyword(null, "kind"), "invalid-custom-queries",
                            RT.keyword(null, "msg"), e.getMessage(), RT.keyword(null, "details"), RT.map()));
                }
            }
        };
        AFn applications = new AFn() {
            public Object invoke(Object request) {
                File file = new File((String) applicationsPath);
                // A missing path, or one that names a directory, gets an empty list rather than an
                // error.
                if (!file.isFile()) return json(200, PersistentVector.EMPTY);
                try {
                    // The file is read whole and parsed as JSON on each request, then written back
                    // out as the body.
                    return json(200, ((IFn) readStr.getRawRoot()).invoke(Files.readString(file.toPath())));
                } catch (Exception e) {
                    new routes$log().invoke(RT.keyword(null, "warn"), e, "Invalid registered applications file " + applicationsPath);
                    return json(500, RT.map(RT.keyword(null, "kind"), "invalid-registered-applications",
                            RT.keyword(null, "msg"), "Invalid registered applications file " + applicationsPath,
                            RT.keyword(null, "details"), RT.map()));
                }
            }
        };
        RbacConsumerService rbac = (RbacConsumerService) consumerService;
        return new routes$routes(
                new routes$GET("/api/custom-queries", false, RbacConsumerService.wrapTokenAccess(rbac, customQueries)),
                new routes$GET("/api/registered-applications", false, RbacConsumerService.wrapTokenAccess(rbac, applications)));
    }

    static Object cachedQueries(String path, Object cache) {
        // lastModified gives 0 for a missing file, so a key still forms, and editing the file
        // changes its time and therefore the key. For example, if [path 1700] is cached, the next
        // request with the same time gets the cached queries.
        Object key = RT.vector(path, new File(path).lastModified());
        Object cached = RT.get(((IDeref) cache).deref(), CUSTOM_QUERIES);
        // A cache hit needs both the same path and the same modification time, and the stored
        // queries are then returned without reading the file.
        if (cached != null && key.equals(RT.get(cached, RT.keyword(null, "key")))) return RT.get(cached, RT.keyword(null, "queries"));
        Object queries = ((IFn) readCustomQueries.getRawRoot()).invoke(path);
        ((IAtom) cache).swap((IFn) assoc.getRawRoot(), CUSTOM_QUERIES,
                RT.map(RT.keyword(null, "key"), key, RT.keyword(null, "queries"), queries));
        return queries;
    }

    static Object json(int status, Object body) {
        return RT.map(RT.keyword(null, "status"), status,
                RT.keyword(null, "headers"), RT.map("Content-Type", "application/json; charset=UTF-8"),
                RT.keyword(null, "body"), routes$index_route.json(body));
    }
}
