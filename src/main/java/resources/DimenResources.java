/*
 * Exposes the id of R.dimen.null_ as a plain constant; the private constructor means no instance
 * is made.
 */
package resources;

import au.com.dortelio.eikoh.R;

/**
 * The app's placeholder dimen resource: an attribute that points at it reads as having no value
 * (see app.theme2.AttributeSource).
 */
public final class DimenResources {
    public static final int null_ = R.dimen.null_;

    private DimenResources() {
    }
}
