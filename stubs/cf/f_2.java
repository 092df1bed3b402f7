package cf;

/** Stand-in for Play services' SignInClient under its renamed name. */
public interface f_2 {
}
