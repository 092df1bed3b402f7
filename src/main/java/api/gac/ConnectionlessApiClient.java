/*
 * A GoogleApiClient for connectionless APIs. Its connect, disconnect and a() calls each throw
 * UnsupportedOperationException with the shared message, so any attempt to manage a connection
 * fails immediately.
 */
package api.gac;

import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionlessApiClient extends GoogleApiClient {

    public final String message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";

    @Override
    public final boolean a()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final void connect()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final void disconnect()
    {
        throw new UnsupportedOperationException(message);
    }
}
