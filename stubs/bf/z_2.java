package bf;

/** Stand-in for the push SDK's logger (OSLogger) under its renamed name. */
public class z_2 {
}
