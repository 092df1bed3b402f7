package errors;

/**
 * Stand-in for RxJava 2's ExceptionHelper.createNullPointerException under its renamed name: the
 * error an emitter reports when given a null value.
 */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static NullPointerException create(String message) {
        return new NullPointerException(message);
    }
}
