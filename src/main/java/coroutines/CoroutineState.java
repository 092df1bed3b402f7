/*
 * Names a coroutine's suspended, undecided or resumed state.
 */
package coroutines;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
