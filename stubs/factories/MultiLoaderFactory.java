// Stand-in for Glide's MultiModelLoaderFactory.Factory (outside code): the factory of combined
// loaders that a registry holds; only its kind is set.
package factories;

public final class MultiLoaderFactory {
    public final int kind;

    public MultiLoaderFactory(int kind) {
        this.kind = kind;
    }
}
