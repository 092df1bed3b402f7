package app.analytics;

/**
 * Stand-in for the push SDK's app-defined language provider (OneSignal's LanguageProviderAppDefined)
 * under the name the app uses: app.filter.BaseFilter.d, holding one as its target, reads the stored
 * "PREFS_OS_LANGUAGE" value itself, so it has no members here.
 */
public class LanguagePrefs {
}
