/*
 * Runs a registration method against a client and reports the outcome through a task completion
 * source. runTask passes the client's API client and the completion source to the method's accept.
 * A RemoteException becomes a failed Status, a runtime error fails the source directly, and a
 * DeadObjectException is rethrown to the caller. addPending records the source in the pending map
 * and attaches a remover that deletes the entry again.
 */
package api.gac;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.analytics.Registrar;

public final class FeatureCallTask<ResultT> extends ApiCall {
   public final ApiMethod<Object, ResultT> method;
   public final ff.k_2<ResultT> completionSource;
   public final Registrar registrar;

   public FeatureCallTask(int code, RegisterMethod method, ff.k_2 completionSource, Registrar registrar) {
      super(code);
      this.completionSource = completionSource;
      this.method = method;
      this.registrar = registrar;
      // Calls with code 2 may not use a method that auto-resolves features. The check runs after
      // the fields are assigned, so such a construction ends in IllegalArgumentException.
      if (code == 2 && method.autoResolve) {
         throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
      }
   }

   @Override
   public final void failWithStatus(Status status) {
      // A status whose F field is non-null is wrapped in he.c_2, and any other status in he.a_2.
      // Either one then fails the completion source.
      boolean hasResolution = status.F != null;
      he.a_2 exception = hasResolution ? new he.c_2(status) : new he.a_2(status);
      this.completionSource.c(exception);
   }

   @Override
   public final boolean canAutoResolve(GacClient<?> client) {
      return this.method.autoResolve;
   }

   @Override
   public final ge.c_2[] getRequiredFeatures(GacClient<?> client) {
      return this.method.features;
   }

   @Override
   public final void runTask(GacClient<?> client) throws DeadObjectException {
      ff.k_2<ResultT> completionSource = this.completionSource;

      try {
         ApiMethod<Object, ResultT> method = this.method;
         com.google.android.gms.common.api.a_2.e_2 baseClient = client.apiClient;
         ((RegisterMethod) method).registerCall.method.accept(baseClient, completionSource);
      } catch (DeadObjectException e) {
         // Rethrown without touching the completion source, so the source stays pending and the
         // caller receives the DeadObjectException.
         throw e;
      } catch (RemoteException e) {
         this.failWithStatus(ApiCallBase.toStatus(e));
      } catch (RuntimeException e) {
         this.failWithException(e);
      }
   }

   @Override
   public final void addPending(PendingResultMap pendingMap, boolean success) {
      // The success flag becomes the map value. cancelPending later fails this source when the
      // flag is true or the cancel is explicit.
      pendingMap.pendingTasks.put(this.completionSource, success);
      ff.d0_2<ResultT> task = completionSource.a;
      PendingResultRemover remover = new PendingResultRemover(pendingMap, completionSource);
      ff.c0_2 executor = ff.l_2.a;
      // The listener wraps a PendingResultRemover, whose callback deletes this source from
      // pendingTasks, so finished tasks drop out of the map.
      ff.u_2 listener = new ff.u_2<>(executor, remover);
      task.b.a(listener);
      task.w();
   }

    @Override
    public final void failWithException(RuntimeException exception)
    {
        this.completionSource.c(exception);
    }
}
