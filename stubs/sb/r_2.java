package sb;

/** Stand-in for the supplier of a player's load control under its renamed name. */
public final class r_2 {
    public final k_2 loadControl;

    public r_2(k_2 loadControl) {
        this.loadControl = loadControl;
    }
}
