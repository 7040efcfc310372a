package app.credentials;

/** Asks the provider to forget the signed-in credential. */
public final class ClearCredentialRequest {
}
