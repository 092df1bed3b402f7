/*
 * View contract that receives the server's forgot-password result string.
 */
package forgotpassword;

import app.mvp.BaseView;

public interface ForgotPasswordView extends BaseView {
    void showInviteResult(String str);
}
