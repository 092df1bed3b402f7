package ge;

/** Stand-in for Play services' ClientSettings under its renamed name. */
public class d_2 extends e_2 {
}
