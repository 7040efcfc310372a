// Stand-in for a library listener type (outside code); nothing here calls a member of it.
package callbacks;

public interface Listener {
}
