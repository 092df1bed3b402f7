package ff;

/**
 * Stand-in for Play services' Task under its renamed name: a result of type T still to come, or
 * the exception that ended it.
 */
public abstract class j_2<T> {
    public abstract boolean isComplete();

    public abstract T getResult();

    public abstract Exception getException();
}
