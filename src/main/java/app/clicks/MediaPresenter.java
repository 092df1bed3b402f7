package app.clicks;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import app.mvp.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.MediaEntity;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import prefs.AppPrefs;
import ref.IntHolder;

/** Presenter for the media screen, driving a {@link MediaView2}. */
public final class MediaPresenter extends BasePresenter<MediaView2> {

    /** Collage pictures asked for at a time. */
    public static final int PAGE_SIZE = 30;

    /**
     * Loads the page of the centre's collage pictures after the first skip ones; refresh tells the
     * view whether the page is appended to what it shows.
     */
    public final void getCollage(int skip, boolean refresh) {
        new DataApiClient().dataApi.getTimelineCollage(
                AppPrefs.getUserId(), AppPrefs.getUserToken(), AppPrefs.getCentreId(), PAGE_SIZE, skip)
                .enqueue(new MediaCallback(this, refresh));
    }

    /**
     * Saves each picked media to the device's gallery off the main thread; the view hears once
     * every one is saved, or the first error. Below Android 10 the storage permission is asked
     * for first, and the activity saves again once it is granted.
     */
    public final void downloadImages(Activity activity, List<MediaEntity> medias) {
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return;
        }
        if (medias.isEmpty()) {
            if (view != null) view.showMessage("", true);
            return;
        }
        IntHolder saved = new IntHolder();
        for (MediaEntity media : medias) {
            Single.fromCallable(new MediaAction(activity, media, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DownloadConsumer(saved, medias, this), new ResponseConsumer(0, this));
        }
    }
}
