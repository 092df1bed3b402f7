package compat;

/** Stand-in for Play core's split install state under the name the app uses. */
public class SplitState {
}
