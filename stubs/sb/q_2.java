package sb;

/** Stand-in for the supplier of a player's media source factory under its renamed name. */
public final class q_2 {
    public final fd.f_2 extractorsFactory;

    public q_2(fd.f_2 extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }
}
