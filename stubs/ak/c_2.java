package ak;

/** Stand-in for the push SDK's outcome-events repository (OSOutcomeEventsRepository) under its renamed name. */
public interface c_2 {
}
