// Stand-in for Glide's Encoder (outside code): writes data of some type to a file.
package encoding;

import java.io.File;

public interface DataEncoder {
    boolean encode(Object data, File file, OptionSet options);
}
