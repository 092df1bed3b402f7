package app.transition;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public final class LayoutSuppressor {

	public static boolean methodResolved = false;
	public static Method suppressLayoutMethod = null;
	public static boolean useSuppressLayout = true;

	// Before API 29 the method may be missing; once it is, further attempts are skipped.
	public static void suppressLayout(ViewGroup group, boolean suppress) {
		// From API 29 the method is public and called directly.
		if (Build.VERSION.SDK_INT >= 29) {
			group.suppressLayout(suppress);
		} else if (useSuppressLayout) {
			try {
				group.suppressLayout(suppress);
			} catch (NoSuchMethodError e) {
				// Once the call is missing, the flag stays false for the process and the call is
				// never retried.
				useSuppressLayout = false;
			}
		}
	}
}
