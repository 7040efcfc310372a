// Stand-in for the holder of the overlay's home-key listener (outside code).
package state;

import homekey.HomeKeyListener;

public class ActivityState {
    public HomeKeyListener homeListener;
}
