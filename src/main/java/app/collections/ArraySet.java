/*
 * Stores a set of objects in two parallel arrays: `hashes` holds each element's hash code and
 * `values` holds the element at the same index. Lookups expect equal hashes to sit next to each
 * other, so they scan both ways from the helper's match and compare with equals. `add` and
 * `removeAt` shift entries to keep that layout and resize the arrays as needed. Arrays of length 4
 * or 8 are pushed into shared static pools by `recycleArrays` and reused by `allocateArrays`, with
 * both guarded by the class lock. Null is stored with hash 0, and iteration goes through a
 * `MapCollectionsView` of kind 1 that is built on first use.
 */
package app.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import mapcollections.MapCollectionsBase;

public final class ArraySet implements Collection, Set {
    // Recycled array pairs of size 4 (small) and 8 (large), at most 10 of each
    public static Object[] smallCache;
    /**
     * Number of arrays in the small pool, incremented on each push and decremented on each pop,
     * always under the `ArraySet` class lock.
     */
    public static int smallCacheSize;
    public static Object[] largeCache;
    public static int largeCacheSize;
    /**
     * Shared zero-length arrays used by empty sets; `recycleArrays` never pools them because their
     * length is neither 4 nor 8.
     */
    public static final int[] emptyHashes;
    public static final Object[] emptyValues;
    /**
     * Created on the first `iterator()` call and reused afterwards.
     */
    public MapCollectionsView collectionView;
    /**
     * `hashes[i]` is the hash of `values[i]`, or 0 for null; only the first `count` slots of
     * either array are meaningful.
     */
    public int[] hashes;
    public Object[] values;
    public int count;
    
    static {
        emptyHashes = new int[0];
        emptyValues = new Object[0];
    }
    /**
     * Capacity 0 shares the empty arrays, 4 or 8 may reuse pooled arrays, and any other capacity
     * allocates fresh ones.
     */
    public ArraySet(int capacity) {
        if (capacity == 0) {
            this.hashes = emptyHashes;
            this.values = emptyValues;
        } else {
            this.allocateArrays(capacity);
        }
        this.count = 0;
    }
 
    /**
     * Turns the values array into a pool node: slot 0 links to the previous head and slot 1 keeps
     * the hashes array. Arrays of other lengths, or arrays offered when the pool already holds
     * ten, are simply dropped.
     */
    public static void recycleArrays(int[] hashArray, Object[] valueArray, int size) {
        if (hashArray.length == 8) {
            synchronized(ArraySet.class) {
                if(ArraySet.largeCacheSize < 10) {
                    valueArray[0] = ArraySet.largeCache;
                    valueArray[1] = hashArray;
                    // Only slots 2 to size-1 are cleared, so slots from size onward must already
                    // be null, which `removeAt` keeps true by nulling each vacated slot.
                    for(int i = size - 1; i >= 2; i--) {
                        valueArray[i] = null;
                    }

                    ArraySet.largeCache = valueArray;
                    ArraySet.largeCacheSize++;
                }
            }
        }
        else if(hashArray.length == 4) {
            synchronized(ArraySet.class) {
                if(ArraySet.smallCacheSize < 10) {
                    valueArray[0] = ArraySet.smallCache;
                    valueArray[1] = hashArray;
                    for(int i = size - 1; i >= 2; i--) {
                        valueArray[i] = null;
                    }

                    ArraySet.smallCache = valueArray;
                    ArraySet.smallCacheSize++;
                }
            }
        }
    }

