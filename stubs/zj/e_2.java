package zj;

/** Stand-in for the push SDK's v1 outcome-events service under its renamed name. */
public class e_2 {
    public final com.onesignal.i3_2 client;

    public e_2(com.onesignal.i3_2 client) {
        this.client = client;
    }
}
