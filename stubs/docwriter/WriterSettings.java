// Stand-in for a document library's output settings (outside code): mode 1 puts each child
// element on its own line, indented by indent per level (0 writes one line); spacing writes a
// space before "/>" of an empty element; escaping writes &, < and > in text as entities.
package docwriter;

public final class WriterSettings {
    public final int mode;
    public final String indent;
    public final boolean spacing, escaping;

    public WriterSettings(int mode, String indent, boolean spacing, boolean escaping) {
        this.mode = mode;
        this.indent = indent;
        this.spacing = spacing;
        this.escaping = escaping;
    }
}
