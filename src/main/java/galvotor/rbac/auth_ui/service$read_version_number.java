package galvotor.rbac.auth_ui;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class service$read_version_number extends AFunction {
    /** The trimmed contents of the file at path; nil when there is no such file. */
    public Object invoke(Object path) {
        // A nil path or a directory gives nil. An unreadable regular file still throws its
        // IOException.
        if (path == null || !Files.isRegularFile(Path.of((String) path))) return null;
        try {
            // trim drops surrounding whitespace, such as a trailing newline.
            return Files.readString(Path.of((String) path)).trim();
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
