/*
 * Abstract base for queued API calls, each tagged with an integer code. Subclasses decide how the
 * call runs against a client, how it fails with an exception or with a Status, and how it
 * registers its pending completion.
 */
package api.gac;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallBase {
    public final int code;

    public abstract void addPending(PendingResultMap pendingMap, boolean success);

    public abstract void failWithException(RuntimeException cause);

    public abstract void failWithStatus(Status status);

    public abstract void runTask(GacClient<?> client) throws DeadObjectException;

    public ApiCallBase(int code) {
        super();
        this.code = code;
    }

    /**
     * Turns a remote failure into a Status with code 19. The message is the exception's simple
     * class name, a colon, and its localized message. For example, a RemoteException with no
     * message gives "RemoteException: null", because string concatenation prints a null message as
     * "null".
     */
    public static Status toStatus(RemoteException exception) {
        Class<?> exceptionClass = exception.getClass();
        String simpleName = exceptionClass.getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        Status newStatus = new Status(19, null, simpleName + ": " + localizedMessage);
        return newStatus;
    }
}
