package zj;

/** Stand-in for the push SDK's v2 outcome-events repository under its renamed name. */
public class f_2 extends c_2 {
    public final g_2 service;

    public f_2(com.onesignal.p1_2 logger, a_2 cache, g_2 service) {
        super(logger, cache);
        this.service = service;
    }
}
