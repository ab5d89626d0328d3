// Stand-in for the obfuscated PDF library's element (a.c.b.l), over OpenPDF (com.github.librepdf:openpdf): what a
// document takes.
package a.c.b;

import com.lowagie.text.Element;

public abstract class l {
    final Element element;

    l(Element element) {
        this.element = element;
    }
}
