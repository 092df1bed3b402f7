package com.onesignal;

/** Stand-in for the push SDK's API client (OneSignalAPIClient) under its renamed name; the push SDK is not in the build. */
public class a4_2 {
}
