package je;

/** Stand-in for Play services' GoogleApiAvailabilityLight under its renamed name. */
public class c_2 {
}
