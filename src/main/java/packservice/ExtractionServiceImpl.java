/*
 * Service-side implementation of the extraction binder, holding the context and asset pack storage
 * it was built with. Each request is logged and answered at once through the callback proxy,
 * without reading the request bundle.
 */
package packservice;

import android.content.Context;
import android.os.Bundle;

import lg.g2_2;
import oblanex.AssetPackCallbackProxy;
import oblanex.AssetPackExtractionServiceStub;
import oblanex.CalendarFragment;

/**
 * The extraction service the Play Store calls to unpack asset packs into storage. Packs are only
 * delivered through Google Play, so a request is answered with an empty result.
 */
public class ExtractionServiceImpl extends AssetPackExtractionServiceStub {
    public final g2_2 logger = new g2_2("ExtractionService");
    public final Context context;
    public final CalendarFragment storage;

    public ExtractionServiceImpl(Context context, CalendarFragment storage) {
        this.context = context;
        this.storage = storage;
    }

    public void onExtractRequest(Bundle request, AssetPackCallbackProxy callback) {
        logger.log("extractAssetPack AIDL call", new Object[0]);
        // The callback is called exactly once per request, with a Bundle that has no keys.
        callback.onResult(new Bundle());
    }
}
