/*
 * Answers the patching status. With no status file path it returns the entitlement store's status
 * as JSON; otherwise it returns the file's contents as the body.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;
import galvotor.pe_console_middleware.EntitlementStatusStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$handle_get_patching_status extends AFunction {
    public Object invoke(Object entitlementStatusStore, Object statusFilePath) {
        // A null or blank path, even whitespace only, means the store is the source.
        if (statusFilePath == null || statusFilePath.toString().isBlank())
            return json(200, ((EntitlementStatusStore) entitlementStatusStore).getStatus());
        try {
            // The whole file is read as UTF-8 and sent as it is, with a JSON content type; it is
            // not parsed or checked.
            String contents = Files.readString(Path.of(statusFilePath.toString()), StandardCharsets.UTF_8);
            return RT.map(STATUS, 200, HEADERS, RT.map("Content-Type", "application/json; charset=utf-8"), BODY, contents);
        } catch (IOException e) {
            // A read failure is logged with the path and answered with a 500 that hides the
            // exception's detail.
            log("error", e, "Could not read the patching status file " + statusFilePath);
            return error(500, "status-file-unreadable", "The patching status file could not be read", null);
        }
    }
}
