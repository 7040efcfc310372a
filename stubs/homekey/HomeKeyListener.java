// Stand-in for the home-key listener interface (outside code).
package homekey;

public interface HomeKeyListener {
    void onHomeKey();
}
