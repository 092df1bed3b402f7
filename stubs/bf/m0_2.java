package bf;

/** Stand-in for the push SDK's shared-preferences access (OSSharedPreferences) under its renamed name. */
public class m0_2 {
}
