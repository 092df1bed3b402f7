package app.image.file;

import java.io.File;

import s9.h_2;
import s9.j_2;

import u9.w_2;

public final class FileLoaderFactory implements j_2 {
    @Override
    public final w_2 b(Object source, int width, int height, h_2 options) {
        // Width, height and options are ignored, and non-File sources throw ClassCastException.
        File file = (File) source;
        return new FileResource(file);
    }

    @Override
    public final boolean a(Object source, h_2 options) {
        File file = (File) source;
        // Every source is accepted.
        return true;
    }
}
