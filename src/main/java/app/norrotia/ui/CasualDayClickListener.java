/*
 * Handles taps for three unrelated screens, chosen by kind: a casual booking day row, a dietary
 * row, and a saved account entry in settings. The meaning of first and second depends on kind, and
 * each branch casts them. A constructor call must therefore pair the kind with matching object
 * types, or the click throws ClassCastException.
 */
package app.norrotia.ui;

import android.view.View;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.DbAccountEntity;
import au.com.dortelio.entity.UserEntity;

import dietary.DietaryAdapter;
import listener.OnItemClickListener;
import app.help.ProfilePresenter;
import app.help.SettingFragment;
import ui.KotlinIntrinsics;

public final class CasualDayClickListener implements View.OnClickListener {
    // 0: casual booking day row, 1: dietary row, otherwise a saved account in the settings
    public final int kind;
    public final Object first;
    public final Object second;

    public CasualDayClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0: {
                NorroTiaDayAdapter norroTiaDayAdapter = (NorroTiaDayAdapter) obj2;
                NorroTiaDayAdapter.ViewHolder viewHolder = (NorroTiaDayAdapter.ViewHolder) obj;
                KotlinIntrinsics.checkNotNullParameter(norroTiaDayAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(viewHolder, "this$1");
                // Kind 0 looks the day up by absolute adapter position at click time, so it
                // reflects the row currently bound to the holder. It passes on the root layout
                // rather than the clicked view, and does nothing if the adapter has no listener.
                Object obj3 = norroTiaDayAdapter.items.get(viewHolder.getAbsoluteAdapterPosition());
                KotlinIntrinsics.checkNotNullExpressionValue(obj3, "adapterItems[absoluteAdapterPosition]");
                DayAvailabilityEntity dayAvailabilityEntity = (DayAvailabilityEntity) obj3;
                OnItemClickListener onItemClickListener = norroTiaDayAdapter.listener;
                if (onItemClickListener != null) {
                    View view2 = viewHolder.rootLayout;
                    onItemClickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition(), view2, dayAvailabilityEntity);
                }
                return;
            }
            case 1: {
                DietaryAdapter dietaryAdapter = (DietaryAdapter) obj2;
                DietaryAdapter.DietaryViewHolder dietaryViewHolder = (DietaryAdapter.DietaryViewHolder) obj;
                int i2 = DietaryAdapter.DietaryViewHolder.VIEW_TYPE;
                KotlinIntrinsics.checkNotNullParameter(dietaryAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(dietaryViewHolder, "this$1");
                // Kind 1 uses getAdapterPosition and requires the adapter's listener to be set,
                // since unlike kind 0 there is no null branch before the call. The clicked view
                // itself is forwarded.
                Object obj4 = dietaryAdapter.items.get(dietaryViewHolder.getAdapterPosition());
                KotlinIntrinsics.checkNotNullExpressionValue(obj4, "adapterItems[adapterPosition]");
                UserEntity userEntity = (UserEntity) obj4;
                OnItemClickListener onItemClickListener2 = dietaryAdapter.listener;
                KotlinIntrinsics.checkNotNull(onItemClickListener2);
                KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
                onItemClickListener2.onItemClick(dietaryViewHolder.getAdapterPosition(), view, userEntity);
                return;
            }
            default: {
                SettingFragment settingFragment = (SettingFragment) obj2;
                DbAccountEntity dbAccountEntity = (DbAccountEntity) obj;
                int i3 = SettingFragment.DEFAULT_ZERO;
                KotlinIntrinsics.checkNotNullParameter(settingFragment, "this$0");
                ((ProfilePresenter) settingFragment.getPresenter()).login(dbAccountEntity.getEmail(), dbAccountEntity.getPassword(), false);
                return;
            }
        }
    }
}
