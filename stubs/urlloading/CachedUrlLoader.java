// Stand-in for Glide's HttpGlideUrlLoader (outside code): loads http(s) URL strings as streams;
// the URL made for a model is kept in the key cache and is the load's key.
package urlloading;

import app.loader.LoadData;
import app.loader.ModelLoader;
import common.KeyCache;

import java.net.MalformedURLException;
import java.net.URL;

public final class CachedUrlLoader implements ModelLoader {
    public final KeyCache cache;

    public CachedUrlLoader(KeyCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof String && (((String) model).startsWith("http://") || ((String) model).startsWith("https://"));
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, encoding.OptionSet options) {
        URL url = (URL) cache.get(model);
        if (url == null) {
            try {
                url = new URL((String) model);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
            cache.put(model, url);
        }
        return new LoadData(url, url::openStream);
    }
}
