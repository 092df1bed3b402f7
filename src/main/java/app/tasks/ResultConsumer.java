/*
 * Routes callbacks from three sources to one target object, whose expected type depends on the
 * callback. A roster event first tracks the observer in the retry registry and then hands the
 * emitter's result to the supplied callback. When the analytics provider becomes available, a
 * listener is registered and its receivers are published into an AnalyticsProxy. A plain accept
 * dispatches on kind to a presenter or fragment and updates its view. Both kind and target are
 * fixed at construction, and a target of the wrong type fails with ClassCastException on the cast.
 */
package app.tasks;

import android.util.Log;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import app.analytics.UserSession;
import app.boardcard.AddBoardCardPresenter;
import app.board.AddBoardCardView;

import com.google.android.gms.internal.ads.EventLoggerAdapter;

import app.config.UiUtils;
import app.gallery.GalleryPresenter;
import app.gallery.GalleryView;
import app.help.SettingFragment;
import app.sellitem.SellItemPresenter;
import app.sellitem.SellItemView;
import app.calvelix.CalveLixPresenter;
import app.calvelix.CalveLixView;

import breadcrumbs.BreadcrumbHandler;

import callbacks.ResultCallback;

import connector.AnalyticsConnection;
import connector.ListenerHandle;

import events.TimedEventLogger;

import inject.Deferred;
import inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import registry.HandlerRegistry;

import reporting.AnalyticsListener;
import reporting.AnalyticsProxy;

import roster.RosterRegistry;
import roster.RosterResponseObserver;
import roster.RosterSource;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ResultConsumer implements Consumer, Deferred.Handler, RosterSource.Listener {
    /**
     * For accept, 1 means AddBoardCardPresenter, 2 means SellItemPresenter, 3 means
     * GalleryPresenter, 4 means SettingFragment, and any other value means CalveLixPresenter.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onEvent(Object data, RosterResponseObserver.Emitter emitter) {
        RosterResponseObserver observer = (RosterResponseObserver) target;
        ResultCallback callback = (ResultCallback) data;
        HashMap<Integer, HashSet<Integer>> hashmap = RosterResponseObserver.groupsById;
        // The observer is tracked before the callback runs, so it is already registered by the
        // time the result is delivered.
        RosterRegistry.retryWhenSource.track(observer);
        callback.onResult(emitter.result());
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsProxy proxy = (AnalyticsProxy) target;

        UserSession userSession = UserSession.INSTANCE;

        userSession.debug("AnalyticsConnector now available.");
        AnalyticsConnection analytics = (AnalyticsConnection) provider.get();
        EventLoggerAdapter analyticsEventLogger = new EventLoggerAdapter(9, analytics);
        AnalyticsListener firebaseListener = new AnalyticsListener();
        // Registration is tried under the "clx" origin first and then under "crash". A null handle
        // means that origin was refused.
        ListenerHandle handle = analytics.registerListener("clx", firebaseListener);
        if(handle == null) {
            // Level 3 is Log.DEBUG, so the message is emitted only when debug logging is enabled
            // for this tag.
            if(Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                );
            }
            handle = analytics.registerListener("crash", firebaseListener);
            if(handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                );
            }
        }
        if(handle != null) {
            userSession.debug("Registered Firebase Analytics listener.");
            // The new registry and the timed logger are built before the lock is taken, which
            // keeps the synchronized section short.
            HandlerRegistry breadthFirstIterator = new HandlerRegistry(8);
            TimedEventLogger serializer = new TimedEventLogger(analyticsEventLogger, TimeUnit.MILLISECONDS);
            // Locking the proxy makes reading its pending handlers and replacing its receivers one
            // step for any other code that synchronizes on the proxy.
            synchronized(proxy) {
                // Every handler queued before the connector arrived is registered here, so none is
                // dropped when the proxy switches to the new registry.
                for(BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.pendingBreadcrumbHandlers) {
                    breadthFirstIterator.register(handler);
                }
                firebaseListener.breadcrumbReceiver = breadthFirstIterator;
                firebaseListener.eventReceiver = serializer;
                proxy.breadcrumbSource = breadthFirstIterator;
                proxy.eventLogger = serializer;
            }
        }
        else {
            // Reached only when both registration attempts return null.
            userSession.logWarning("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final void accept(Object data) {
        boolean flag = false;
        Object obj = target;
        switch(kind) {
        default:
            // This branch handles errors: it hides the loading indicator. A detached view (null)
            // causes nothing to happen.
            final CalveLixPresenter calveLixPresenter = (CalveLixPresenter) obj;
            Throwable t = (Throwable) data;
            CalveLixView calveLixView = (CalveLixView) calveLixPresenter.view;
            if(calveLixView != null) {
                calveLixView.hideLoading();
                return;
            }
            break;
        case 3:
            GalleryPresenter galleryPresenter = (GalleryPresenter) obj;
            List list = (List) data;
            GalleryView view1 = (GalleryView) galleryPresenter.view;
            if(view1 != null) {
                // A null view means the media list is dropped silently.
                view1.showMedia(list);
                return;
            }
            break;
        case 2:
            SellItemPresenter sellItemPresenter = (SellItemPresenter) obj;
            Throwable t2 = (Throwable) data;
            SellItemView sellItemView = (SellItemView) sellItemPresenter.view;
            if(sellItemView != null) {
                // After an error, both button flags are turned off.
                sellItemView.setButtonState(false, false);
                return;
            }
            break;
        case 1:
            AddBoardCardPresenter addBoardCardPresenter = (AddBoardCardPresenter) obj;
            BaseEntity baseEntity = (BaseEntity) data;
            AddBoardCardView addBoardCardView =
                (AddBoardCardView) addBoardCardPresenter.view;
            if(addBoardCardView != null) {
                // The flag becomes true only for the results "card_added" or "card_updated". Any
                // other result, including null, submits false.
                if(Intrinsics.areEqual(baseEntity.getResult(),
                    "card_added") || Intrinsics.areEqual(
                    baseEntity.getResult(),
                    "card_updated"
                )) {
                    flag = true;
                }
                addBoardCardView.onCardSubmitted(flag);
            }
            break;
        case 4:
            SettingFragment settingFragment = (SettingFragment) obj;
            Throwable t4 = (Throwable) data;
            // The same "account already added" dialog is shown whatever the error is.
            UiUtils.showMessageDialog(
                settingFragment.getActivityOrThrow(),
                settingFragment.getString(
                    R.string.account_already_added
                )
            );
            break;
        }
    }

    public ResultConsumer(int i, Object onItemClick) {
        kind = i;
        target = onItemClick;
    }
}
