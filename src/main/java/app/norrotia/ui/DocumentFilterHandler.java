/*
 * Shares one class between a settings search filter and error handlers for four presenters. test
 * treats filter as the search text. accept uses kind to pick which presenter filter holds and how
 * its view reacts to a Throwable. b casts its argument to tb.i_2 whatever kind is. Every error
 * branch skips view calls when no view is attached.
 */
package app.norrotia.ui;

import au.com.dortelio.entity.SettingEntity;

import app.childdocument2.UploadPresenter;
import app.childdocument2.UploadView;
import library.LibraryPresenter;
import library.LibraryView;
import app.programdetail.EvaluationPresenter;
import app.programdetail.ProgramDetailView;

import java.util.Locale;

public final class DocumentFilterHandler implements vl.e_2, vl.g_2, hd.o_2.a_2 {

    /**
     * Chooses the branch in accept: 0 booking screen, 1 upload, 3 library, any other value the
     * program evaluation screen; filter must hold the matching presenter.
     */
    public final int kind;
    public final Object filter;

    @Override
    public final void b(final Object o) {
        ((tb.i_2) o).u();
    }

    @Override
    public final void accept(final Object t) {
        switch (kind) {
            case 0: {
                final NorroTiaPresenter this$5 = (NorroTiaPresenter)filter;
                final Throwable o5 = (Throwable)t;
                final NorroTiaView norroTiaView2 = (NorroTiaView)this$5.view;
                if (norroTiaView2 != null) {
                    norroTiaView2.hideLoading();
                }
                final NorroTiaView view3 = (NorroTiaView)this$5.view;
                if (view3 != null) {
                    // This is the failure path of NorroTiaPresenter.cancelBooking: after loading
                    // is hidden, the status line is set to empty, hidden text.
                    view3.showStatus("", false);
                }
                return;
            }
            case 1: {
                final UploadPresenter this$4 = (UploadPresenter)filter;
                final Throwable o4 = (Throwable)t;
                final UploadView uploadView = (UploadView)this$4.view;
                if (uploadView != null) {
                    // Reports the add as failed, whatever the error was.
                    uploadView.onDocumentAdded(false);
                }
                return;
            }
            case 3: {
                final LibraryPresenter this$2 = (LibraryPresenter)filter;
                final Throwable o2 = (Throwable)t;
                final LibraryView libraryView = (LibraryView)this$2.view;
                if (libraryView != null) {
                    libraryView.hideLoading();
                }
                return;
            }
            default: {
                final EvaluationPresenter this$0 = (EvaluationPresenter)filter;
                final Throwable o = (Throwable)t;
                final ProgramDetailView programDetailView = (ProgramDetailView)this$0.view;
                if (programDetailView != null) {
                    programDetailView.hideLoading();
                }
                final ProgramDetailView view = (ProgramDetailView)this$0.view;
                if (view != null) {
                    view.showEmptyState();
                }
                return;
            }
        }
    }

    // Keeps the settings whose lower-cased title contains the filter text.
    @Override
    public final boolean test(final Object t) {
        final String $filter = (String)filter;
        final SettingEntity settingEntity = (SettingEntity)t;
        final String title = settingEntity.getTitle();
        // A null or empty title is rejected before lower-casing, so the default-locale call never
        // sees null. The lower-cased title and the unchanged filter text go to cn.m_2.O, and only
        // a true result from it keeps the item.
        if (title != null && title.length() != 0) {
            final String title1 = settingEntity.getTitle();
            final Locale default1 = Locale.getDefault();
            final String lowerCase = title1.toLowerCase(default1);
            if (cn.m_2.O(lowerCase, $filter, false)) {
                return true;
            }
        }
        return false;
    }

    public DocumentFilterHandler(final int kind, final Object filter) {
        this.kind = kind;
        this.filter = filter;
    }
}
