/*
 * Click handler of a saved account's remove button. It opens a confirmation dialog through UiUtils
 * with the remove title, the are-you-sure message and the OK and cancel labels. Deleting is handed
 * to DeleteAccountClickListener, which gets the fragment, the row view and the account's id.
 */
package app.views;

import android.view.View;

import app.config.UiUtils;
import app.help.DeleteAccountClickListener;
import app.help.SettingFragment;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DbAccountEntity;

/**
 * The remove button of a saved account row in Settings: asks first, and on OK
 * DeleteAccountClickListener takes the row off the screen and deletes the stored account.
 * kind 1 is the only kind the settings screen uses.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final View accountView;
    public final DbAccountEntity account;
    public final int kind;

    public RemoveClickListener(SettingFragment fragment, View accountView, DbAccountEntity account, int kind) {
        this.fragment = fragment;
        this.accountView = accountView;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The account id is read when the button is clicked, and only the id, not the whole
        // entity, goes to the delete listener.
        UiUtils.showAlertDialog(fragment.getActivityOrThrow(), fragment.getString(R.string.remove),
                fragment.getString(R.string.msg_are_you_sure_want_to_delete), fragment.getString(R.string.ok),
                fragment.getString(R.string.cancel),
                new DeleteAccountClickListener(fragment, accountView, account.getId()), null, true);
    }
}
