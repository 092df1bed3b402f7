/*
 * Holds a name and a count in final fields, set once by the constructor.
 */
package core.model;

/**
 * 名前と数値の組.
 */
public final class NameCount implements Tagged {

    /**
     * 名前.
     */
    public final String name;
    /**
     * 数.
     */
    public final int count;

    public NameCount(final String name, final int count) {
        this.name = name;
        this.count = count;
    }
}
