package app.resources3;

import au.com.dortelio.eikoh.R;

public final class IdResources {
    /**
     * Exposes the R.id.sv_chat_viewpager id as a constant for shared use.
     */
    public static final int idResId = R.id.sv_chat_viewpager;
    /**
     * The placeholder id resource; attributes pointing at it read as having no value.
     */
    public static final int null_ = R.id.null_;
}
