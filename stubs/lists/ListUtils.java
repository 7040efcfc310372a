// Stand-in for a list helper (outside code).
package lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtils {
    public static List toList(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
