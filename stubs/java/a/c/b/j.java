// Stand-in for the obfuscated PDF library's document (a.c.b.j), an OpenPDF Document (com.github.librepdf:openpdf):
// e() opens it, h() its page size, i() j() l() g() the left, right, top and bottom margins, a(l) adds an element,
// d() starts a new page, close() ends it.
package a.c.b;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

public class j extends Document {

    public void e() {
        open();
    }

    public h0 h() {
        return new h0(getPageSize());
    }

    public float i() {
        return leftMargin();
    }

    public float j() {
        return rightMargin();
    }

    public float l() {
        return topMargin();
    }

    public float g() {
        return bottomMargin();
    }

    public void a(l element) {
        try {
            add(element.element);
        } catch (DocumentException e) {
            throw new d(e);
        }
    }

    public void d() {
        newPage();
    }
}
