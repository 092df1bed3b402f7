package p2;

import app.work2.Constraints;

/**
 * Stand-in for WorkManager's WorkSpec under its renamed name, with the fields app.work2 reads:
 * a the request id, c the worker class name, d the input merger class name, j the constraints,
 * q whether the work is expedited.
 */
public final class p_2 {
    public String a;
    public String c;
    public String d;
    public Constraints j;
    public boolean q;

    public p_2(String id, String workerClassName) {
        this.a = id;
        this.c = workerClassName;
        this.j = Constraints.DEFAULT;
    }

    /** A copy of other, with its own copy of the constraints. */
    public p_2(p_2 other) {
        this.a = other.a;
        this.c = other.c;
        this.d = other.d;
        this.j = new Constraints(other.j);
        this.q = other.q;
    }
}
