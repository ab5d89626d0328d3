// Stand-in for the obfuscated PDF library's page size (the type of a.c.b.j.h()), over OpenPDF
// (com.github.librepdf:openpdf): s() the width, q() the height, in points.
package a.c.b;

import com.lowagie.text.Rectangle;

public class h0 {
    private final Rectangle rectangle;

    h0(Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    public float s() {
        return rectangle.getWidth();
    }

    public float q() {
        return rectangle.getHeight();
    }
}
