/*
 * Merges several loaders into one: buildLoadData collects the LoadData of every loader that
 * handles the model, and the returned fetcher tries their fetchers in that order, recording
 * failures in a pooled list that is emptied and returned afterwards.
 */
package app.loader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Combines several loaders: it handles a model any of them handles, and its fetcher tries their
 * fetchers in order until one succeeds. The failures of a fetch are gathered in a list borrowed
 * from the pool.
 */
public final class MultiModelLoader implements ModelLoader {
    public final List<ModelLoader> loaders;
    public final pools.ObjectPool listPool;

    public MultiModelLoader(List loaders, pools.ObjectPool listPool) {
        this.loaders = loaders;
        this.listPool = listPool;
    }

    @Override
    public final boolean handles(Object model) {
        for (ModelLoader loader : loaders) {
            if (loader.handles(model)) return true;
        }
        return false;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, encoding.OptionSet options) {
        // key ends as the first non-null LoadData's key; e.g. with loaders A (declines), B and C,
        // the result carries B's key and the fetchers of B, then C.
        Object key = null;
        ArrayList<Callable<?>> fetchers = new ArrayList<>();
        for (ModelLoader loader : loaders) {
            if (!loader.handles(model)) continue;
            LoadData data = loader.buildLoadData(model, width, height, options);
            if (data == null) continue;
            if (key == null) key = data.sourceKey;
            fetchers.add(data.fetcher);
        }
        // No loader gave LoadData, so null reports nothing to load, as a single loader would.
        if (fetchers.isEmpty()) return null;
        return new LoadData(key, () -> {
            List<Throwable> failures = (List<Throwable>) listPool.acquire();
            // An empty pool yields null, so a new list is made; it still goes to the pool in
            // finally.
            if (failures == null) failures = new ArrayList<>();
            try {
                for (Callable<?> fetcher : fetchers) {
                    try {
                        // The first fetcher that returns ends the whole call with its result;
                        // later fetchers never run.
                        return fetcher.call();
                    } catch (Exception e) {
                        failures.add(e);
                    }
                }
                // Reached only when every fetcher threw; e.g. two failures give "All 2 fetchers
                // failed" with both exceptions suppressed.
                Exception failed = new Exception("All " + fetchers.size() + " fetchers failed");
                failures.forEach(failed::addSuppressed);
                throw failed;
            } finally {
                // Runs on success and failure alike, so the list always goes back empty; the
                // thrown exception already holds the failures.
                failures.clear();
                listPool.release(failures);
            }
        });
    }
}
