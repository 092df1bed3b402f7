/*
 * Tracks progress for a multi-file upload. Each callback stores this file's latest byte count in
 * the map under its id, sums every entry in the map, and sends the overall percentage to the
 * service's receiver with code 200. A map passed to several listeners therefore yields one
 * combined total.
 */
package app.upload;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.ArrayMap;

import au.com.dortelio.services.FileUploadService;

import java.util.Map;
import java.util.Set;

import mi.o_2;
import mi.t_2;

import ui.KotlinIntrinsics;

public final class UploadProgressListener implements mi.e_2 {
    @Override 
    public final void a(o_2.a_2 it) {
        t_2.b_2 result = (t_2.b_2) it;

        uploadedByte.put(id, ((t_2.b_2) result).b);
        long j3 = service.totalBytes;
        // A total of zero skips the report, which keeps the division below from dividing by zero.
        if (j3 != 0) {
            long j4 = 0;
            for (Map.Entry entry : (Set<Map.Entry>) uploadedByte.entrySet()) {
                j4 += ((Number) entry.getValue()).longValue();
            }
            // The percentage uses integer division after multiplying by 100; e.g. 750 of 2000
            // bytes gives 75000 / 2000 = 37.
            int i2 = (int) ((j4 * 100) / service.totalBytes);
            Bundle bundle = new Bundle();
            bundle.putInt("intent_upload_service_progress", i2);
            ResultReceiver resultReceiver = service.mResultReceiver;
            if (resultReceiver != null) {
                resultReceiver.send(200, bundle);
            } else {
                // A missing receiver is passed to KotlinIntrinsics.l with the field name, and then
                // the method throws.
                KotlinIntrinsics.l("mResultReceiver");
                throw null;
            }
        }

    }

    public UploadProgressListener(
        ArrayMap uploadedByte,
        String id,
        FileUploadService service 
    ) {
        this.uploadedByte = uploadedByte;
        this.id = id;
        this.service = service;
    }
    public final ArrayMap uploadedByte;
    public final String id;
    public final FileUploadService service;
}
