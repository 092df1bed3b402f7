package com.onesignal;

/** Stand-in for the push SDK's logger under its renamed name; the push SDK is not in the build. */
public class p1_2 {
}
