package load;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

/**
 * Stand-in for Glide's ResourceDecoder under its renamed name, with handles() called canHandle();
 * Glide's handles() hands on to it.
 */
public interface ModelLoader<T, Z> extends ResourceDecoder<T, Z> {
    boolean canHandle(T source, Options options) throws IOException;

    @Override
    default boolean handles(T source, Options options) throws IOException {
        return canHandle(source, options);
    }
}
