// Stand-in for a document library's node (outside code): an element with a name, optional text
// and child elements.
package docmodel;

import java.util.ArrayList;
import java.util.List;

public final class DocumentNode {
    public final String name;
    public final String text;
    public final List<DocumentNode> children = new ArrayList<>();

    public DocumentNode(String name, String text) {
        this.name = name;
        this.text = text;
    }
}
