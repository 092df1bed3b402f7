package cf;

/** Stand-in for Play services' SignInOptions under its renamed name. */
public final class a_2 {
}
