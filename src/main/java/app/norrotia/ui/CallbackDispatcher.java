/*
 * Routes success results for several screens through one class: kind chooses how accept casts
 * payload and the incoming value, and which view method runs. Kind 0 fills the booking screen's
 * users, 1 passes settings to a DocumentActivity, 2 updates a settings toggle, and every other
 * kind reports a read confirmation. b and c ignore kind and cast payload directly.
 */
package app.norrotia.ui;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.documents.list.DocumentActivity;

import app.messageview.MessageCommentCallback;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;

import java.util.List;
import java.util.Objects;

import sb.f1_2;
import sb.g0_2;
import sb.h1_2;

public final class CallbackDispatcher implements vl.e_2, pb.b_2.a_2, hd.o_2.a_2, tc.w_2.a_2 {

    /**
     * Selects the branch in accept; payload must have the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int kind;
    public final Object payload;

    public CallbackDispatcher(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(final Object t) {
        switch (kind) {
            case 0: {
                final NorroTiaPresenter this$2 = (NorroTiaPresenter)payload;
                final List p0 = (List)t;
                final List<UserEntity> list = (List<UserEntity>)p0;
                // Each user's name is overwritten in place with its child value, so the list shown
                // is the same list received, already changed.
                for (final UserEntity userEntity : list) {
                    userEntity.setName(userEntity.getChild());
                }
                final NorroTiaView norroTiaView = (NorroTiaView)this$2.view;
                if (norroTiaView != null) {
                    norroTiaView.showUsers(p0);
                }
                return;
            }
            case 1: {
                final DocumentActivity documentActivity = (DocumentActivity)payload;
                final List p2 = (List)t;
                final int e0 = DocumentActivity.startPage;
                documentActivity.showSettings(p2);
                return;
            }
            case 2: {
                final SettingsPresenter this$0 = (SettingsPresenter)payload;
                final BaseEntity baseEntity = (BaseEntity)t;
                final SettingsView settingsView = (SettingsView)this$0.view;
                if (settingsView != null) {
                    settingsView.hideLoading();
                }
                final SettingsView view = (SettingsView)this$0.view;
                if (view != null) {
                    // Checked only when the body exists and its result equals "added"; a null body
                    // unchecks.
                    view.setChecked(baseEntity != null && Objects.equals(baseEntity.getResult(), "added"));
                }
                return;
            }
            // Every kind other than 0, 1 and 2 lands here, negative values included.
            default: {
                final MessageCommentCallback $callback = (MessageCommentCallback)payload;
                final BaseEntity baseEntity = (BaseEntity)t;
                // True only for the result "read_confirmed".
                $callback.onReported(Objects.equals(baseEntity.getResult(), "read_confirmed"));
                return;
            }
        }
    }

    @Override
    public final void b(final Object t) {
        final f1_2 f1 = (f1_2)payload;
        final h1_2.b_2 b_2 = (h1_2.b_2)t;
        final int h = g0_2.H;
        b_2.s(f1.m);
    }

    @Override
    public final Object c() {
        ((nb.m_2)payload).i.b();
        return null;
    }
}
