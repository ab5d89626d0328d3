// Stand-in for the obfuscated PDF library's bad-element exception (a.c.b.k), over OpenPDF
// (com.github.librepdf:openpdf): bytes OpenPDF can't make an image of.
package a.c.b;

public class k extends RuntimeException {

    k(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
