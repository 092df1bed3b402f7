/*
 * Click handler whose `kind` decides what `owner` and `holder` hold. For kind 0 they are a
 * `SettingAdapter` and its row holder, and for other kinds a dialog and a fragment.
 */
package app.attendance;

import android.app.Dialog;
import android.view.View;

import app.base.BaseFragment;
import app.config.NavigatorHolder;
import listener.OnItemClickListener;
import au.com.dortelio.entity.SettingEntity;

public final class OptionClickListener implements View.OnClickListener {
    public OptionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.holder = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.holder;
        Object obj2 = this.owner;
        switch (i)
        {
            case 0:
                SettingAdapter adapter = (SettingAdapter)obj2;
                SettingAdapter.SettingHolder viewholder = (SettingAdapter.SettingHolder)obj;
                SettingEntity entity = (SettingEntity)adapter.items.get(viewholder.getAdapterPosition());
                OnItemClickListener listener = adapter.listener;
                // Passes 0 as the position, not the row index, along with the clicked view and the
                // row's `SettingEntity`.
                listener.onItemClick(0, view, entity);
                break;
            default:
                Dialog dialog = (Dialog)obj2;
                BaseFragment fragment = (BaseFragment)obj;
                dialog.dismiss();
                // Dismisses the dialog first, then starts the image-capture intent. Request code
                // 101 is what the fragment's result handler sees.
                fragment.startActivityForResult(NavigatorHolder.Navigator.createImageCaptureIntent(fragment.X3(), false), 101);
                break;
        }
    }

    public final Object holder;

    public final Object owner;

    public final int kind;

}
