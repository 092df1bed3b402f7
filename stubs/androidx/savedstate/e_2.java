package androidx.savedstate;

/**
 * Stand-in for a class the renaming left under androidx.savedstate. The app's filters
 * (app.filter.StateFilter, NonZeroFilter, ChainedFilterProvider) only hold a reference to one,
 * checked for null; nothing in the app creates one, so it has no members here.
 */
public class e_2 {
}
