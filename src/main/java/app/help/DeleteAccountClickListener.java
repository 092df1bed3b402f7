/*
 * Runs when any button of the dialog is clicked, since the which argument is not checked. It
 * removes the account's row from the settings list, starts deleting that account from the database
 * by user id, and then dismisses the dialog if there is one.
 */
package app.help;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import app.resources2.ViewIds;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {

    public final SettingFragment fragment;

    public final View accountView;

    public final String userId;

    public DeleteAccountClickListener(SettingFragment settingFragment, View view, String str) {
        this.fragment = settingFragment;
        this.accountView = view;
        this.userId = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = SettingFragment.DEFAULT_ZERO;
        SettingFragment settingFragment = this.fragment;
        xm.i_2.f(settingFragment, "this$0");
        String str = this.userId;
        xm.i_2.f(str, "$userId");
        ((LinearLayout) settingFragment.findCachedView(ViewIds.setting_ll_accounts)).removeView(this.accountView);
        new bm.d_2<>(new bm.b_2<>(new DeleteUserCallable(settingFragment, str)).c(jm.a_2.a), rl.b_2.a()).a(new yl.e_2<>(xl.a_2.d, xl.a_2.e));
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
