/*
 * Lays out up to four fixed cells inside a square, by fractions of its inner width and height;
 * each cell holds a centre-cropped thumbnail. setMediaCollages turns a cell count and a collage
 * type into cellBounds through boundsOf and hides the cells it does not use. onMeasure and
 * onLayout then size and place each shown cell from those fractions, less a small gap. setMedia
 * splits the media list, sets the layout, loads each thumbnail and attaches a gesture detector
 * that reports single and double taps to a MediaClickListener.
 */
package au.com.dortelio.ui.view.thumbmediaview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.config.UiUtils;
import app.media.gesture.GridGestureTouchListener;
import listener.MediaClickListener;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;

/**
 * A square showing how a collage divides its picture: one cell for each photo, placed as the
 * collage type says (grid2a side by side, grid2b one above the other, grid3a / grid3b one large and
 * two small, grid4a two by two, grid4b one large and three small). Each cell is a
 * ConstraintLayout (custom_grid_media_view_cl, _cl_1 ...) holding its thumbnail image.
 */
public class CustomGridMediaView extends ViewGroup {
    /** Most photos a collage holds. */
    public static final int MAX_CELLS = 4;
    /** Space between two cells, in dp. */
    public static final int CELL_GAP_DP = 2;

    /**
     * Entry i names cell i, and THUMB_IDS[i] names its thumbnail; setMedia finds the thumbnails
     * through these ids.
     */
    private static final int[] CELL_IDS = {
            ViewIds.custom_grid_media_view_cl, ViewIds.custom_grid_media_view_cl_1,
            ViewIds.custom_grid_media_view_cl_2, ViewIds.custom_grid_media_view_cl_3};
    private static final int[] THUMB_IDS = {
            ViewIds.custom_grid_media_view_imv_thumb, ViewIds.custom_grid_media_view_imv_thumb_1,
            ViewIds.custom_grid_media_view_imv_thumb_2, ViewIds.custom_grid_media_view_imv_thumb_3};

    /**
     * Views found by id are kept here, so later lookups skip the search.
     */
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    private final ConstraintLayout[] cells = new ConstraintLayout[MAX_CELLS];
    private final int gap;
    /** Cell bounds as fractions of the square: left, top, right, bottom for each cell shown. */
    private float[][] cellBounds = {{0f, 0f, 1f, 1f}};

    public CustomGridMediaView(Context context) {
        this(context, null);
    }

