/*
 * Wraps a non-null File as a Glide resource: get returns it as is, getResourceClass reports its
 * runtime class, its size counts as 1 and recycle releases nothing.
 */
package app.image.file;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

public final class FileResource implements Resource {
    public final Object file;

    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void recycle() {
    }

    public FileResource(File file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }
}
