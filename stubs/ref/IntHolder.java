package ref;

/**
 * Stand-in for the Kotlin runtime's Ref.IntRef under its renamed name: an int that lambdas (here
 * callbacks sharing a count) can change.
 */
public final class IntHolder {
    public int value;
}
