/*
 * Holds an AssetManager and an int kind, and builds an AssetUriLoader that shares the manager and
 * reads the kind back from this factory.
 */
package app.loader;

import android.content.res.AssetManager;

public final class AssetLoaderFactory implements ModelLoaderFactory, AssetFactory {
    
    public final int kind;
    public final AssetManager assetManager;

    public AssetLoaderFactory(AssetManager assetManager, int type) {
        this.kind = type;
        this.assetManager = assetManager;
    }
    
    @Override
    public final ModelLoader build(ModelLoaderRegistry multiFactory) {
        return new AssetUriLoader(assetManager, this);
    }
}
