/*
 * Callback a screen implements to learn that the work behind its loading dialog has finished.
 */
package dialog;

/**
 * Told when the work behind a loading dialog is done (a PDF viewer has loaded its document), so
 * the screen can close its loading indicator.
 */
public interface DialogCloseListener {
    void onDialogDone();
}
