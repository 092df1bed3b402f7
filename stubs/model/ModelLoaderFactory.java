package model;

/**
 * Stand-in for Glide's ModelLoaderFactory under its renamed name: the same interface, with
 * teardown() doing nothing unless a factory overrides it.
 */
public interface ModelLoaderFactory<T, Y> extends com.bumptech.glide.load.model.ModelLoaderFactory<T, Y> {
    @Override
    default void teardown() {
    }
}
