/*
 * Turns a confirmed booking dialog into a request. On click it gathers room, user and day details
 * into a string array and hands it, with the activity, to the activity's presenter through
 * sendNorroTia. Room and user may be null; each missing value becomes a null entry rather than
 * stopping the request.
 */
package app.norrotia.ui;

import android.content.DialogInterface;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.norrotia.NorroTiaActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.datetime.DateUtils2;
import ui.KotlinIntrinsics;

public final class BookingConfirmListener implements DialogInterface.OnClickListener {
    public final NorroTiaActivity activity;
    public final RoomEntity room;
    public final UserEntity user;
    public final DayAvailabilityEntity day;

    public BookingConfirmListener(NorroTiaActivity norroTiaActivity, RoomEntity roomEntity, UserEntity userEntity, DayAvailabilityEntity dayAvailabilityEntity) {
        this.activity = norroTiaActivity;
        this.room = roomEntity;
        this.user = userEntity;
        this.day = dayAvailabilityEntity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = NorroTiaActivity.INIT_MARKER;
        BaseViewModelActivity baseViewModelActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(baseViewModelActivity, "this$0");
        DayAvailabilityEntity dayAvailabilityEntity = this.day;
        KotlinIntrinsics.checkNotNullParameter(dayAvailabilityEntity, "$model");
        // The presenter is cast to NorroTiaPresenter, so the activity must be running with that
        // presenter type or the click throws ClassCastException.
        NorroTiaPresenter norroTiaPresenter = (NorroTiaPresenter) baseViewModelActivity.getPresenter();
        RoomEntity roomEntity = this.room;
        String str = roomEntity != null ? roomEntity.getRoomName() : null;
        String str2 = roomEntity != null ? roomEntity.getRoomId() : null;
        UserEntity userEntity = this.user;
        String str3 = userEntity != null ? userEntity.getChildId() : null;
        String str4 = userEntity != null ? userEntity.getName() : null;
        TimeZone timeZone = DateUtils2.defaultZone;
        Long time = dayAvailabilityEntity.getTime();
        // SimpleDateFormat.format accepts a Number as epoch milliseconds, so the Long is formatted
        // directly as yyyy-MM-dd using the device locale and the formatter's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String str5 = null;
        // If the time is null or formatting fails, the exception is swallowed and the date entry
        // stays null, while the request is still sent.
        try {
            KotlinIntrinsics.checkNotNull(time);
            str5 = simpleDateFormat.format(time);
        } catch (Exception unused) {
        }
        // Entries are positional: room name, room id, child id, user name, date; reordering them
        // changes what sendNorroTia receives at each index.
        norroTiaPresenter.sendNorroTia(baseViewModelActivity, new String[]{str, str2, str3, str4, str5});
    }
}
