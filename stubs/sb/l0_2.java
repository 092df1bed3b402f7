package sb;

import java.util.HashSet;

/** Stand-in for ExoPlayer's ExoPlayerLibraryInfo under its renamed name: a the registered modules, b their names. */
public final class l0_2 {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "goog.exo.core";

    private l0_2() {
    }
}
