package compat;

/** Stand-in for Play core's split install settings under the name the app uses. */
public class SplitSettings {
}
