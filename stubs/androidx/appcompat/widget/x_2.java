// Stand-in for a generated view binding (outside code), shared by the campaigns and privacy
// screens: c_3 the root, d the coin bar, e the loading overlay, f the progress bar.
package androidx.appcompat.widget;

public class x_2 {
    public Object c_3;
    public Object d;
    public Object e;
    public Object f;
}
