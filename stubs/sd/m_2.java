package sd;

import com.google.android.gms.internal.ads.ec0;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad overlay; F is told when it closes. */
public class m_2 {
    public ec0 F;
}
