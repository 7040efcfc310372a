// Stand-in for Glide's Registry.NoModelLoaderAvailableException (outside code): no model loader
// is registered for a model class and data class.
package com.bumptech.glide;

public final class l_2 extends RuntimeException {
    public l_2(Class<?> modelClass, Class<?> dataClass) {
        super("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
    }
}
