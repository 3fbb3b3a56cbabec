/*
 * Builds the 404 HTML page for a request. It contains the stylesheet and icon links under the
 * console prefix, the requested URI, a link back to the console root, and a footer with the
 * truncated version and the current year.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class routes$render_404 extends AFunction {
    static final Var versionTrunc = RT.var("galvotor.pe-console-ui.routes", "version-trunc");
    static final Var year = RT.var("galvotor.pe-console-ui.routes", "year");
    static final Var fourOhFourAssets = RT.var("galvotor.pe-console-ui.routes", "four-oh-four-assets");

    /**
     * & is replaced first so the entities added by later replacements are not escaped again; "<a>"
     * becomes "&lt;a&gt;". A nil value renders as the text "null".
     */
    public static String escape(Object value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    public Object invoke(Object request, Object consoleUrlPrefix, Object peVersion) {
        // A nil prefix gives "", so the back link is "/" and the assets resolve to
        // "/assets/console.css" and "/favicon.ico".
        String prefix = consoleUrlPrefix == null ? "" : (String) consoleUrlPrefix;
        Object assets = ((IFn) fourOhFourAssets.getRawRoot()).invoke(prefix);
        // Every interpolated value except the year goes through escape, including the request URI,
        // which comes straight from the client.
        String html = "<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"utf-8\">\n<title>Page not found</title>\n"
                + "<link rel=\"stylesheet\" href=\"" + escape(RT.get(assets, RT.keyword(null, "stylesheet"))) + "\">\n"
                + "<link rel=\"icon\" href=\"" + escape(RT.get(assets, RT.keyword(null, "favicon"))) + "\">\n</head>\n"
                + "<body class=\"not-found\">\n<h1>Page not found</h1>\n<p>There is nothing at <code>"
                + escape(RT.get(request, RT.keyword(null, "uri"))) + "</code>.</p>\n"
                + "<p><a href=\"" + escape(prefix + "/") + "\">Back to the console</a></p>\n"
                + "<footer>Version " + escape(((IFn) versionTrunc.getRawRoot()).invoke(peVersion)) + " &copy; "
                + ((IFn) year.getRawRoot()).invoke() + "</footer>\n</body>\n</html>\n";
        return RT.map(RT.keyword(null, "status"), 404,
                RT.keyword(null, "headers"), RT.map("Content-Type", "text/html; charset=UTF-8"),
                RT.keyword(null, "body"), html);
    }
}
