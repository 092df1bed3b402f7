/*
 * Runnable whose run branches on kind. Kind 0 wraps the first source and pushes it onto the front
 * of a UriConfig's pending queue. Kind 1 sends video format metadata to a listener when a flag is
 * on. Any other kind asks a MeasurementManager's remote service to reset data and logs failures.
 * The first constructor fixes kind at 0. The second takes kind from its caller, and payload and
 * extra hold the objects that each branch casts back.
 */
package ads.service;

import android.os.Parcelable;
import android.os.RemoteException;

import app.analytics.AppMeasurementComponent;
import app.analytics.DataRequest;
import app.analytics.Logger;
import app.analytics.MeasurementManager;
import app.analytics.RemoteService;

import com.google.android.gms.internal.ads.ea0;
import com.google.android.gms.internal.ads.h90;
import com.google.android.gms.internal.ads.nl_2;
import com.google.android.gms.internal.ads.ox;
import com.google.android.gms.internal.ads.rw0;
import com.google.android.gms.internal.ads.vx1;
import com.google.android.gms.internal.ads.wj_2;
import com.google.android.gms.internal.ads.wp;
import com.google.android.gms.internal.ads.yc_2;

import java.util.HashMap;

import validation.Validator;
import core.Holder;
import adsclient.Settings;

/**
 * kind の値で処理を切り替える Runnable.
 */
public final class SwitchTask implements Runnable {
    /**
     * Values other than 0 and 1 all fall through to the data-reset branch.
     */
    public final int kind;

    /**
     * Per branch: a UriConfig for kind 0, a yc_2 format for kind 1, otherwise the DataRequest to
     * reset.
     */
    public final Object extra;
    /**
     * Per branch: an rw0 array for kind 0, a Holder wrapping a wj_2 for kind 1, otherwise the
     * MeasurementManager.
     */
    public final Object payload;

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // 先頭要素があればキューの先頭に積む.
                rw0[] sources = (rw0[]) this.payload;
                UriConfig uriConfig = (UriConfig) this.extra;
                // Only index 0 is read; a null first element leaves the queue unchanged, and an
                // empty array throws ArrayIndexOutOfBoundsException.
                if (sources[0] != null) {
                    vx1 wrapped = nl_2.j(sources[0]);
                    // The lock is taken on the pendingQueue object while its inner deque changes,
                    // matching any other code that synchronizes on the same object.
                    synchronized (uriConfig.pendingQueue) {
                        uriConfig.pendingQueue.a.addFirst(wrapped);
                    }
                }
                break;
            case 1:
                // 動画のメタデータをリスナーへ通知する.
                wj_2 source = (wj_2) ((Holder) this.payload).value;
                yc_2 format = (yc_2) this.extra;
                // A null result from get() skips the notification through the check below.
                ox listener = (h90) ((ea0) source).N.get();
                if ((Boolean) Settings.instance.flags.get(wp.t1) && listener != null && format != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("frameRate", String.valueOf(format.N));
                    hashMap.put("bitRate", String.valueOf(format.D));
                    // L and M are joined with an x; for example, 1920 and 1080 give "1920x1080".
                    hashMap.put("resolution", format.L + "x" + format.M);
                    hashMap.put("videoMime", format.G);
                    hashMap.put("videoSampleMime", format.H);
                    hashMap.put("videoCodec", format.E);
                    listener.r("onMetadataEvent", hashMap);
                    break;
                }
                break;
            default:
                MeasurementManager measurementManager = (MeasurementManager) this.payload;
                try {
                    RemoteService remoteService = measurementManager.service;
                    // With no connected service the branch logs and leaves without calling
                    // refresh.
                    if (remoteService == null) {
                        Logger logger = measurementManager.component.logger;
                        AppMeasurementComponent.ensureReady(logger);
                        logger.error.log("Failed to reset data on the service: not connected to service");
                        break;
                    }

                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The request is checked for null before it is sent to the remote service.
                    Validator.checkNotNull((DataRequest) this.extra);
                    remoteService.resetData((DataRequest) this.extra);

                    // refresh runs after a successful reset and also in the RemoteException
                    // handler, but not when the service is missing.
                    measurementManager.refresh();
                } catch (RemoteException e) {
                    Logger logger2 = measurementManager.component.logger;
                    AppMeasurementComponent.ensureReady(logger2);
                    logger2.error.logWithCause(e, "Failed to reset data on the service: remote exception");
                    measurementManager.refresh();
                }
        }
    }

    public SwitchTask(UriConfig uriConfig, rw0[] sources) {
        this.kind = 0;
        this.extra = uriConfig;
        this.payload = sources;
    }

    /**
     * Note the order: object becomes payload and parcelable becomes extra.
     */
    public SwitchTask(Object object, Parcelable parcelable, int i) {
        this.kind = i;
        this.payload = object;
        this.extra = parcelable;
    }
}
