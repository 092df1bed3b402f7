/*
 * Lists the states an operation can report: shared SUCCESS and IN_PROGRESS constants, and a
 * Failure that carries its cause. Each state's toString gives a fixed label, and Failure adds the
 * cause's message, giving "FAILURE (disk full)" for a cause whose message is "disk full".
 */
package app.work2;

import android.annotation.SuppressLint;

public interface Operation {

    @SuppressLint("SyntheticAccessor")
    State.Success SUCCESS = new State.Success();

    @SuppressLint("SyntheticAccessor")
    State.InProgress IN_PROGRESS = new State.InProgress();

    abstract class State {

        public static final class Success extends State {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }

        public static final class InProgress extends State {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Failure extends State {

            public final Throwable cause;

            public Failure(Throwable throwable) {
                cause = throwable;
            }

            @Override
            public final String toString() {
                return String.format("FAILURE (%s)", cause.getMessage());
            }
        }
    }
}
