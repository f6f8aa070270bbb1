/*
 * Holds one static ConcurrentHashMap from String names to Key objects, shared process-wide.
 */
package app.cache.key;

import app.load.Key;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyRegistry {

    public static final ConcurrentHashMap<String, Key> keys = new ConcurrentHashMap<>();
}
