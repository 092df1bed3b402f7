package he;

import com.google.android.gms.common.api.Status;

/** Stand-in for Play services' ApiException under its renamed name: a call failed with a status. */
public class a_2 extends Exception {
    public final Status status;

    public a_2(Status status) {
        super(status.code + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
