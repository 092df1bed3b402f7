/*
 * Click listener dispatched by kind for eight cases plus a catch-all: kind picks the branch, and
 * target is cast to that branch's type. The branches report the not-tagged option from the home
 * menu, open the media editor for a result, advance a week pager, forward to a child menu
 * listener, or check and upload an evacuation signature. Others dismiss an alert, call b on a
 * popup object, clear a search box, or pick an adapter in a player control view by row position.
 * Callers must pair each kind with a matching target, since a mismatch throws ClassCastException
 * on click.
 */
package app.listener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.w0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;
import au.com.dortelio.ui.norrotia.NorroTiaActivity;
import app.childdetail.ChildDetailMenuDialog;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.evacuation.EvacuationActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.ui.view.searchview.SearchView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.ArrayList;

import app.resources2.ViewIds;
import app.config.ApiCalls;
import app.evacuation.EvacuationReportCallback;
import search.SearchCallback;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                HomeMenuDialog dialog = (HomeMenuDialog) target;
                HomeMenuDialog.OptionListener optionListener = dialog.optionListener;
                if (optionListener != null) {
                    // Branch wired to the not-tagged item by HomeMenuDialog.M3. The not-tag
                    // drawable id is passed as the option code.
                    optionListener.onOptionSelected(R.drawable.ic_popup_not_tag);
                }
                dialog.f4(false, false);
                return;
            }
            case 1: {
                AddBoardCardActivity activity = (AddBoardCardActivity) target;
                ArrayList<MediaEntity> selectedMedia = activity.getMediaList();
                Intent intent = new Intent(activity, EditMediaActivity.class);
                intent.putExtra("intent_camera_show_video", true);
                intent.putExtra("intent_camera_media_selected", selectedMedia);
                // Request code 108 lets the activity match the returned result. The current media
                // list is sent under the selected-media key, together with the flag for showing
                // video.
                activity.startActivityForResult(intent, 108);
                return;
            }
            case 2: {
                NorroTiaActivity activity = (NorroTiaActivity) target;
                int pagerId = ViewIds.casual_booking_week_pager;
                ((ViewPager) activity.findCachedView(pagerId))
                        .setCurrentItem(((ViewPager) activity.findCachedView(pagerId)).getCurrentItem() + 1);
                return;
            }
            case 3: {
                ChildDetailMenuDialog dialog = (ChildDetailMenuDialog) target;
                ChildDetailMenuDialog.MenuListener menuListener = dialog.listener;
                if (menuListener != null) {
                    menuListener.openParentIncidentReports();
                }
                dialog.f4(false, false);
                return;
            }
            case 4: {
                EvacuationActivity activity = (EvacuationActivity) target;
                int signatureId = ViewIds.evacuation_signature;
                // An empty pad stops here with a message and no upload. Only a signed pad reaches
                // showLoading and the upload.
                if (((SignatureView) activity.findCachedView(signatureId)).getSignaturePad().isEmpty()) {
                    activity.showMessage(R.string.must_sign_signature);
                } else {
                    activity.showLoading();
                    Bitmap bitmap = ((SignatureView) activity.findCachedView(signatureId)).getSignaturePad()
                            .getSignatureBitmap();
                    // EvacuationReportCallback, built for this activity, receives the outcome of
                    // the upload.
                    ApiCalls.uploadSignatureBitmap(activity, bitmap, new EvacuationReportCallback(activity));
                }
                return;
            }
            case 5: {
                Dialog dialog = (AlertDialog) target;
                dialog.dismiss();
                return;
            }
            case 6: {
                w0_2 tagFilter = (w0_2) target;
                tagFilter.b();
                return;
            }
            case 7: {
                SearchView searchView = (SearchView) target;
                ((CustomEditText) searchView.findCachedView(ViewIds.search_view_edt_search)).setText("");
                ((ImageView) searchView.findCachedView(ViewIds.search_view_btn_close)).setVisibility(View.INVISIBLE);
                SearchCallback callback = searchView.callback;
                // The callback is optional. With none set, the text is still cleared and the
                // button still hidden.
                if (callback != null) {
                    callback.onSearchCleared();
                }
                return;
            }
            default: {
                StyledPlayerControlView.f_2 holder = (StyledPlayerControlView.f_2) target;
                // The row position decides the branch: 0 selects G0 and 1 selects L0, and both are
                // then passed to d. Any other position calls H0.dismiss and returns without
                // calling d.
                int position = holder.o();
                StyledPlayerControlView playerView = holder.this$0;
                RecyclerView.Adapter adapter;
                if (position == 0) {
                    adapter = playerView.G0;
                } else {
                    if (position != 1) {
                        playerView.H0.dismiss();
                        return;
                    }
                    adapter = playerView.L0;
                }
                playerView.d(adapter);
                return;
            }
        }
    }
}
