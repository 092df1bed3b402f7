/*
 * One call carries both the message and the verdict, so both are handled together.
 */
package validation;

/**
 * Told by MediaUtils.checkMediaSize whether the picked media may be uploaded: messageRes is a
 * string to show first (-1 for none), isSuccess false when the upload must not go ahead.
 */
public interface MediaValidationCallback {
    void onValidated(int messageRes, boolean isSuccess);
}
