package api.gac;

/**
 * A listener registration kept by a client under its key.
 */
public final class ClientRegistration {
}
