/*
 * Keeps (model class, data class, factory) entries in registration order and builds loaders from
 * them on demand. A factory may call back into buildLoader while it is being built, so each entry
 * is marked in inUseEntries during its own build and skipped by nested lookups. The methods are
 * synchronized and reentrant, so such nested calls work on one thread. Any failure clears every
 * mark before rethrowing.
 */
package app.loader;

import java.util.ArrayList;
import java.util.HashSet;

public final class ModelLoaderRegistry {
    public static final factories.MultiLoaderFactory DEFAULT_FACTORY = new factories.MultiLoaderFactory(23);
    public static final EmptyModelLoader EMPTY_LOADER = new EmptyModelLoader(1);
    
    public final factories.MultiLoaderFactory factory;
    public final HashSet inUseEntries;
    public final ArrayList entries;
    public final pools.ObjectPool listPool;
    
    public ModelLoaderRegistry(common.LockedPool listPool) {
        entries = new ArrayList();
        inUseEntries = new HashSet();
        this.listPool = listPool;
        this.factory = DEFAULT_FACTORY;
    }

    /**
     * Appends without removing duplicates; an entry for a supertype model class matches every
     * subtype in later lookups.
     */
    public final synchronized void register(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        Entry entry = new Entry(modelClass, dataClass, factory);
        entries.add(entry);
    }

    public final synchronized ArrayList getModelLoaders(Class modelClass) {
        ArrayList loaders = new ArrayList();
        try {
            for (Entry entry : (ArrayList<Entry>) entries) {
                if (inUseEntries.contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)) continue;
                // The entry is marked before build and unmarked after, so a factory that asks the
                // registry for its own model class does not recurse into itself.
                inUseEntries.add(entry);
                ModelLoader loader = entry.factory.build(this);
                com.bumptech.glide.f_2.m(loader);
                loaders.add(loader);
                inUseEntries.remove(entry);
            }
        } catch (Throwable throwable) {
            // Clears every mark, including those of outer builds still on the stack, so no entry
            // stays blocked after the exception.
            inUseEntries.clear();
            throw throwable;
        }
        return loaders;
    }

    public final synchronized ModelLoader buildLoader(Class modelClass, Class dataClass) {
        boolean sawInUseEntry = false;
        try {
            ArrayList loaders = new ArrayList();
            for (Entry entry : (ArrayList<Entry>) entries) {
                if (inUseEntries.contains(entry)) {
                    sawInUseEntry = true;
                    continue;
                }
                if (!entry.modelClass.isAssignableFrom(modelClass) || !entry.dataClass.isAssignableFrom(dataClass)) continue;
                inUseEntries.add(entry);
                ModelLoader loader = entry.factory.build(this);
                com.bumptech.glide.f_2.m(loader);
                loaders.add(loader);
                inUseEntries.remove(entry);
            }
            // Two or more matches are combined with the list pool; for example, three matching Uri
            // loaders become one MultiModelLoader.
            if (loaders.size() > 1) {
                return new MultiModelLoader(loaders, listPool);
            }
            if (loaders.size() == 1) {
                return (ModelLoader)loaders.get(0);
            }
            // With no match but an entry skipped as in use, this is a nested call during a build,
            // and it gets the empty loader instead of an exception.
            if (sawInUseEntry) {
                return EMPTY_LOADER;
            }
            throw new com.bumptech.glide.l_2(modelClass, dataClass);
        } catch (Throwable throwable) {
            inUseEntries.clear();
            throw throwable;
        }
    }

    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses = new ArrayList();
        for (Entry entry : (ArrayList<Entry>) entries) {
            // Each data class appears once, at the position of its first matching entry.
            if (dataClasses.contains(entry.dataClass) || !entry.modelClass.isAssignableFrom(modelClass)) continue;
            dataClasses.add(entry.dataClass);
        }
        return dataClasses;
    }
}
