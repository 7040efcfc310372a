// A stand-in for an immutable-list helper: j(x) is the list of x alone.
package b5;

public class e_2 {
    public static f_2 j(Object x) {
        f_2 list = new f_2();
        list.add(x);
        return list;
    }
}
