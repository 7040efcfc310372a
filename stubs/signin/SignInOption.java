// Stand-in for Google sign-in's ID option (outside code).
package signin;

public class SignInOption {
    public final String serverClientId;
    public final boolean filterByAuthorizedAccounts;

    public SignInOption(String serverClientId, boolean filterByAuthorizedAccounts) {
        this.serverClientId = serverClientId;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
    }
}
