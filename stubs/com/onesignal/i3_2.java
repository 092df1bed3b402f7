package com.onesignal;

/** Stand-in for the push SDK's outcome-events API client under its renamed name; the push SDK is not in the build. */
public class i3_2 {
}
