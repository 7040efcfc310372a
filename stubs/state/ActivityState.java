// Stand-in for the holder of the overlay's home-key listener (outside code).
package state;

public class ActivityState {
    public Object homeListener;
}
