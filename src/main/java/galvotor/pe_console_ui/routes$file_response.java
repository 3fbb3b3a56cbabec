/*
 * Turns a root directory and a request-relative path into a Ring file response. The path is
 * resolved under the normalized absolute root and is kept only if it stays inside that root and
 * names a regular file. Its extension then picks the Content-Type.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/** The file at the relative path under root as a 200 response, or nil when no such file is there. */
public final class routes$file_response extends AFunction {
    static final Map<String, String> TYPES = Map.of("html", "text/html; charset=UTF-8", "css", "text/css; charset=UTF-8",
            "js", "text/javascript; charset=UTF-8", "json", "application/json; charset=UTF-8", "ico", "image/x-icon",
            "svg", "image/svg+xml", "png", "image/png", "woff2", "font/woff2");

    public Object invoke(Object root, Object relative) {
        if (root == null) return null;
        Path file;
        Path base = Paths.get((String) root).toAbsolutePath().normalize();
        try {
            // Leading slashes are stripped first because resolving an absolute path would discard
            // base: "/favicon.ico" becomes "favicon.ico".
            file = base.resolve(((String) relative).replaceFirst("^/+", "")).normalize();
        } catch (InvalidPathException e) {
            return null;
        }
        // The check runs after normalize, so "../x" leaves base and gives nil, and routes$routes
        // then tries the next route.
        if (!file.startsWith(base) || !Files.isRegularFile(file)) return null;
        String name = file.getFileName().toString();
        // The key is the text after the last dot, so "app.min.js" looks up "js". A name with no
        // dot uses the whole name, which gives application/octet-stream unless the name is itself
        // a key.
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream");
        return RT.map(RT.keyword(null, "status"), 200, RT.keyword(null, "headers"), RT.map("Content-Type", type),
                RT.keyword(null, "body"), file.toFile());
    }
}
