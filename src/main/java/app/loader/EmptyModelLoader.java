/*
 * A loader that declines every model: handles is false and buildLoadData is null, so a
 * MultiModelLoader holding it skips it.
 */
package app.loader;

/** A loader that handles no model, given while the loader it stands for is still being built. */
public final class EmptyModelLoader implements ModelLoader {
    public final int kind;

    public EmptyModelLoader(int type) {
        this.kind = type;
    }

    @Override
    public final boolean handles(Object model) {
        return false;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, encoding.OptionSet options) {
        return null;
    }
}
