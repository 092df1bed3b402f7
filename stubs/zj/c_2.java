package zj;

/** Stand-in for the push SDK's base outcome-events repository under its renamed name. */
public abstract class c_2 implements ak.c_2 {
    public final com.onesignal.p1_2 logger;
    public final a_2 cache;

    protected c_2(com.onesignal.p1_2 logger, a_2 cache) {
        this.logger = logger;
        this.cache = cache;
    }
}
