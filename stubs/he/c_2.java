package he;

import com.google.android.gms.common.api.Status;

/** Stand-in for Play services' ResolvableApiException under its renamed name: a failure with a resolution. */
public class c_2 extends a_2 {
    public c_2(Status status) {
        super(status);
    }
}
