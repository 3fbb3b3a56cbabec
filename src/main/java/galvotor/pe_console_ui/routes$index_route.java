/*
 * Builds the GET / route for the console's index page. Config is read once, when the route is
 * built: trailing slashes are dropped from the URL prefix and the feature list is filtered against
 * allowed-features. On each request the page handler gathers licence entitlements, the caller's
 * permissions and the unsupported-browser notice. It then reads index.html from the console-ui
 * directory, substitutes the placeholders and answers 200 with HTML.
 * RbacConsumerService.wrapTokenAccess wraps the page handler before it goes to routes$GET.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /: index.html of the console-ui directory path with each {{name}} placeholder replaced by
 * its value, HTML-escaped (see dev/console-ui/index.html). Config keys under :console-ui: :url-prefix
 * and :features (only allowed-features pass).
 */
public final class routes$index_route extends AFunction {
    static final Var licenseEntitlements = RT.var("galvotor.pe-console-ui.routes", "license-entitlements");
    static final Var extractAuthentication = RT.var("galvotor.pe-console-ui.routes", "extract-authentication");
    static final Var extractPermissions = RT.var("galvotor.pe-console-ui.routes", "extract-permissions");
    static final Var unsupportedStrings = RT.var("galvotor.pe-console-ui.routes", "unsupported-strings");
    static final Var allowedFeatures = RT.var("galvotor.pe-console-ui.routes", "allowed-features");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final Keyword CONSOLE_UI = RT.keyword(null, "console-ui");
    /**
     * Names may contain only lowercase letters and hyphens, so {{pe-version}} matches with group 1
     * "pe-version", while {{Title}} or {{a_b}} never match and stay in the page as written.
     */
    static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{([a-z-]+)\\}\\}");

    public Object invoke(Object config, Object peVersion, Object hostId, Object siteId, Object consumerService,
                         Object path, Object licenseClientService) {
        Object console = RT.get(config, CONSOLE_UI);
        Object configuredPrefix = RT.get(console, RT.keyword(null, "url-prefix"));
        // "/console/" becomes "/console", and a missing prefix gives "".
        String urlPrefix = configuredPrefix == null ? "" : ((String) configuredPrefix).replaceFirst("/+$", "");
        List<Object> features = new ArrayList<>();
        // A missing :features entry defaults to an empty vector. Configured order is kept and
        // entries not in allowed-features are dropped. The root of allowed-features must be a
        // java.util.Set for the cast to succeed.
        for (Object feature : (Iterable<?>) RT.get(console, RT.keyword(null, "features"), RT.vector()))
            if (((java.util.Set<?>) allowedFeatures.getRawRoot()).contains(feature)) features.add(feature);
        AFn page = new AFn() {
            public Object invoke(Object request) {
                // These lookups run on every request, so changes to entitlements or permissions
                // show up without rebuilding the route.
                Object entitlements = ((IFn) licenseEntitlements.getRawRoot()).invoke(licenseClientService);
                Object subject = ((IFn) extractAuthentication.getRawRoot()).invoke(request);
                Object permissions = ((IFn) extractPermissions.getRawRoot()).invoke(subject, consumerService, entitlements);
                Object unsupported = ((IFn) unsupportedStrings.getRawRoot()).invoke();
                // Map.of throws NullPointerException on a null value, so the notice must supply
                // both :title and :message. The JSON values are serialized strings that get
                // HTML-escaped like the other values.
                Map<String, Object> values = Map.of("permissions", json(permissions), "entitlements", json(entitlements),
                        "features", json(RT.vector(features.toArray())),
                        "pe-version", String.valueOf(peVersion), "host-id", String.valueOf(hostId),
                        "site-id", String.valueOf(siteId), "url-prefix", urlPrefix,
                        "unsupported-title", RT.get(unsupported, RT.keyword(null, "title")),
                        "unsupported-message", RT.get(unsupported, RT.keyword(null, "message")));
                String template;
                try {
                    // The template is read from disk on every request, so edits to index.html
                    // apply to the next request. A read failure surfaces as a RuntimeException.
                    template = Files.readString(Paths.get((String) path, "index.html"));
                } catch (java.io.IOException e) {
                    throw new RuntimeException("Cannot read index.html under " + path, e);
                }
                Matcher m = PLACEHOLDER.matcher(template);
                StringBuilder html = new StringBuilder();
                while (m.find()) {
                    Object value = values.get(m.group(1));
                    // An unknown name maps to null and the placeholder is written back unchanged.
                    // Known values are escaped by render_404.escape, and quoteReplacement keeps
                    // any $ or \ in a value literal.
                    m.appendReplacement(html, Matcher.quoteReplacement(value == null ? m.group() : routes$render_404.escape(value)));
                }
                m.appendTail(html);
                return RT.map(RT.keyword(null, "status"), 200,
                        RT.keyword(null, "headers"), RT.map("Content-Type", "text/html; charset=UTF-8"),
                        RT.keyword(null, "body"), html.toString());
            }
        };
        return new routes$GET("/", false, RbacConsumerService.wrapTokenAccess((RbacConsumerService) consumerService, page));
    }

    /**
     * Serializes through clojure.data.json/write-str; the cast relies on that call returning a
     * String.
     */
    static String json(Object value) {
        return (String) ((IFn) writeStr.getRawRoot()).invoke(value);
    }
}
