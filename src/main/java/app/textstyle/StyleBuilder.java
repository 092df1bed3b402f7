/*
 * Base for style builders, holding the non-null view whose style they describe.
 */
package app.textstyle;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public abstract class StyleBuilder<P, V extends View> {
    @NotNull
    public final V view;

    public StyleBuilder(@NotNull V view) {
        this.view = view;
    }
}
