package permissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Stand-in for RxPermissions' ensure transformer under its renamed name: each trigger item becomes
 * true when all the permissions are granted. Otherwise the system dialog is shown and false is
 * emitted, so the caller acts on the next trigger once the user has granted them.
 */
public final class PermissionTransformer implements ObservableTransformer<Object, Boolean> {
    public final PermissionRequester requester;
    public final String[] permissions;

    public PermissionTransformer(PermissionRequester requester, String[] permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        return upstream.map(trigger -> {
            if (requester.isGranted(permissions)) {
                return true;
            }
            requester.request(permissions);
            // False comes before the user answers; RxPermissions' ensure waits for the dialog and
            // emits its result.
            return false;
        });
    }
}
