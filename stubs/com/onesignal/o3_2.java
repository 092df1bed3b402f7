package com.onesignal;

/** Stand-in for the push SDK's database helper (OneSignalDbHelper) under its renamed name; the push SDK is not in the build. */
public class o3_2 {
}
