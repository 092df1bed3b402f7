/*
 * Applies window insets to a navigation rail as padding. Top and bottom insets, fetched with type
 * mask 7, are added when the rail's own flags ask for them, or when x_2.d_2.b says so if a flag is
 * unset. The start inset is always added, taken from the right side in right-to-left layouts. The
 * adjusted padding is then set on the view and the insets are returned unchanged.
 */
package app.navrail;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

import java.util.WeakHashMap;

import vf.s_2;

import w0.h0_2;
import w0.n0_2;
import w0.x_2;

public final class NavigationRailInsetsListener implements s_2.b_2
{
    public final NavigationRailView railView;

    @Override // vf.s_2.b_2
    public final n0_2 a(View view, n0_2 windowInsetsCompat, s_2.c_2 initialPadding) {
        NavigationRailView navigationRailView = this.railView;
        Boolean paddingTop = navigationRailView.paddingTopSystemWindowInsets;
        // A null flag means no explicit choice, so the value from x_2.d_2.b decides.
        boolean applyTopInset = paddingTop != null ? paddingTop.booleanValue() : x_2.d_2.b(navigationRailView);
        n0_2.k_2 insetsImpl = windowInsetsCompat.a;
        if (applyTopInset) {
            // The padding object is changed in place; later lines read the sums from it.
            initialPadding.b += insetsImpl.f(7).b;
        }
        Boolean paddingBottom = navigationRailView.paddingBottomSystemWindowInsets;
        boolean applyBottomInset = paddingBottom != null ? paddingBottom.booleanValue() : x_2.d_2.b(navigationRailView);
        if (applyBottomInset) {
            initialPadding.d += insetsImpl.f(7).d;
        }
        WeakHashMap<View, h0_2> weakHashMap = x_2.a;
        int layoutDirection = x_2.e_2.d(view);
        boolean isRtl = layoutDirection == 1;
        // b() supplies the start inset for left-to-right layouts and c() the right inset used
        // otherwise.
        int startInset = windowInsetsCompat.b();
        int rightInset = windowInsetsCompat.c();
        int start = initialPadding.a;
        // Right-to-left layouts take the right inset as their start inset.
        if (isRtl) {
            startInset = rightInset;
        }
        // For example, start padding 16 in a right-to-left layout with a right inset of 24 becomes
        // 40; the end padding gets no inset.
        initialPadding.a = start + startInset;
        int top = initialPadding.b;
        int end = initialPadding.c;
        int bottom = initialPadding.d;
        x_2.e_2.k(view, initialPadding.a, top, end, bottom);
        // Returned as received, so the insets are not consumed here.
        return windowInsetsCompat;
    }

    public NavigationRailInsetsListener(NavigationRailView navigationRailView) {
        this.railView = navigationRailView;
    }
}
