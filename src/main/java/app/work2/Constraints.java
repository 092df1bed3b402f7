/*
 * Holds the conditions a work spec carries: network type, the battery, charging, idle and storage
 * flags, two content trigger delays and a set of content URI triggers. Three constructors exist.
 * The first sets defaults. The second takes the network type from a builder, plus its triggers on
 * API 24 and above. The third copies another instance. equals and hashCode cover every field, so
 * two instances match only when all flags, delays, the network type and the trigger sets agree.
 */
package app.work2;

import android.os.Build;

import app.work2.i_2;

public final class Constraints {
    /**
     * Built from a fresh builder, so it has network type NOT_REQUIRED, all flags false, both
     * delays -1 and an empty trigger set.
     */
    public static final Constraints DEFAULT = new Constraints(new ConstraintsBuilder());
    public i_2 networkType;
    public boolean batteryNotLow;
    public boolean requiresCharging;
    public long triggerMaxContentDelay;
    public long triggerContentUpdateDelay;
    public ContentUriTriggers contentUriTriggers;
    public boolean deviceIdle;
    public boolean storageNotLow;

    public Constraints() {
        networkType = i_2.NOT_REQUIRED;
        // -1 marks a delay as unset; equals and hashCode treat it like any other value.
        triggerMaxContentDelay = -1L;
        triggerContentUpdateDelay = -1L;
        contentUriTriggers = new ContentUriTriggers();
    }

    public Constraints(ConstraintsBuilder builder) {
        batteryNotLow = false;
        requiresCharging = false;
        networkType = builder.networkType;
        deviceIdle = false;
        storageNotLow = false;
        triggerMaxContentDelay = -1;
        triggerContentUpdateDelay = -1;
        contentUriTriggers = new ContentUriTriggers();
        // Below API 24 the builder's triggers are ignored and the new empty ContentUriTriggers
        // stays in place.
        if (Build.VERSION.SDK_INT >= 24) {
            contentUriTriggers = builder.contentUriTriggers;
            triggerMaxContentDelay = -1;
            triggerContentUpdateDelay = -1;
        }
    }

    public Constraints(Constraints other) {
        batteryNotLow = other.batteryNotLow;
        requiresCharging = other.requiresCharging;
        networkType = other.networkType;
        deviceIdle = other.deviceIdle;
        storageNotLow = other.storageNotLow;
        // The delays are reset to -1 instead of copied, and contentUriTriggers is shared with the
        // source rather than duplicated, so a change to one trigger set shows in both objects.
        triggerMaxContentDelay = -1L;
        triggerContentUpdateDelay = -1L;
        contentUriTriggers = other.contentUriTriggers;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (Constraints.class != object.getClass()) {
                return false;
            }
            Constraints constraints = (Constraints) object;
            if (batteryNotLow != constraints.batteryNotLow) {
                return false;
            }
            if (requiresCharging != constraints.requiresCharging) {
                return false;
            }
            if (deviceIdle != constraints.deviceIdle) {
                return false;
            }
            if (storageNotLow != constraints.storageNotLow) {
                return false;
            }
            if (triggerMaxContentDelay != constraints.triggerMaxContentDelay) {
                return false;
            }
            if (triggerContentUpdateDelay != constraints.triggerContentUpdateDelay) {
                return false;
            }
            if (networkType != constraints.networkType) {
                return false;
            }
            // Reached only after every flag, both delays and the network type agree; triggers then
            // compare by set contents.
            return contentUriTriggers.equals(constraints.contentUriTriggers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = networkType.hashCode();
        result = 31 * result + (batteryNotLow ? 1 : 0);
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (deviceIdle ? 1 : 0);
        result = 31 * result + (storageNotLow ? 1 : 0);
        // Folds the high 32 bits of the long into the low 32, so a delay of -1 contributes 0:
        // 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF is 0xFFFFFFFF00000000, whose low int is 0.
        result = 31 * result + (int) (triggerMaxContentDelay ^ (triggerMaxContentDelay >>> 32));
        result = 31 * result + (int) (triggerContentUpdateDelay ^ (triggerContentUpdateDelay >>> 32));
        result = 31 * result + contentUriTriggers.hashCode();
        return result;
    }

    /**
     * Only networkType and contentUriTriggers are read by Constraints(builder), and the trigger
     * set is passed on by reference, not copied.
     */
    public static final class ConstraintsBuilder {
        public i_2 networkType;
        public final ContentUriTriggers contentUriTriggers;

        public ConstraintsBuilder() {
            networkType = i_2.NOT_REQUIRED;
            contentUriTriggers = new ContentUriTriggers();
        }
    }
}
