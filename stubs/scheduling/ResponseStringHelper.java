package scheduling;

/**
 * Stand-in for androidx.arch.core's TaskExecutor base class under the name the app uses: the
 * base of executors.TaskExecutor, which adds the members it needs.
 */
public abstract class ResponseStringHelper {
}
