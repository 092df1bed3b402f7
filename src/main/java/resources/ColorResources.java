/*
 * Exposes the id of R.color.null_ as a plain constant; the private constructor means no instance
 * is made.
 */
package resources;

import au.com.dortelio.eikoh.R;

/**
 * The app's placeholder color resource: an attribute that points at it reads as having no value
 * (see app.theme2.AttributeSource).
 */
public final class ColorResources {
    public static final int null_ = R.color.null_;

    private ColorResources() {
    }
}
