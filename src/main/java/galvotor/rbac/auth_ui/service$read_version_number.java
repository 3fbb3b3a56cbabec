package galvotor.rbac.auth_ui;

import clojure.lang.AFunction;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class service$read_version_number extends AFunction {
    /** The trimmed contents of the file at path; nil when there is no such file or it is blank. */
    public Object invoke(Object path) {
        if (path == null) return null;
        Path file = Path.of(path.toString());
        if (!Files.isRegularFile(file)) return null;
        try {
            String version = Files.readString(file, StandardCharsets.UTF_8).trim();
            return version.isEmpty() ? null : version;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read version file " + file, e);
        }
    }
}
