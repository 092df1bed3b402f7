/*
 * Groups result and error handlers for six screens behind one class. kind tells accept which
 * presenter or callback payload holds, and whether the incoming value is a Throwable or a
 * BaseEntity. Error kinds only end loading or report failure; kinds 3 and 4 turn the entity's
 * result text into a boolean for the view. b casts payload to f1_2 whatever kind is.
 */
package app.norrotia.ui;

import au.com.dortelio.entity.BaseEntity;

import app.dialog.PostMessagePresenter;
import app.dialog.PostMessageView;
import library.LibraryPresenter;
import library.LibraryView;
import app.messageview.MessageCommentCallback;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;
import app.welrevan.AddWelreVanPresenter;
import app.welrevan.AddWelreVanView;

import java.util.Objects;

import sb.f1_2;
import sb.g0_2;
import sb.h1_2;

public final class ResultDispatcher implements vl.e_2, hd.o_2.a_2 {

    /**
     * 0 booking screen, 1 settings, 2 library, 3 post message, 4 AddWelreVanPresenter, and any
     * other value a message comment callback; payload must match the chosen branch.
     */
    public final int kind;
    public final Object payload;

    public ResultDispatcher(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(final Object t) {
        switch (kind) {
            case 0: {
                final NorroTiaPresenter this$5 = (NorroTiaPresenter)payload;
                final Throwable o3 = (Throwable)t;
                final NorroTiaView norroTiaView = (NorroTiaView)this$5.view;
                if (norroTiaView != null) {
                    // This is the failure path of NorroTiaPresenter.loadUsers: the error is not
                    // shown, and loading simply ends.
                    norroTiaView.hideLoading();
                }
                return;
            }
            case 1: {
                final SettingsPresenter this$4 = (SettingsPresenter)payload;
                final Throwable o2 = (Throwable)t;
                final SettingsView settingsView = (SettingsView)this$4.view;
                if (settingsView != null) {
                    // As in kinds 0 and 2, the Throwable is dropped and only loading ends.
                    settingsView.hideLoading();
                }
                return;
            }
            case 2: {
                final LibraryPresenter this$3 = (LibraryPresenter)payload;
                final Throwable o = (Throwable)t;
                final LibraryView libraryView = (LibraryView)this$3.view;
                if (libraryView != null) {
                    libraryView.hideLoading();
                }
                return;
            }
            case 3: {
                final PostMessagePresenter this$2 = (PostMessagePresenter)payload;
                final BaseEntity baseEntity2 = (BaseEntity)t;
                final PostMessageView postMessageView = (PostMessageView)this$2.view;
                if (postMessageView != null) {
                    postMessageView.hideLoading();
                }
                final PostMessageView view = (PostMessageView)this$2.view;
                if (view != null) {
                    // The post result always carries empty text; success means the result equals
                    // "updated".
                    String string2 = "";
                    view.showPostResult(string2, Objects.equals(baseEntity2.getResult(), "updated"));
                }
                return;
            }
            case 4: {
                final AddWelreVanPresenter this$0 = (AddWelreVanPresenter)payload;
                final BaseEntity baseEntity = (BaseEntity)t;
                final AddWelreVanView addWelreVanView = (AddWelreVanView)this$0.view;
                if (addWelreVanView != null) {

                    // A null body leaves the result null, so showProgress gets false; nothing runs
                    // without a view.
                    String string = null;

                    if (baseEntity != null) {
                        string = baseEntity.getResult();
                    }
                    addWelreVanView.showProgress(Objects.equals(string, "added"));
                }
                return;
            }
            default: {
                final MessageCommentCallback $callback = (MessageCommentCallback)payload;
                final Throwable o4 = (Throwable)t;
                // Any error reports false whatever its cause, and no view is checked because the
                // callback is called directly.
                $callback.onReported(false);
                return;
            }
        }
    }

    @Override
    public final void b(final Object t) {
        final f1_2 f1 = (f1_2)payload;
        ((h1_2.b_2)t).k0(g0_2.g0(f1));
    }
}
