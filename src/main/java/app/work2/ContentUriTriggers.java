/*
 * Wraps a set of Trigger values, each a URI plus a flag saying whether descendants of that URI
 * also count, and defines equality by the set's contents. Trigger's equals and hashCode use both
 * fields, so the same URI with different descendant flags forms two distinct set entries.
 */
package app.work2;

import android.net.Uri;

import java.util.HashSet;

public final class ContentUriTriggers {
    /**
     * A raw HashSet of Trigger objects; WorkRequestBuilder.build reads its size to decide whether
     * any trigger is set.
     */
    public final HashSet triggers = new HashSet<>();

    public ContentUriTriggers() {
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (ContentUriTriggers.class != object.getClass()) {
                return false;
            }
            ContentUriTriggers that = (ContentUriTriggers) object;
            return triggers.equals(that.triggers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return triggers.hashCode();
    }

    public static final class Trigger {
        public final Uri uri;
        public final boolean triggerForDescendants;

        public Trigger(boolean triggerForDescendants, Uri uri) {
            this.uri = uri;
            this.triggerForDescendants = triggerForDescendants;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null) {
                if (Trigger.class != object.getClass()) {
                    return false;
                }
                Trigger trigger = (Trigger) object;
                // A Trigger needs a non-null uri: both equals and hashCode dereference it.
                return triggerForDescendants == trigger.triggerForDescendants && uri.equals(trigger.uri);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // For example, a uri hashing to 10 gives 311 when descendants count and 310 when they
            // do not.
            return 31 * uri.hashCode() + (triggerForDescendants ? 1 : 0);
        }
    }
}
