/*
 * Builds its layout in code each time the dialog is created and keeps references to the eye,
 * message, bar and percent views until P2 drops them. Progress is kept in a field, so
 * updateProgress can be called before the views exist or after they are gone. showProgress applies
 * it whenever the views are present. The eye's animation is started in K3 and stopped in L3, and
 * every dismissal, from back or from the screen, reaches dismissListener.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import au.com.dortelio.ui.view.catloadinglibrary.EyelidView;

/**
 * Loading and upload-progress dialog: a blinking eye, a message and, once the upload service
 * reports it through {@link #updateProgress(int)}, a bar with the percent uploaded. Screens show
 * it with show / k4 (only when {@code isAdded()} / I1 is false, so it never stacks) and close it
 * with dismiss / f4. It can be cancelled with back; {@link #dismissListener} then tells the screen,
 * which treats a closed dialog as an abandoned upload.
 */
public class ProgressDialog extends m_2 {
    /** No progress reported yet: the bar and the percent stay hidden. */
    public static final int NO_PROGRESS = -1;

    /** Text under the eye. */
    public String message = "Uploading...";
    /** Told each time the dialog closes, by the user or by the screen. */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Stays NO_PROGRESS until the first update of each showing.
     */
    private int progress = NO_PROGRESS;
    private EyelidView eyelidView;
    private TextView messageView;
    private ProgressBar progressBar;
    private TextView percentView;

    public ProgressDialog() {
        super();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // every showing starts a new upload, so the percent of the last one is not shown again
        progress = NO_PROGRESS;
        super.show(manager, tag);
    }

    /** Shows the percent uploaded, 0 to 100; kept for the views when the dialog is not up yet. */
    public void updateProgress(int percent) {
        // Clamped to 0–100, so 150 shows 100% and -5 shows 0%. Even -1 becomes 0, so once progress
        // is reported the bar stays visible until the next show.
        progress = Math.max(0, Math.min(100, percent));
        showProgress();
    }

    @Override
    public Dialog g4(Bundle savedInstanceState) {
        Context context = X3();
        // A plain Dialog with no title bar, filled with a white padded column; the window
        // background is made transparent below, so only that column is seen.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        eyelidView = new EyelidView(context);
        eyelidView.setLidColor(Color.WHITE);
        root.addView(eyelidView, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(context, 12);
        root.addView(messageView, messageParams);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                dp(context, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(context, 12);
        root.addView(progressBar, barParams);

        percentView = new TextView(context);
        percentView.setGravity(Gravity.CENTER);
        root.addView(percentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        // Touches outside leave the dialog up, but the back key still cancels it, which fires
        // onDismiss.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Applies a percent that updateProgress stored before the views existed.
        showProgress();
        return dialog;
    }

    @Override
    public void K3() {
        super.K3();
        if (messageView != null) {
            // Sets the message again, so text changed after the views were created is shown.
            messageView.setText(message);
        }
        if (eyelidView != null) {
            eyelidView.startLoading();
        }
    }

    @Override
    public void L3() {
        super.L3();
        if (eyelidView != null) {
            eyelidView.stopLoading();
        }
    }

    @Override
    public void P2() {
        super.P2();
        // With the views null, the checks in K3, L3 and showProgress skip their work after
        // teardown, and the old view tree is not kept alive.
        eyelidView = null;
        messageView = null;
        progressBar = null;
        percentView = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    private void showProgress() {
        if (progressBar == null || percentView == null) {
            return;
        }
        // For example, progress 42 sets the bar to 42 and the text to "42%"; NO_PROGRESS hides
        // both.
        int visibility = progress == NO_PROGRESS ? View.GONE : View.VISIBLE;
        progressBar.setVisibility(visibility);
        percentView.setVisibility(visibility);
        if (progress != NO_PROGRESS) {
            progressBar.setProgress(progress);
            percentView.setText(progress + "%");
        }
    }

    private static int dp(Context context, int value) {
        // Converts density-independent pixels to pixels, truncating; 24 dp at a density of 2.0
        // gives 48 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
