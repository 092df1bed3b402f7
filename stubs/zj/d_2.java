package zj;

/** Stand-in for the push SDK's v1 outcome-events repository under its renamed name. */
public class d_2 extends c_2 {
    public final e_2 service;

    public d_2(com.onesignal.p1_2 logger, a_2 cache, e_2 service) {
        super(logger, cache);
        this.service = service;
    }
}
