/*
 * Holds a child and the list of notes about them, read from JSON, with getters only and no
 * setters.
 */
package au.com.dortelio.entity;

import java.util.List;

/**
 * A child with the day's notes written about them.
 */
public final class ChildDetailEntity extends BaseEntity {
    private UserEntity child;
    private List<ReportEntity> notes;

    public final UserEntity getChild() {
        return this.child;
    }

    public final List<ReportEntity> getNotes() {
        return this.notes;
    }
}
