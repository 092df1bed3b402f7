/*
 * Inserts one account row through the setting fragment's database when called. Whatever runs the
 * Callable can do the write away from the caller's thread, and the constant return value only
 * tells it that the write finished.
 */
package app.help;

import au.com.dortelio.dao.AppDatabase;
import au.com.dortelio.entity.DbAccountEntity;

import java.util.concurrent.Callable;

/**
 * Saves an account to the local database; it is meant to run off the main thread.
 */
public final class SaveAccountCallable implements Callable {

    public final SettingFragment fragment;

    public final DbAccountEntity account;

    public SaveAccountCallable(SettingFragment settingFragment, DbAccountEntity dbAccountEntity) {
        this.fragment = settingFragment;
        this.account = dbAccountEntity;
    }

    @Override
    public final Object call() {
        int i = SettingFragment.DEFAULT_ZERO;
        SettingFragment settingFragment = this.fragment;
        xm.i_2.f(settingFragment, "this$0");
        AppDatabase appDatabase = settingFragment.database;
        // The fragment's database must already be set, or this check throws.
        xm.i_2.c(appDatabase);
        // Uses the fragment's database as it is when call runs, not as it was when this object was
        // built.
        appDatabase.accountDao().insert(this.account);
        // The returned value only signals that the call completed.
        return 1;
    }
}
