/*
 * When called, deletes the stored account with the given user id through the fragment's
 * AppDatabase account DAO and returns 1. DeleteAccountClickListener starts it after it has removed
 * that account's row from the screen.
 */
package app.help;

import au.com.dortelio.dao.AppDatabase;

import java.util.concurrent.Callable;

public final class DeleteUserCallable implements Callable {

    public final SettingFragment fragment;

    public final String userId;

    public DeleteUserCallable(SettingFragment settingFragment, String str) {
        this.fragment = settingFragment;
        this.userId = str;
    }

    @Override
    public final Object call() {
        int i = SettingFragment.DEFAULT_ZERO;
        SettingFragment settingFragment = this.fragment;
        xm.i_2.f(settingFragment, "this$0");
        String str = this.userId;
        xm.i_2.f(str, "$userId");
        AppDatabase appDatabase = settingFragment.database;
        xm.i_2.c(appDatabase);
        appDatabase.accountDao().deleteById(str);
        return 1;
    }
}
