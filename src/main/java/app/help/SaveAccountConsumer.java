/*
 * Receives an Integer result and, only when addView is set, asks the fragment to add a row for the
 * held account; the Integer itself is not used.
 */
package app.help;

import au.com.dortelio.entity.DbAccountEntity;

import vl.e_2;

public final class SaveAccountConsumer implements e_2 {

    public final boolean addView;

    public final SettingFragment fragment;

    public final DbAccountEntity account;

    public SaveAccountConsumer(boolean addView, SettingFragment settingFragment, DbAccountEntity dbAccountEntity) {
        this.addView = addView;
        this.fragment = settingFragment;
        this.account = dbAccountEntity;
    }

    @Override
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        int i = SettingFragment.DEFAULT_ZERO;
        SettingFragment settingFragment = this.fragment;
        xm.i_2.f(settingFragment, "this$0");
        // With addView false, the result is consumed and nothing on screen changes.
        if (this.addView) {
            settingFragment.addAccountView(this.account);
        }
    }
}
