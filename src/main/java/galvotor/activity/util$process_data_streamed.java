/*
 * Builds a streaming HTTP response map whose :body is an input stream fed by a background thread.
 * The data processor gets a UTF-8 writer on that thread, so the map can be returned before any
 * data exists. The reader of :body then receives what the processor writes.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class util$process_data_streamed extends AFunction {
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");

    public Object invoke(Object dataProcessor, Object status, Object contentType) {
        // The pipe buffers up to 64 KiB; once it is full, the producer's writes block until the
        // reader drains it.
        PipedInputStream body = new PipedInputStream(64 * 1024);
        Writer writer;
        try {
            writer = new OutputStreamWriter(new PipedOutputStream(body), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Thread producer = new Thread(() -> {
            // Closing the writer at the end of the try marks end of stream for the reader, even on
            // failure; errors can then only be logged.
            try (Writer w = writer) {
                ((IFn) dataProcessor).invoke(w);
            } catch (Throwable t) {
                Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(), Symbol.intern("galvotor.activity.util"));
                ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, "error"), t, "Streaming the response body failed");
            }
        }, "process-data-streamed");
        // As a daemon, the producer does not keep the JVM running if the body is never fully read.
        producer.setDaemon(true);
        producer.start();
        return RT.map(RT.keyword(null, "status"), status,
                RT.keyword(null, "headers"), RT.map("Content-Type", contentType),
                RT.keyword(null, "body"), body);
    }
}
