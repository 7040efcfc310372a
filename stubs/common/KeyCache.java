// Stand-in for Glide's ModelCache (outside code): keeps the key made for a model so the same
// model gets the same key. The constructor's argument (the real one's size) is not used; this
// cache keeps every key.
package common;

import java.util.HashMap;

public final class KeyCache {
    public final HashMap<Object, Object> keys = new HashMap<>();

    public KeyCache(Object size) {
    }

    public synchronized Object get(Object model) {
        return keys.get(model);
    }

    public synchronized void put(Object model, Object key) {
        keys.put(model, key);
    }
}
