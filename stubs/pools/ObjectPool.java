// Stand-in for AndroidX's Pools.Pool (outside code): acquire gives a pooled object or null,
// release hands one back.
package pools;

public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