    @Override
    public boolean add(Object object) {
        int index;
        int hash;
        int i = 0;
        if (object == null) {
            index = this.indexOfNull();
            // `i` is still 0 here, so null is always stored with hash 0.
            hash = i;
        } else {
            hash = object.hashCode();
            index = this.indexOfHashed(hash, object);
        }
        if (index >= 0) {
            return false;
        }
        // A miss comes back as the bitwise complement of the insertion point; for example, -5
        // becomes index 4.
        index = ~index;
        // Growth steps: count 0 to 3 gives 4, count 4 to 7 gives 8, and from 8 up the size grows
        // by half, so 8 becomes 12 and 12 becomes 18.
        if (this.count >= this.hashes.length) {
            int n = 8;
            if (this.count >= 8) {
                n = this.count + (this.count >> 1);
            } else if (this.count < 4) {
                n = 4;
            }

            int[] oldHashes = this.hashes;
            Object[] oldValues = this.values;
            this.allocateArrays(n);
            if (this.hashes.length > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldHashes.length);
                System.arraycopy(oldValues, 0, this.values, 0, oldValues.length);
            }
            // The old arrays are recycled only after copying, because recycling overwrites their
            // slots 0 and 1.
            ArraySet.recycleArrays(oldHashes, oldValues, this.count);
        }
        // Shifts the tail right by one to open the slot at `index`.
        if (index < this.count) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, this.count - index);
            System.arraycopy(this.values, index, this.values, index + 1, this.count - index);
        }
        this.hashes[index] = hash;
        this.values[index] = object;
        ++this.count;
        return true;
    }

    @Override
    public boolean addAll(Collection collection) {
        // Pre-sizes for the worst case where every incoming element is new, so the `add` loop does
        // not reallocate; duplicates leave spare capacity. The method returns true if any element
        // was added.
        int n = this.count + collection.size();
        int[] oldHashes = this.hashes;
        boolean changed = false;
        if (oldHashes.length < n) {
            Object[] oldValues = this.values;
            this.allocateArrays(n);
            if (this.count > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, this.count);
                System.arraycopy(oldValues, 0, this.values, 0, this.count);
            }
            // Old arrays are recycled after their first `count` entries are copied.
            ArraySet.recycleArrays(oldHashes, oldValues, this.count);
        }
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            changed |= this.add(iterator.next());
        }
        return changed;
    }

    @Override
    public void clear() {
        // An empty set is left untouched; otherwise the arrays go back to the pool and the set
        // switches to the shared empty arrays.
        if (this.count != 0) {
            ArraySet.recycleArrays(this.hashes, this.values, this.count);
            this.hashes = emptyHashes;
            this.values = emptyValues;
            this.count = 0;
        }
    }

    @Override
    public boolean contains(Object object) {
        return this.indexOf(object) >= 0;
    }

    @Override
    public boolean containsAll(Collection collection) {
        // An empty argument collection yields true.
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (this.contains(iterator.next())) continue;
            return false;
        }
        return true;
    }

    /**
     * Pops a pooled pair when `n` is exactly 8 or 4 and the matching pool is non-empty.
     */
    public void allocateArrays(int n) {
        if (n == 8) {
            synchronized (ArraySet.class) {
                if (largeCache != null) {
                    Object[] cached = largeCache;
                    this.values = cached;
                    largeCache = (Object[])cached[0];
                    this.hashes = (int[])cached[1];
                    // Clearing the link and hashes slots leaves the reused values array free of
                    // pool references; the reused hashes array keeps stale numbers, but only the
                    // first `count` entries are ever read.
                    cached[1] = null;
                    cached[0] = null;
                    --largeCacheSize;
                    return;
                }
            }
        } else {
            if (n == 4) {
                synchronized (ArraySet.class) {
                    if (smallCache != null) {
                        Object[] cached = smallCache;
                        this.values = cached;
                        smallCache = (Object[])cached[0];
                        this.hashes = (int[])cached[1];
                        cached[1] = null;
                        cached[0] = null;
                        --smallCacheSize;
                        return;
                    }
                }
            }
        }
        // Reached for any other size, or when the matching pool is empty.
        this.hashes = new int[n];
        this.values = new Object[n];
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set)object;
            if (this.size() != set.size()) {
                return false;
            }
            try {
                for (int i = 0; i < this.count; ++i) {
                    Object obj = this.values[i];
                    if (set.contains(obj)) continue;
                    return false;
                }
            }
            catch (NullPointerException nullPointerException) {
                return false;
            }
            catch (ClassCastException classCastException) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the matching index, or a negative value whose complement is where the object would
     * be inserted; for an empty set it returns -1, meaning index 0.
     */
    public int indexOfHashed(int hash, Object object) {
        if (this.count == 0) {
            return -1;
        }
        int found = com.bumptech.glide.d_2.b(this.count, hash, this.hashes);
        if (found < 0) {
            return found;
        }
        if (object.equals(this.values[found])) {
            return found;
        }
        // Scans forward through the run of equal hashes after the helper's match; `end` finishes
        // one past that run.
        int end = found + 1;
        while (end < this.count && this.hashes[end] == hash) {
            if (object.equals(this.values[end])) {
                return end;
            }
            ++end;
        }
        // Then scans backward through the equal hashes before the match.
        int i = found - 1;
        while (i >= 0 && this.hashes[i] == hash) {
            if (object.equals(this.values[i])) {
                return i;
            }
            --i;
        }
        // The insertion point follows the whole run of equal hashes; for example, a match at 2
        // with an equal hash at 3 gives `end` 4, returned as -5.
        return ~end;
    }

    /**
     * Same search as `indexOfHashed` with hash 0, but it tests slots by identity with null instead
     * of calling equals.
     */
    public int indexOfNull() {
        if (this.count == 0) {
            return -1;
        }
        int found = com.bumptech.glide.d_2.b(this.count, 0, this.hashes);
        if (found < 0) {
            return found;
        }
        if (this.values[found] == null) {
            return found;
        }
        int end = found + 1;
        while (end < this.count && this.hashes[end] == 0) {
            if (this.values[end] == null) {
                return end;
            }
            ++end;
        }
        int i = found - 1;
        while (i >= 0 && this.hashes[i] == 0) {
            if (this.values[i] == null) {
                return i;
            }
            --i;
        }
        return ~end;
    }

    @Override
    public int hashCode() {
        int[] hashArray = this.hashes;
        int n = this.count;
        int sum = 0;
        for (int i = 0; i < n; ++i) {
            sum += hashArray[i];
        }
        return sum;
    }

    public int indexOf(Object object) {
        int n = object == null ? indexOfNull() : indexOfHashed(object.hashCode(), object);
        return n;
    }

    @Override
    public boolean isEmpty() {
        return this.count <= 0;
    }

    @Override
    public Iterator iterator() {
        // The view and its key-set wrapper are built once and cached, so later calls only create a
        // new iterator.
        if (this.collectionView == null) {
            this.collectionView = new MapCollectionsView(1,this);
        }
        MapCollectionsBase view = this.collectionView;
        if (view.keySet == null) {
            view.keySet = new KeySetView(view, 1);
        }
        return ((KeySetView) view.keySet).iterator();
    }

    @Override
    public boolean remove(Object object) {
        int n = this.indexOf(object);
        if (n >= 0) {
            this.removeAt(n);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection collection) {
        boolean changed = false;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            changed |= this.remove(iterator.next());
        }
        return changed;
    }

    /**
     * `n` must be in 0 to count-1.
     */
    public void removeAt(int n) {
        Object object = this.values[n];
        // Removing the last element returns the arrays to the pool instead of shifting.
        if (this.count <= 1) {
            ArraySet.recycleArrays(this.hashes, this.values, this.count);
            this.hashes = emptyHashes;
            this.values = emptyValues;
            this.count = 0;
        } else {
            int newSize;
            // Shrink the storage when it is mostly empty
            if (this.hashes.length > 8 && this.count < this.hashes.length / 3) {
                // For example, capacity 36 with count 11 (below 12) shrinks to 11+5=16, and
                // capacity 18 with count 5 shrinks to 8.
                newSize = this.count > 8 ? this.count + (this.count >> 1) : 8;
                int[] oldHashes = this.hashes;
                Object[] oldValues = this.values;
                this.allocateArrays(newSize);
                // `count` is decremented first, so `count - n` is the number of entries after the
                // removed one.
                --this.count;
                if (n > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, n);
                    System.arraycopy(oldValues, 0, this.values, 0, n);
                }
                if (n < this.count) {
                    System.arraycopy(oldHashes, n + 1, this.hashes, n, this.count - n);
                    System.arraycopy(oldValues, n + 1, this.values, n, this.count - n);
                }
            } else {
                --this.count;
                if (n < this.count) {
                    System.arraycopy(this.hashes, n + 1, this.hashes, n, this.count - n);
                    System.arraycopy(this.values, n + 1, this.values, n, this.count - n);
                }
                // Nulls the vacated tail slot so the reference is dropped and `recycleArrays` can
                // rely on unused slots being null.
                this.values[this.count] = null;
            }
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        boolean changed = false;
        // Walks from the end so the shifting done by `removeAt` never skips an unvisited element.
        for (int i = this.count - 1; i >= 0; --i) {
            if (collection.contains(this.values[i])) continue;
            this.removeAt(i);
            changed = true;
        }
        return changed;
    }

    @Override
    public int size() {
        return this.count;
    }

    @Override
    public Object[] toArray() {
        Object[] result = new Object[this.count];
        System.arraycopy(this.values, 0, result, 0, this.count);
        return result;
    }

    @Override
    public Object[] toArray(Object[] array) {
        // A too-small array is replaced by a new one of the same component type. A larger array
        // gets null just past the last element, and its remaining slots are left alone.
        if (array.length < this.count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), this.count);
        }
        System.arraycopy(this.values, 0, array, 0, this.count);
        if (array.length > this.count) {
            array[this.count] = null;
        }
        return array;
    }

    @Override
    public String toString() {
        if (this.isEmpty()) {
            return "{}";
        }
        // Starts the buffer at about 14 characters per element.
        StringBuilder stringBuilder = new StringBuilder(this.count * 14);
        stringBuilder.append('{');
        for (int i = 0; i < this.count; ++i) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            Object object = this.values[i];
            // An element that is this set itself prints as "(this Set)" rather than recursing into
            // `toString`.
            if (object != this) {
                stringBuilder.append(object);
                continue;
            }
            stringBuilder.append("(this Set)");
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

}
