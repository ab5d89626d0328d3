// Stand-in for the obfuscated PDF library's stream check (a.c.b.y0.s2): b() reads the stream to its end and tells
// whether it ends with the PDF end-of-file marker %%EOF (trailing white space aside).
package a.c.b.y0;

import a.c.b.v0.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class s2 {
    private static final int TAIL = 64;
    private final InputStream in;

    public s2(InputStream in) {
        this.in = in;
    }

    public boolean b() throws a_2 {
        byte[] tail = new byte[TAIL];
        int kept = 0;
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                int keep = Math.max(0, Math.min(kept, TAIL - n));
                System.arraycopy(tail, kept - keep, tail, 0, keep);
                int take = Math.min(n, TAIL);
                System.arraycopy(buffer, n - take, tail, keep, take);
                kept = keep + take;
            }
        } catch (IOException e) {
            throw new a_2(e);
        }
        return new String(tail, 0, kept, StandardCharsets.ISO_8859_1).trim().endsWith("%%EOF");
    }
}
