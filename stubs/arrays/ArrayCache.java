// Stand-in for Glide's ArrayPool (outside code): obtain gives a released array of the class that
// is at least size long, or a new one; release keeps an array for reuse.
package arrays;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ArrayCache {
    public final ArrayList<Object> free = new ArrayList<>();

    public synchronized Object obtain(int size, Class<?> arrayClass) {
        for (Object array : free) {
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                free.remove(array);
                return array;
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    public synchronized void release(Object array) {
        // Keeps every array without limit; Glide's pool evicts once past its byte size.
        free.add(array);
    }
}
