/*
 * Receives the outcome of a password or PIN update, along with which of the two modes was changed.
 */
package g7;

import app.mvp.BaseView;

/**
 * View of the password / PIN change screen: told the service's result for the mode that was
 * changed (true = password, false = PIN).
 */
public interface ResetPasswordView extends BaseView {
    void onPasswordUpdated(String result, boolean isResetPass);
}
