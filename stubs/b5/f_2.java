// A stand-in for an immutable list (made by e_2.j).
package b5;

import java.util.ArrayList;

/**
 * Unlike an immutable list, add and remove still work here.
 */
public class f_2 extends ArrayList<Object> {
}
