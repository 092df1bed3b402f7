package rd;

/** Stand-in for a mobile-ads SDK interface under its renamed name: what a remote ad service answers. */
public interface w1_2 {
}
