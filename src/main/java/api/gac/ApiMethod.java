/*
 * Describes one callable method by its required feature array, an auto-resolve flag and a feature
 * count. The nested Builder collects the same settings, plus the task method, before construction.
 */
package api.gac;

public abstract class ApiMethod<A, ResultT>
{
    public final ge.c_2[] features;
    public final boolean autoResolve;
    public final int featureCount;

    public ApiMethod(ge.c_2[] features, boolean autoResolve, int featureCount)
    {
        this.features = features;
        // Auto-resolve is forced off when no feature array is given, so a null features list never
        // asks for resolution.
        this.autoResolve = (features != null && autoResolve);
        this.featureCount = featureCount;
    }

    public static final class Builder<A, ResultT>
    {
        public TaskMethod<A, ff.k_2<ResultT>> method;

        public ge.c_2[] features;
        public boolean autoResolve = true;
        public int featureCount = 0;
    }
}
