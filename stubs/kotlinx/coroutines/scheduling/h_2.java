package kotlinx.coroutines.scheduling;

/**
 * Stand-in for kotlinx.coroutines' TaskContext under its renamed name (the library keeps it
 * internal): b is the task mode, f runs after the task.
 */
public interface h_2 {
    int b();

    void f();
}
