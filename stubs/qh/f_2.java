package qh;

import java.io.File;

/** Stand-in for Firebase Crashlytics' FileStore under its renamed name: b is its files folder. */
public class f_2 {
    public final File b;

    public f_2(File filesDir) {
        this.b = filesDir;
    }
}
