/*
 * Declares a subclass of androidx.fragment.app.s_2 with no members of its own.
 */
package app.work2;

import androidx.fragment.app.s_2;

public final class HomeFragment extends s_2 {
}
