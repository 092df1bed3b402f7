package ge;

/** Stand-in for Play services' client settings under its renamed name (the base of d_2). */
public class e_2 {
}
