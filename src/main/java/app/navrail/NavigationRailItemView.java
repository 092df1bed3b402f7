/*
 * A navigation bar item view adapted for a rail: it supplies the rail item layout and icon margin
 * resources, and after normal measuring makes the height at least the spec size when the height
 * mode is UNSPECIFIED.
 */
package app.navrail;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationRailItemView extends NavigationBarItemView {
  public NavigationRailItemView(Context context) {
    super(context);
  }

  @Override
  public final int getItemLayoutResId() {
    return R.layout.mtrl_navigation_rail_item;
  }

  @Override
  public final int getItemDefaultMarginResId() {
    return R.dimen.mtrl_navigation_rail_icon_margin;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMeasureMode == MeasureSpec.UNSPECIFIED) {
      // With an unspecified height, grow to at least the given size.
      int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
      int targetHeight = Math.max(getMeasuredHeight(), heightMeasureSize);
      // resolveSizeAndState returns the target unchanged under an UNSPECIFIED spec, so a measured
      // 40 and spec size 56 yield 56; the width keeps its measured value and state.
      setMeasuredDimension(getMeasuredWidthAndState(), View.resolveSizeAndState(targetHeight,
              heightMeasureSpec, 0));
    }
  }
}
