// Stand-in for the obfuscated PDF library's writer (a.c.b.y0.g3), over OpenPDF's PdfWriter
// (com.github.librepdf:openpdf): a(document, out) writes that document to the stream, a(boolean) marks whether the
// current page counts as empty.
package a.c.b.y0;

import a.c.b.j;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;

public class g3 {
    private final PdfWriter writer;

    private g3(PdfWriter writer) {
        this.writer = writer;
    }

    public static g3 a(j document, OutputStream out) {
        try {
            return new g3(PdfWriter.getInstance(document, out));
        } catch (DocumentException e) {
            throw new a.c.b.d(e);
        }
    }

    public void a(boolean pageEmpty) {
        writer.setPageEmpty(pageEmpty);
    }
}
