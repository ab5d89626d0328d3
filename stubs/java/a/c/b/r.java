// Stand-in for the obfuscated PDF library's image (a.c.b.r), over OpenPDF (com.github.librepdf:openpdf): an image
// element from encoded bytes (JPEG, PNG, ...), scaled to fit a box keeping its proportions.
package a.c.b;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Image;

import java.io.IOException;

public class r extends l {
    private final Image image;

    private r(Image image) {
        super(image);
        this.image = image;
    }

    public static r a(byte[] bytes) throws IOException {
        try {
            return new r(Image.getInstance(bytes));
        } catch (BadElementException e) {
            throw new k(e);
        }
    }

    public void b(float width, float height) {
        image.scaleToFit(width, height);
    }
}
