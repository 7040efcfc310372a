// Stand-in for Google sign-in's credential parsing error (outside code).
package checks;

public class CredentialParseException extends RuntimeException {
    public CredentialParseException(Throwable cause) {
        super(cause);
    }
}
