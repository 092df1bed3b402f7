/*
 * Groups the people present into three lists read from keys of the same names; any absent group is
 * null, not empty.
 */
package au.com.dortelio.entity;

import java.util.List;

/**
 * Everyone on the premises for an evacuation roll call: children, staff and visitors.
 */
public final class EvacuationEntity extends BaseEntity {
    private List<UserEntity> children;
    private List<UserEntity> staff;
    private List<UserEntity> visitors;

    public final List<UserEntity> getChildren() {
        return this.children;
    }

    public final List<UserEntity> getStaff() {
        return this.staff;
    }

    public final List<UserEntity> getVisitors() {
        return this.visitors;
    }
}
