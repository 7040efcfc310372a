/*
 * Immutable record tying a model class and a data class to the factory that builds loaders between
 * them.
 */
package app.loader;

/** A registration: the factory of loaders from models of modelClass to data of dataClass. */
public final class Entry {
    public final Class modelClass;
    public final Class dataClass;
    public final ModelLoaderFactory factory;

    public Entry(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
