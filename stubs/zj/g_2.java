package zj;

/** Stand-in for the push SDK's v2 outcome-events service under its renamed name. */
public class g_2 {
    public final com.onesignal.i3_2 client;

    public g_2(com.onesignal.i3_2 client) {
        this.client = client;
    }
}
