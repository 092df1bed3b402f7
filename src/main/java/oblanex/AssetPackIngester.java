/*
 * Schedules asset pack ingestion. ingest first checks that SplitCompat is active, then wraps the
 * pack names and callback in an IngestTask and runs it on the supplied thread pool. The task
 * receives this ingester, which gives it access to the context, settings and store fields.
 */
package oblanex;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import compat.CompatRegistry;
import compat.SplitSettings;
import ingestion.AttendanceUploadCallback;
import ingestion.PackIngester;
import tasks.IngestTask;

public final class AssetPackIngester implements PackIngester {
   public final Context context;
   public final SplitSettings settings;
   public final CalendarFragment store;
   public final Executor executor;

   public AssetPackIngester(Context context, ThreadPoolExecutor executor, CalendarFragment store, SplitSettings settings) {
      this.context = context;
      this.settings = settings;
      this.store = store;
      this.executor = executor;
   }

   @Override
   public final void ingest(List packNames, AttendanceUploadCallback callback) {
      // SplitCompat counts as active only when the registry holds a non-null instance. Otherwise
      // ingest throws before anything is scheduled.
      boolean inSplitCompat = CompatRegistry.instance.get() != null;
      if (!inSplitCompat) {
         throw new IllegalStateException("Ingestion should only be called in SplitCompat mode.");
      }
      IngestTask task = new IngestTask(this, packNames, callback);
      executor.execute(task);
   }
}
