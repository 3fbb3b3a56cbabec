/*
 * Builds a streamed CSV download response. A row writer closes over data and the
 * sanitize-csv-entry function and is handed to process-data-streamed with a text/csv UTF-8 content
 * type. A Content-Disposition attachment header naming the file is then added to the response map
 * that comes back.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;
import java.io.Writer;

public final class util$csv_response extends AFunction {
    static final Var processDataStreamed = RT.var("galvotor.activity.util", "process-data-streamed");
    static final Var sanitizeCsvEntry = RT.var("galvotor.activity.http.util", "sanitize-csv-entry");
    static final Var buildContentType = RT.var("galvotor.activity.http.util", "build-content-type");

    // data is a sequence of rows, each a sequence of cells.
    public Object invoke(Object status, Object data, Object filename) {
        // The sanitizer is read from its var once per call, before any writing, so every cell of
        // this response uses the same function.
        IFn sanitize = (IFn) sanitizeCsvEntry.getRawRoot();
        AFunction writeRows = new AFunction() {
            public Object invoke(Object writer) {
                try {
                    Writer w = (Writer) writer;
                    for (ISeq rows = RT.seq(data); rows != null; rows = rows.next()) {
                        boolean first = true;
                        for (ISeq cells = RT.seq(rows.first()); cells != null; cells = cells.next()) {
                            // Commas go only between cells, so a row of three cells writes two
                            // commas.
                            if (!first)
                                w.write(',');
                            w.write((String) sanitize.invoke(cells.first()));
                            first = false;
                        }
                        // Every row ends with CRLF, including the last; empty data writes nothing
                        // at all.
                        w.write("\r\n");
                    }
                    return null;
                } catch (IOException e) {
                    // IOException is wrapped because invoke cannot declare a checked exception.
                    throw new RuntimeException(e);
                }
            }
        };
        Object response = ((IFn) processDataStreamed.getRawRoot()).invoke(writeRows, status,
                ((IFn) buildContentType.getRawRoot()).invoke("text/csv"));
        // The header is added to the headers process-data-streamed already set, so its
        // Content-Type is kept.
        Object headers = RT.assoc(RT.get(response, RT.keyword(null, "headers")),
                "Content-Disposition", "attachment; filename=\"" + filename + "\"");
        return RT.assoc(response, RT.keyword(null, "headers"), headers);
    }
}
