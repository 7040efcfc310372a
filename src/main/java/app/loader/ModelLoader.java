/*
 * Callers such as MultiModelLoader ask handles before buildLoadData and treat a null result as
 * nothing to load.
 */
package app.loader;

/**
 * Turns a model (such as a URL string) into the data to load: handles says whether this loader
 * takes the model, buildLoadData gives the key and fetcher for it, or null.
 */
public interface ModelLoader {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, encoding.OptionSet options);
}