    public CustomGridMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGridMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Truncated to whole pixels: 2 dp at a density of 2.75 is 5.5, giving a gap of 5.
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_GAP_DP,
                context.getResources().getDisplayMetrics());
        // All four cells are made once and are only shown or hidden later, so their ids and
        // thumbnails persist from one collage to the next.
        for (int i = 0; i < MAX_CELLS; i++) {
            ConstraintLayout cell = new ConstraintLayout(context);
            cell.setId(CELL_IDS[i]);
            cell.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            ImageView thumb = new ImageView(context);
            thumb.setId(THUMB_IDS[i]);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(thumb, new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            cells[i] = cell;
            addView(cell);
        }
        // Starts with a single cell filling the square.
        setMediaCollages(1, "grid2a");
    }

    /**
     * Shows count cells in the arrangement of gridType; one cell fills the square whatever the
     * type, and an unknown type with more cells lays them side by side.
     */
    public final void setMediaCollages(int count, String gridType) {
        // Held between 1 and MAX_CELLS: a count of 0 shows one empty cell, and 7 shows four.
        int cellCount = Math.max(1, Math.min(MAX_CELLS, count));
        // The named types fix their own number of cells whatever count is; the visibility below
        // follows the bounds, not count.
        cellBounds = boundsOf(cellCount, gridType);
        for (int i = 0; i < MAX_CELLS; i++) {
            cells[i].setVisibility(i < cellBounds.length ? View.VISIBLE : View.GONE);
        }
        // Cell sizes are read from cellBounds only in onMeasure, so a new layout pass is needed.
        requestLayout();
    }

    /**
     * Shows the first four media of the comma-separated mediaUrl in the gridType collage. A tap
     * on a cell reports its position to listener, a double tap reports onDoubleTap.
     */
    public final void setMedia(String mediaUrl, MediaClickListener listener, String gridType) {
        ArrayList<String> urls = new ArrayList<>();
        for (String url : mediaUrl.split(",")) {
            // Empty pieces are skipped, so "a,,b" gives two media.
            if (!url.isEmpty()) urls.add(url);
        }
        int count = Math.min(MAX_CELLS, urls.size());
        setMediaCollages(count, gridType);
        for (int i = 0; i < count; i++) {
            ImageView thumb = (ImageView) findCachedViewById(THUMB_IDS[i]);
            // A single photo is shown larger than the cells of a collage.
            UiUtils.loadWithGlide(getContext(), thumb, UiUtils.buildImageUrl(count == 1 ? 2 : 1, urls.get(i)), null, null);
            // Each call makes a fresh detector and listener for the cell, replacing the earlier
            // ones.
            GestureDetector detector = new GestureDetector(getContext(), new CellTapListener(thumb, i, listener));
            // Setting a click listener also makes the thumbnail clickable.
            thumb.setOnClickListener(v -> { });
            thumb.setOnTouchListener(new GridGestureTouchListener(detector));
        }
    }

    /** Single taps are reported once a double tap is ruled out. */
    public static final class CellTapListener extends GestureDetector.SimpleOnGestureListener {
        private final View view;
        private final int position;
        private final MediaClickListener listener;

        public CellTapListener(View view, int position, MediaClickListener listener) {
            this.view = view;
            this.position = position;
            this.listener = listener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            listener.onDoubleTap(view);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Reports the cell's position in the collage, from 0 to 3.
            listener.onItemClick(position, view, null);
            return true;
        }
    }

    private static float[][] boundsOf(int count, String gridType) {
        float third = 1f / 3f;
        // One cell always fills the square, whatever the type.
        if (count == 1) {
            return new float[][]{{0f, 0f, 1f, 1f}};
        }
        // A null type falls through to the default side-by-side layout.
        if (gridType == null) {
            gridType = "";
        }
        switch (gridType) {
            case "grid2b":
                return new float[][]{{0f, 0f, 1f, .5f}, {0f, .5f, 1f, 1f}};
            case "grid3a":
                // The left half is whole; the right half is split top and bottom.
                return new float[][]{{0f, 0f, .5f, 1f}, {.5f, 0f, 1f, .5f}, {.5f, .5f, 1f, 1f}};
            case "grid3b":
                // The top half is whole; the bottom half is split left and right.
                return new float[][]{{0f, 0f, 1f, .5f}, {0f, .5f, .5f, 1f}, {.5f, .5f, 1f, 1f}};
            case "grid4a":
                return new float[][]{{0f, 0f, .5f, .5f}, {.5f, 0f, 1f, .5f}, {0f, .5f, .5f, 1f}, {.5f, .5f, 1f, 1f}};
            case "grid4b":
                // The left half is whole; the right half holds three rows of a third each.
                return new float[][]{{0f, 0f, .5f, 1f}, {.5f, 0f, 1f, third}, {.5f, third, 1f, 2 * third},
                        {.5f, 2 * third, 1f, 1f}};
            case "grid2a":
            default: {
                float[][] bounds = new float[count][];
                for (int i = 0; i < count; i++) {
                    // Equal upright strips: three cells get 0 to 1/3, 1/3 to 2/3 and 2/3 to 1 of
                    // the width.
                    bounds[i] = new float[]{(float) i / count, 0f, (float) (i + 1) / count, 1f};
                }
                return bounds;
            }
        }
    }

    /**
     * Gives target fraction of the given width, at the given height, as a cell of that share of
     * the grid needs.
     */
    public static void applyLayout(float fraction, int width, int height, ConstraintLayout target) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        // A fraction of a half on 1080 px gives 540 px; the height is used as given.
        params.width = Math.round(width * fraction);
        params.height = height;
        target.setLayoutParams(params);
    }

    /** Looks a view up once and keeps it; a miss is not kept. */
    public final View findCachedViewById(int id) {
        // A view not yet found, or not present, is looked up again on the next call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square unless the height is given exactly.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // Only the shown cells are measured; the rest are GONE.
        for (int i = 0; i < cellBounds.length; i++) {
            float[] bounds = cellBounds[i];
            // The cell's share of the inner size less one gap: half of 1000 px with a gap of 5 is
            // 495 px, and never below 0.
            int cellWidth = Math.max(0, Math.round((bounds[2] - bounds[0]) * innerWidth) - gap);
            int cellHeight = Math.max(0, Math.round((bounds[3] - bounds[1]) * innerHeight) - gap);
            cells[i].measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < cellBounds.length; i++) {
            float[] bounds = cellBounds[i];
            // Each cell starts half a gap in from its share, leaving a gap between neighbours;
            // with a gap of 5 the offset is 2.
            int left = getPaddingLeft() + Math.round(bounds[0] * innerWidth) + gap / 2;
            int top = getPaddingTop() + Math.round(bounds[1] * innerHeight) + gap / 2;
            cells[i].layout(left, top, left + cells[i].getMeasuredWidth(), top + cells[i].getMeasuredHeight());
        }
    }
}
