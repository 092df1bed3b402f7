package he;

/** Stand-in for Play services' Result under its renamed name: a call's outcome. */
public interface d_2 {
}
