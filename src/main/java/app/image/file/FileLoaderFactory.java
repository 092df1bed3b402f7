/*
 * Glide decoder that returns a File source unchanged, wrapped in a FileResource, ignoring width,
 * height and options; handles accepts every File and throws on other types.
 */
package app.image.file;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class FileLoaderFactory implements ResourceDecoder {
    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        File file = (File) source;
        return new FileResource(file);
    }

    @Override
    public final boolean handles(Object source, Options options) {
        File file = (File) source;
        return true;
    }
}
