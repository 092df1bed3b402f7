package tasks;

/** Stand-in for Play services' Task (a finished one) under the renamed name some callbacks use. */
public interface TaskResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
