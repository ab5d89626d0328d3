// Stand-in for the obfuscated PDF library's document exception (a.c.b.d), over OpenPDF (com.github.librepdf:openpdf):
// OpenPDF refused to write or add to a document.
package a.c.b;

public class d extends RuntimeException {

    public d(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
