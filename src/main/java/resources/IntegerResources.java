/*
 * Exposes the id of R.integer.null_ as a plain constant; the private constructor means no instance
 * is made.
 */
package resources;

import au.com.dortelio.eikoh.R;

/**
 * The app's placeholder integer resource: an attribute that points at it reads as having no value
 * (see app.theme2.AttributeSource).
 */
public final class IntegerResources {
    public static final int null_ = R.integer.null_;

    private IntegerResources() {
    }
}
