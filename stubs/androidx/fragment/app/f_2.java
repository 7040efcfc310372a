// Stand-in for a generated view binding (outside code) of the purchase screen: o the root,
// p the coin bar, q the loading overlay.
package androidx.fragment.app;

public class f_2 {
    public Object o;
    public Object p;
    public Object q;
}
