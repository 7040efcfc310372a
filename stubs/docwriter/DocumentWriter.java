// Stand-in for a document library's writer (outside code): writes a node tree as text to out,
// following the settings (see WriterSettings); finish ends the last line in mode 1.
package docwriter;

import docmodel.DocumentNode;

import java.io.IOException;
import java.io.Writer;

public final class DocumentWriter {
    public final Writer out;
    public final int mode;
    public final String indent;
    public final boolean spacing, escaping;

    public DocumentWriter(Writer out, int mode, String indent, boolean spacing, boolean escaping) {
        this.out = out;
        this.mode = mode;
        this.indent = indent;
        this.spacing = spacing;
        this.escaping = escaping;
    }

    public void write(DocumentNode node) throws IOException {
        write(node, 0);
    }

    private void write(DocumentNode node, int depth) throws IOException {
        if (mode == 1 && depth > 0) out.write("\n" + indent.repeat(depth));
        out.write("<" + node.name);
        if (node.text == null && node.children.isEmpty()) {
            out.write(spacing ? " />" : "/>");
            return;
        }
        out.write(">");
        if (node.text != null) {
            out.write(escaping ? node.text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") : node.text);
        }
        for (DocumentNode child : node.children) write(child, depth + 1);
        if (mode == 1 && !node.children.isEmpty()) out.write("\n" + indent.repeat(depth));
        out.write("</" + node.name + ">");
    }

    public void finish() throws IOException {
        if (mode == 1) out.write("\n");
    }
}
