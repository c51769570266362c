package measurement;

import android.os.RemoteException;

// Stand-in for the remote measurement service interface.
public interface MeasurementService {
    void resetData(ServiceRequest request) throws RemoteException;
}
