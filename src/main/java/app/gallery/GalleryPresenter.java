/*
 * Loads one page of device media off the main thread and hands the result to the attached view.
 * loadGallery asks the view to show loading if one is attached and wraps a MediaLoader in a Single
 * that runs on the IO scheduler and delivers on the main thread. It subscribes a ConsumerObserver
 * that sends success and failure to a ResultConsumer and an ErrorCallback, each built with this
 * presenter.
 */
package app.gallery;

import io.reactivex.internal.operators.single.SingleFromCallable;

import app.mvp.BasePresenter;
import app.tasks.ResultConsumer;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;


import app.boardcard.ErrorCallback;

import java.util.List;

import schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;

import observers.ConsumerObserver;

public final class GalleryPresenter extends BasePresenter<GalleryView> {

    public final void loadGallery(
            final int offset,
            final BaseActivity ctx,
            final List<MediaEntity> selected,
            final boolean includeVideo,
            final boolean includeAudio,
            final boolean includePdf
    ) {
        // The view may be null when none is attached; loading is then not shown, but the query
        // still runs.
        GalleryView view = (GalleryView) this.view;
        if (view != null) view.showLoading();
        MediaLoader loader = new MediaLoader(
                offset,
                ctx,
                selected,
                includeVideo,
                includeAudio,
                includePdf
        );
        // The Single is cold: no query happens until the subscribe call below.
        Single single = new SingleFromCallable<>(loader)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread());
        ResultConsumer onSuccess = new ResultConsumer(3, this);
        ErrorCallback onError = new ErrorCallback(2, this);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        single.subscribe(observer);
        try {
            new fm.f_2<>().a(observer);
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
