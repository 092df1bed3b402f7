/*
 * Base for calls completed through a task completion source, all created with code 4. Subclasses
 * implement doRun, and runTask turns any failure from it into a failure of the source.
 */
package api.gac;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall<T> extends ApiCall
{
    public final ff.k_2<T> completionSource;

    public TaskApiCall(ff.k_2 completionSource)
    {
        super(4);
        this.completionSource = completionSource;
    }

    public abstract void doRun(GacClient<?> client) throws RemoteException;

    @Override
    public final void failWithException(RuntimeException exception)
    {
        this.completionSource.c(exception);
    }

    @Override
    public final void failWithStatus(Status status)
    {
        he.a_2 exception = new he.a_2(status);
        this.completionSource.c(exception);
    }

    @Override
    public final void runTask(GacClient<?> client) throws DeadObjectException {
        try
        {
            doRun(client);
        } catch (DeadObjectException deadObject)
        {
            failWithStatus(ApiCallBase.toStatus(deadObject));
            throw deadObject;
        } catch (RemoteException remote)
        {
            failWithStatus(ApiCallBase.toStatus(remote));
        } catch (RuntimeException runtime)
        {
            // Runtime errors fail the source directly, the same way failWithException does.
            this.completionSource.c(runtime);
        }
    }
}
