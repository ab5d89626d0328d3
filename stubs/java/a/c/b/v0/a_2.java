// Stand-in for the obfuscated PDF library's read exception (a.c.b.v0.a_2): a stream s2 could not read.
package a.c.b.v0;

import java.io.IOException;

public class a_2 extends IOException {

    public a_2(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
