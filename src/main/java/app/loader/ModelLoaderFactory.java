/*
 * Single-method factory that turns the registry into a ModelLoader.
 */
package app.loader;

/** Builds a model loader; the registry is passed so the loader can use other registered loaders. */
public interface ModelLoaderFactory {
    ModelLoader build(ModelLoaderRegistry registry);
}
