// Stand-in for the credential manager's result callback (outside code).
package credentials;

public interface ResultCallback {
    /** The credential got, or null when a clear is done. */
    void handleSignIn(Object result);

    void resetActivityFlag(Object error);
}
