/*
 * Adapts an `ArrayMap` or an `ArraySet` to the accessor methods of `MapCollectionsBase`, choosing
 * the target's method in every override by switching on `kind`. For a set, key and value are the
 * same element, so `indexOfKey` and `indexOfValue` both call `indexOf`, `putEntry` adds only the
 * key, and `getElement` ignores the offset. Map-only operations, `getMap` and `setValueAt`, throw
 * `UnsupportedOperationException` for a set.
 */
package app.collections;

import mapcollections.MapCollectionsBase;

// Kind 0 wraps an ArrayMap, any other kind wraps an ArraySet
public final class MapCollectionsView extends MapCollectionsBase {
    
    /**
     * Fixed at construction; every method reads it to pick the cast applied to `target`.
     */
    public final int kind;
    
    public final Object target;
    
    public MapCollectionsView(int kind, Object target){
        super();
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void clearCollection() {
        int currentKind = this.kind;
        Object owner = this.target;
        switch(currentKind) {
            case 0: {
                ((ArrayMap)owner).clear();
                return;
            }
            default: {
                ((ArraySet)owner).clear();
            }
        }
    }
    
    @Override
    public Object getElement(int index, int offset) {
        int currentKind = this.kind;
        Object owner = this.target;
        switch(currentKind) {
            case 0: {
                // The entry index is doubled and the offset added, so index 3 with offset 1 reads
                // slot 7 of the map's array.
                return ((ArrayMap)owner).array[(index << 1) + offset];
            }
            default: {
                return ((ArraySet)owner).values[index];
            }
        }
    }
    
    @Override
    public ArrayMap getMap() {
    
        switch(this.kind){
            case 0: {
                return (ArrayMap)this.target;
            }
            default: {
                throw new UnsupportedOperationException("not a map");
            }
        }
    }
    
    
    
    @Override
    public int indexOfKey(Object key) {
        int currentKind = this.kind;
        Object owner = this.target;
        switch(currentKind) {
            case 0: {
                return ((ArrayMap)owner).indexOfKey(key);
            }
            default: {
                // The set's `indexOf` returns a negative value for a missing element, just like
                // the map's lookup.
                return ((ArraySet)owner).indexOf(key);
            }
        }
    }
    
    @Override
    public int indexOfValue(Object value) {
        switch(this.kind){
            case 0: {
                return ((ArrayMap)this.target).indexOfValue(value);
            }
            default: {
                return ((ArraySet)this.target).indexOf(value);
            }
        }
    }
    
    @Override
    public void putEntry(Object key, Object value) {
        switch(this.kind){
            case 0: {
                ((ArrayMap)this.target).put(key,value);
                return;
            }
            // The value argument is ignored, because a set stores only the element.
            default: {
                ((ArraySet)this.target).add(key);
            }
        }
    }
    
    @Override
    public void removeAt(int index) {
        switch(this.kind){
            case 0: {
                ((ArrayMap)this.target).removeAt(index);
                return;
            }
            default: {
                ((ArraySet)this.target).removeAt(index);
            }
        }
    }
    
    @Override
    public Object setValueAt(int index, Object value) {
        switch(this.kind){
            case 0: {
                return ((ArrayMap)this.target).setValueAt(index,value);
            }
            default: {
                throw new UnsupportedOperationException("not a map");
            }
        }
    }
    
    @Override
    public int size() {
        int currentKind = this.kind;
        Object owner = this.target;
        switch(currentKind) {
            case 0: {
                // Reads the owner's count field directly instead of calling its `size` method.
                return ((ArrayMap)owner).count;
            }
            default: {
                return ((ArraySet)owner).count;
            }
        }
    }
}
