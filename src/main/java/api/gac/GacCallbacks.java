package api.gac;

/**
 * Callbacks a state manager reports its connection results to.
 */
public interface GacCallbacks {
}
