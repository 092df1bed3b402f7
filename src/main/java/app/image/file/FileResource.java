package app.image.file;

import app.analytics.g0_2;

import java.io.File;

import u9.w_2;

public final class FileResource implements w_2 {
    public final Object file;

    /**
     * This returns the runtime class, which can be a subclass of File.
     */
    @Override
    public final Class<File> d() {
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public final int c() {
        return 1;
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public final void b() {
    }

    public FileResource(File file) {
        g0_2.i(file);
        this.file = file;
    }
}
