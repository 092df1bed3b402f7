package assetdelivery;

import android.content.Context;

/** Stand-in for a Play asset-delivery service bound to a context, under its renamed name. */
public class ContextBoundService {
    public final Context context;
    public final ServiceDependency dependency;

    public ContextBoundService(Context context, ServiceDependency dependency) {
        this.context = context;
        this.dependency = dependency;
    }
}
