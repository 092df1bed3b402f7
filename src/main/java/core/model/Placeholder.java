package core.model;

/**
 * 中身を持たない {@link Tagged} の実装.
 */
public final class Placeholder implements Tagged {
}
