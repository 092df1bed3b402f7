package app.navrail;

import android.content.Context;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;

import gf.d_2;
import gf.h_2;

public final class NavigationRailItemView extends NavigationBarItemView {
  public NavigationRailItemView(Context context) {
    super(context);
  }

  @Override
  public final int getItemLayoutResId() {
    return h_2.mtrl_navigation_rail_item;
  }

  @Override
  public final int getItemDefaultMarginResId() {
    return d_2.mtrl_navigation_rail_icon_margin;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Only an UNSPECIFIED height is changed. With EXACTLY or AT_MOST the measurement from super
    // stands. For example, a measured 40 against a spec size of 56 becomes 56.
    int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMeasureMode == MeasureSpec.UNSPECIFIED) {
      // With an unspecified height, grow to at least the given size.
      int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
      int targetHeight = Math.max(getMeasuredHeight(), heightMeasureSize);
      setMeasuredDimension(getMeasuredWidthAndState(), View.resolveSizeAndState(targetHeight,
              heightMeasureSpec, 0));
    }
  }
}
