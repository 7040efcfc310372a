/*
 * Tests ModelLoaderRegistry with factories registered for (model class, data class) pairs. A
 * requested model class matches any registered class it can be assigned to, and results keep
 * registration order. Repeated data classes are listed once. buildLoader returns a single match as
 * it is, wraps several matches in MultiModelLoader and throws when nothing fits. A factory that
 * asks for its own pair while it is being built gets EMPTY_LOADER.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import common.KeyCache;
import common.LockedPool;
import urlloading.CachedUrlLoader;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;

public class ModelLoaderRegistryTest {
    private final ModelLoaderRegistry registry = new ModelLoaderRegistry(new LockedPool(4));
    private final ModelLoader any = new EmptyModelLoader(1), url = new CachedUrlLoader(new KeyCache(null)), number = new EmptyModelLoader(2);

    private void registerThree() {
        registry.register(Object.class, String.class, r -> any);
        registry.register(String.class, InputStream.class, r -> url);
        registry.register(Integer.class, String.class, r -> number);
    }

    @Test
    public void getModelLoadersBuildsMatchesInRegistrationOrder() {
        registerThree();
        // The Object and String entries both accept a String model, while the Integer entry does
        // not, so number is left out.
        assertEquals(List.of(any, url), registry.getModelLoaders(String.class));
    }

    @Test
    public void getDataClassesListsEachOnce() {
        registerThree();
        assertEquals(List.of(String.class, InputStream.class), registry.getDataClasses(String.class));
    }

    @Test
    public void buildLoaderGivesSingleMatchOrCombinesSeveral() {
        registerThree();
        assertSame(url, registry.buildLoader(String.class, InputStream.class));
        // CharSequence also accepts String, so the String to InputStream pair now has two loaders.
        registry.register(CharSequence.class, InputStream.class, r -> new CachedUrlLoader(new KeyCache(null)));
        ModelLoader combined = registry.buildLoader(String.class, InputStream.class);
        assertTrue(combined instanceof MultiModelLoader);
        // The combined loader still answers for the model, keying it by the model string.
        assertEquals("http://example.com/a", combined.buildLoadData("http://example.com/a", 1, 1, null).sourceKey.toString());
    }

    @Test
    public void buildLoaderThrowsWhenNothingMatches() {
        registerThree();
        assertThrows(com.bumptech.glide.l_2.class, () -> registry.buildLoader(Double.class, InputStream.class));
    }

    @Test
    public void buildLoaderGivesEmptyLoaderWhileMatchIsBuilt() {
        ModelLoader[] inner = new ModelLoader[1];
        registry.register(String.class, Object.class, r -> {
            // Asks for the same pair while that pair's factory is running; without EMPTY_LOADER
            // this would call the factory again without end.
            inner[0] = r.buildLoader(String.class, Object.class);
            return url;
        });
        assertSame(url, registry.buildLoader(String.class, Object.class));
        assertSame(ModelLoaderRegistry.EMPTY_LOADER, inner[0]);
    }
}
