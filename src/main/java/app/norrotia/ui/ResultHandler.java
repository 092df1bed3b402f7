/*
 * Holds five unrelated handlers selected by kind. Two error handlers only end loading, and three
 * success handlers show the first setting or diary entry of a list, or the toggle outcome. target
 * must be the presenter that kind casts to, and b casts its argument to tb.i_2 regardless of kind.
 */
package app.norrotia.ui;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.SettingEntity;

import app.documents.SettingPresenter;
import app.documents.SettingView;
import app.excursion.ExcursionDiaryPresenter;
import app.excursion.ExcursionDiaryView;
import app.dismiss.TogglePresenter;
import app.dismiss.ToggleView;
import app.notification.NotificationPresenter;
import app.notification.NotificationView;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ResultHandler implements vl.e_2, hd.o_2.a_2 {

    /**
     * 0 booking screen, 1 SettingPresenter, 2 ExcursionDiaryPresenter, 3 TogglePresenter, any
     * other value NotificationPresenter.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void b(final Object o) {
        ((tb.i_2) o).C();
    }

    @Override
    public final void accept(final Object t) {
        switch (kind) {
            case 0: {
                final NorroTiaPresenter this$6 = (NorroTiaPresenter)target;
                final Throwable o3 = (Throwable)t;
                final NorroTiaView norroTiaView2 = (NorroTiaView)this$6.view;
                if (norroTiaView2 != null) {
                    // This is the error path of both availability loads in NorroTiaPresenter: the
                    // zipped list is never shown, and only loading ends.
                    norroTiaView2.hideLoading();
                }
                return;
            }
            case 1: {
                final SettingPresenter this$4 = (SettingPresenter)target;
                final List p2 = (List)t;
                final Collection collection = p2;
                // A null or empty list shows nothing; otherwise only element 0 is shown, so with
                // three settings the other two are ignored.
                if (collection != null && !collection.isEmpty()) {
                    final SettingView settingView = (SettingView)this$4.view;
                    if (settingView != null) {
                        settingView.showSetting((SettingEntity)p2.get(0));
                    }
                }
                return;
            }
            case 2: {
                final ExcursionDiaryPresenter this$3 = (ExcursionDiaryPresenter)target;
                final List p0 = (List)t;
                if (!p0.isEmpty()) {
                    final ExcursionDiaryView view = (ExcursionDiaryView)this$3.view;
                    if (view != null) {
                        view.showDiary((DiaryEntity)p0.get(0));
                    }
                }
                // Loading ends whether or not a diary was shown.
                final ExcursionDiaryView view2 = (ExcursionDiaryView)this$3.view;
                if (view2 != null) {
                    view2.hideLoading();
                }
                return;
            }
            case 3: {
                final TogglePresenter this$2 = (TogglePresenter)target;
                final BaseEntity baseEntity = (BaseEntity)t;
                final ToggleView toggleView = (ToggleView)this$2.view;
                if (toggleView != null) {
                    // True only when the result equals "added".
                    toggleView.onToggled(Objects.equals(baseEntity.getResult(), "added"));
                }
                return;
            }
            default: {
                final NotificationPresenter this$0 = (NotificationPresenter)target;
                final Throwable o = (Throwable)t;
                final NotificationView notificationView = (NotificationView)this$0.view;
                if (notificationView != null) {
                    // Any notification error just ends loading.
                    notificationView.hideLoading();
                }
                return;
            }
        }
    }

    public ResultHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
