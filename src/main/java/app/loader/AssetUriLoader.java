/*
 * Serves file URIs whose first path segment is android_asset: handles() accepts them, and
 * buildLoadData() strips the prefix and pairs a ValueKey on the URI with a k_2 opened on the
 * AssetManager.
 */
package app.loader;

import android.content.res.AssetManager;
import android.net.Uri;

public final class AssetUriLoader implements ModelLoader {
    
    public final AssetFactory factory;
    public final AssetManager assetManager;
    
    public AssetUriLoader(AssetManager assetManager, AssetFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, encoding.OptionSet options) {
        Uri uri = (Uri)model;
        String path = uri.toString().substring(22);
        // The factory must be an AssetLoaderFactory; kind 0 passes 0 to k_2, and any other kind
        // passes 1.
        return ((AssetLoaderFactory) factory).kind == 0
                ? new LoadData(new keys.ValueKey(uri), new com.bumptech.glide.load.data.k_2(assetManager, path, 0))
                : new LoadData(new keys.ValueKey(uri), new com.bumptech.glide.load.data.k_2(assetManager, path, 1));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri)model;
        return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
    }
}
