package api.gac;

/**
 * The client that owns a state manager.
 */
public class GacHandlerOwner {
}
