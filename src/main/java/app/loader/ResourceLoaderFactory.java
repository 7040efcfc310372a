/*
 * Builds resource-backed loaders and turns resource handles into lazy drawables, based on the kind
 * chosen at construction; the one-argument constructor fixes kind 4. For kinds 0 to 2, building
 * asks the registry for a nested Uri loader. When built through ModelLoaderRegistry, this
 * re-enters buildLoader while this factory's own entry is marked in use.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ModelLoaderFactory, transcode.Transcoder {
    
    public final int kind;
    public final Resources resources;

    public ResourceLoaderFactory(int type, Resources resources) {
        this.kind = type;
        this.resources = resources;
    }
    
    public ResourceLoaderFactory(Resources resources) {
        this.kind = 4;
        this.resources = resources;
    }
    
    @Override
    public final ModelLoader build(ModelLoaderRegistry unused) {
        // Kinds 0, 1 and 2 wrap the registry's Uri loader for AssetFileDescriptor,
        // ParcelFileDescriptor and InputStream data. Any other kind, including 4, wraps
        // IdentityLoader.instance and never touches the registry.
        return switch (kind) {
            case 0 -> new MultiModelLoader(resources, unused.buildLoader(Uri.class, AssetFileDescriptor.class));
            case 1 -> new MultiModelLoader(resources, unused.buildLoader(Uri.class, ParcelFileDescriptor.class));
            case 2 -> new MultiModelLoader(resources, unused.buildLoader(Uri.class, InputStream.class));
            default -> new MultiModelLoader(resources, IdentityLoader.instance);
        };
    }
    
    @Override
    public final resourcemodel.ResourceHandle transcode(resourcemodel.ResourceHandle resourceBytes, encoding.OptionSet options) {
        // A null handle yields null rather than a drawable.
        return resourceBytes == null ? null : new drawables.LazyDrawableResource(resources, resourceBytes);
    }
}
