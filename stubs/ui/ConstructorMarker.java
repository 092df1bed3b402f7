package ui;

/**
 * Stand-in for the Kotlin runtime's {@code DefaultConstructorMarker}: the unused last parameter that
 * marks a constructor taking default-argument bits.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
