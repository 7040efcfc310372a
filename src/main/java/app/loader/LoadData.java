/*
 * Immutable pair returned by buildLoadData; calling fetcher performs the load and may throw, which
 * MultiModelLoader uses to fall back.
 */
package app.loader;

import java.util.concurrent.Callable;

/** What one load needs: the key that names the data, and the fetcher that gets it. */
public final class LoadData {
    public final Object sourceKey;
    public final Callable<?> fetcher;

    public LoadData(Object sourceKey, Callable<?> fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
