package timing;

/**
 * Stand-in for Play services' Clock under the name the app uses: where a component reads the
 * time. Only named by the renamed code.
 */
public interface Clock {
}
