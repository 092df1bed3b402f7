package app.analytics;

import android.os.RemoteException;

/**
 * Stand-in for the measurement service interface (Firebase Analytics' IMeasurementService) under
 * the name the app uses.
 */
public interface RemoteService {
    void resetData(DataRequest request) throws RemoteException;

    void setUserProperty(String key, String value, DataRequest request) throws RemoteException;
}
