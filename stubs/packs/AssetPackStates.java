package packs;

/** Stand-in for Play asset delivery's AssetPackStates under the name the app uses. */
public class AssetPackStates {
}
