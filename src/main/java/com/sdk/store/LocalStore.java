/*
 * A process-wide key-value map behind a lazily created singleton; every access is synchronized on
 * the instance, so threads see each other's writes.
 */
package com.sdk.store;

import java.util.HashMap;
import java.util.Map;

/** Values kept in memory for the life of the process. */
public class LocalStore {

    private static LocalStore instance;
    private final Map<String, Object> values = new HashMap<String, Object>();

    private LocalStore() {
    }

    public static synchronized LocalStore getInstance() {
        if (instance == null) {
            instance = new LocalStore();
        }
        return instance;
    }

    public synchronized Object get(String key) {
        // Returns null for a key that was never put or was removed.
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }
}
