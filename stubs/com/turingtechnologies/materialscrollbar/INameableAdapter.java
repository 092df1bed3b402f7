package com.turingtechnologies.materialscrollbar;

/**
 * Stand-in for material-scrollbar's {@code INameableAdapter}: an adapter that names its rows by a
 * character, for an {@link AlphabetIndicator} to show.
 */
public interface INameableAdapter {
    Character getCharacterForElement(int element);
}
