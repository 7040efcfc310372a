// Stand-in for AndroidX's Pools.SynchronizedPool (outside code): keeps up to maxSize released
// objects for reuse, under a lock.
package common;

import java.util.ArrayDeque;

public final class LockedPool implements pools.ObjectPool {
    public final ArrayDeque<Object> free = new ArrayDeque<>();
    public final int maxSize;

    public LockedPool(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized Object acquire() {
        return free.poll();
    }

    @Override
    public synchronized boolean release(Object instance) {
        // Releasing the same object twice is not rejected, unlike Pools, which throws.
        return free.size() < maxSize && free.add(instance);
    }
}
