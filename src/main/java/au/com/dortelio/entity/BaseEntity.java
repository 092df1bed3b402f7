/*
 * Base type for records mapped by Gson, which also serve as nodes in an expandable tree of groups
 * and children. The Mongo-style id object {"$oid"} is wrapped in IdClass, and the date object
 * {"$date"} in DateEntity. Every constructor ends in BaseEntity(boolean), which fixes
 * isInitiallyExpanded and starts with an empty child list. The transient fields isChecked and
 * childList hold only UI state, so Gson does not serialize them.
 */
package au.com.dortelio.entity;

import android.content.Context;
import android.text.format.DateFormat;

import app.menu2.TreeParent;

import au.com.dortelio.eikoh.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ui.ConstructorMarker;

public class BaseEntity implements Serializable, TreeParent<BaseEntity> {
    public static final Companion Companion = new Companion(null);
    @SerializedName("_id")
    private IdClass id;
    private String message;
    private String result;
    private String groupTitle;
    private transient boolean isChecked;
    private transient ArrayList<BaseEntity> childList;
    private final boolean isInitiallyExpanded;

    public BaseEntity() {
        this(false, 1, null);
    }

    public BaseEntity(String title, boolean isChecked) {
        this(false, 1, null);
        groupTitle = title;
        this.isChecked = isChecked;
    }

    public BaseEntity(String groupTitle, List<? extends BaseEntity> childList) {
        this(false, 1, null);
        this.groupTitle = groupTitle;
        if (childList != null) {
            // A non-null list replaces the empty one and must be an ArrayList, or the cast throws
            // ClassCastException. A null list keeps the empty default.
            this.childList = (ArrayList) childList;
        }
    }


    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final String getGroupTitle() {
        return groupTitle;
    }

    public final void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public final String getMessage() {
        return message;
    }

    public final String getResult() {
        return result;
    }


    public final ArrayList<BaseEntity> getChildList() {
        return childList;
    }

    public final void setChildList(ArrayList<BaseEntity> childList) {
        this.childList = childList;
    }

    public String getId() {
        IdClass idClass = id;
        // A missing id reads as the empty string rather than null.
        return idClass == null ? "" : idClass.getOId();
    }

    public void setId(String id) {
        if (id == null) {
            this.id = null;
        } else {
            this.id = new IdClass(id);
        }

    }

    // default-argument constructor: bit 0 of the mask selects the default value
    public BaseEntity(boolean isInitiallyExpanded, int defaultOrMarker, ConstructorMarker marker) {
        this((defaultOrMarker & 1) != 0 ? false : isInitiallyExpanded);
    }

    @Override
    public boolean isInitiallyExpanded() {
        return isInitiallyExpanded;
    }

    @Override
    public String itemId() {
        String groupTitle = this.groupTitle;
        if (groupTitle == null) groupTitle = "";
        return groupTitle;
    }


    public BaseEntity(boolean isInitiallyExpanded) {
        this.isInitiallyExpanded = isInitiallyExpanded;
        childList = new ArrayList();
    }


    private static final int MINUTE_MILLIS = 1 * 60 * 1000;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int SECOND_MILLIS = 1000;

    public final class DateEntity extends BaseEntity {
        @SerializedName("$date")
        private long date;

        public DateEntity(long date) {
            this.date = date;
        }

        public final long getDate() {
            return date;
        }

        public final String getDateString(String format) {
            return String.valueOf(DateFormat.format(format, date));
        }

        public final String getTimeAgo(Context ctx) {
            // Values below 10^12 are taken as seconds and stored back as milliseconds, so the call
            // changes date. For example, 1,700,000,000 becomes 1,700,000,000,000.
            long time = date;
            // values below this are in seconds; store them as milliseconds
            if (time < 1000000000000L) {
                date = time * 1000;
            }
            long now = System.currentTimeMillis();
            time = date;
            // Future or non-positive times return null.
            if (time > now || time <= 0L) {
                return null;
            }
            long diff = now - time;
            // Example: a diff of 90,000 ms is 1 minute, so the result is "1" plus the minute text.
            // Diffs of 59 to 60 minutes fall to the hours branch and yield 0. Diffs of a day or
            // more show the date pattern.
            if (diff < MINUTE_MILLIS) {
                return ctx.getString(R.string.just_now);
            } else if (diff < 59 * MINUTE_MILLIS) {
                return (int) (diff / MINUTE_MILLIS) + ctx.getString(R.string.a_minute_ago);
            } else if (diff < 24 * HOUR_MILLIS) {
                return (int) (diff / HOUR_MILLIS) + ctx.getString(R.string.hours_ago);
            } else {
                return getDateString("EEE, MMM dd");
            }
        }

        public final void setDate(long date) {
            this.date = date;
        }
    }

    public final class IdClass extends BaseEntity {
        @SerializedName("$oid")
        private final String oId;

        public final String getOId() {
            return this.oId;
        }

        public IdClass(String oId) {
            super();
            this.oId = oId;
        }
    }

    /**
     * Holds no state; it exists only to be created through its marker constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

}
