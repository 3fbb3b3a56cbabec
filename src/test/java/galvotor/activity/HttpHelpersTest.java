/*
 * Covers response helpers: a streamed body built by a writer callback, CSV output with quoting for
 * each cell and guarding of formula-like text, content-type building, and middleware that turns
 * thrown exceptions into JSON error responses. Every call goes through Clojure Vars, so the static
 * block requires the three namespaces once when the class loads.
 */
package galvotor.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class HttpHelpersTest {
    static final String UTIL = "galvotor.activity.http.util";

    static {
        IFn require = Clojure.var("clojure.core", "require");
        require.invoke(Clojure.read("galvotor.activity.util"));
        require.invoke(Clojure.read(UTIL));
        require.invoke(Clojure.read("galvotor.activity.http.middleware"));
    }

    /**
     * Evaluates Clojure source into a function, used to build writer callbacks and handlers
     * inline.
     */
    static IFn fn(String source) {
        return (IFn) Clojure.var("clojure.core", "eval").invoke(Clojure.read(source));
    }

    static String body(Object response) throws Exception {
        // The body is read as an InputStream and closed once it has been read in full.
        try (InputStream in = (InputStream) RT.get(response, RT.keyword(null, "body"))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void streamedBodyIsReadBackInFull() throws Exception {
        Object response = Clojure.var("galvotor.activity.util", "process-data-streamed")
                .invoke(fn("(fn [w] (dotimes [i 20000] (.write w (str i \"\\n\"))))"), 200, "text/plain");
        String text = body(response);
        assertEquals(20000, text.split("\n").length);
        assertEquals("19999\n", text.substring(text.length() - 6));
    }

    @Test
    void csvResponseEscapesFormulasQuotesAndCommas() throws Exception {
        Object rows = Clojure.read("[[\"=SUM(A1)\" \"say \\\"hi\\\"\" \"a,b\"] [nil 7 \"-1\"]]");
        Object response = Clojure.var(UTIL, "csv-response").invoke(200, rows, "x.csv");
        // Each cell is quoted with inner quotes doubled, and a leading = or - gets a ' prefix
        // inside the quotes. The number 7 becomes "7", nil is an empty unquoted cell, and rows end
        // in CRLF.
        assertEquals("\"'=SUM(A1)\",\"say \"\"hi\"\"\",\"a,b\"\r\n,\"7\",\"'-1\"\r\n", body(response));
        Object headers = RT.get(response, RT.keyword(null, "headers"));
        assertEquals("attachment; filename=\"x.csv\"", RT.get(headers, "Content-Disposition"));
        assertEquals("text/csv; charset=UTF-8", RT.get(headers, "Content-Type"));
    }

    @Test
    void sanitizeCsvEntryRules() {
        IFn sanitize = Clojure.var(UTIL, "sanitize-csv-entry");
        assertEquals("", sanitize.invoke(null));
        assertEquals("\"plain\"", sanitize.invoke("plain"));
        // Each of these leading characters, tab and carriage return included, is prefixed with '
        // inside the quotes.
        for (String lead : new String[] {"=", "+", "-", "@", "\t", "\r"})
            assertEquals("\"'" + lead + "x\"", sanitize.invoke(lead + "x"));
        // Only a leading character counts; an = later in the text is left alone.
        assertEquals("\"a=b\"", sanitize.invoke("a=b"));
        assertEquals("text/html; charset=UTF-8", Clojure.var(UTIL, "build-content-type").invoke("text/html"));
        // The optional second argument replaces the default UTF-8 charset.
        assertEquals("text/html; charset=latin1", Clojure.var(UTIL, "build-content-type").invoke("text/html", "latin1"));
    }

    @Test
    void errorsBecomeJsonResponses() {
        IFn wrap = Clojure.var("galvotor.activity.http.middleware", "wrap-errors-with-explanations");
        // The first branch throws ex-info with kind, status and details; the second throws a plain
        // exception.
        IFn handler = (IFn) wrap.invoke(fn("(fn [req] (if (:known req) (throw (ex-info \"nope\" {:kind :not-found :status 404 :details {:id 1}}))"
                        + " (throw (IllegalStateException. \"boom\"))))"));
        Object known = handler.invoke(Clojure.read("{:known true}"));
        assertEquals(404, ((Number) RT.get(known, RT.keyword(null, "status"))).intValue());
        // The JSON body carries kind as a string, msg from the exception message, and the details
        // map.
        assertEquals(Clojure.read("{:kind \"not-found\" :msg \"nope\" :details {:id 1}}"),
                Clojure.var("clojure.data.json", "read-str").invoke(RT.get(known, RT.keyword(null, "body")),
                        RT.keyword(null, "key-fn"), Clojure.var("clojure.core", "keyword")));
        Object other = handler.invoke(RT.map());
        // An exception without ex-info data becomes a 500.
        assertEquals(500, ((Number) RT.get(other, RT.keyword(null, "status"))).intValue());
    }
}
