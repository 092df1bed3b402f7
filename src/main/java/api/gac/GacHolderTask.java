/*
 * Holds one mutable GacStateManager reference, null until it is assigned.
 */
package api.gac;

/**
 * A task held for a state manager, which sets itself as stateManager when built.
 */
public class GacHolderTask {
    public GacStateManager stateManager;
}
