// Stand-in for Firebase Remote Config, whose servers can't be reached here. The values are read
// from the Java properties file named by the system property "remoteconfig.values" (the app's
// start uses stubs/remote_config.properties).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public final class FirebaseRemoteConfig {

    /** System property holding the path of the values file. */
    public static final String VALUES_PROPERTY = "remoteconfig.values";

    private volatile Properties values;

    private FirebaseRemoteConfig(Properties values) {
        this.values = values;
    }

    /**
     * The values last fetched and activated: the file is read again on each call. With no file
     * (or an unreadable one) nothing has been activated yet, and every key is absent.
     */
    public static FirebaseRemoteConfig getInstance() {
        Properties loaded;
        try {
            loaded = load();
        } catch (IOException e) {
            loaded = new Properties();
        }
        return new FirebaseRemoteConfig(loaded);
    }

    /** The value for the key, or "" when the key is absent. */
    public String getString(String key) {
        return values.getProperty(key, "");
    }

    /**
     * Reads the values file again and makes its values active. The task succeeds with true, or
     * fails with the IOException when the file is missing or unreadable.
     */
    public Task<Boolean> fetchAndActivate() {
        try {
            values = load();
            return Tasks.forResult(true);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    private static Properties load() throws IOException {
        String path = System.getProperty(VALUES_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new FileNotFoundException("System property " + VALUES_PROPERTY + " is not set");
        }
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }
}
