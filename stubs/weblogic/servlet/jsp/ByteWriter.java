// Stand-in for the JSP container's class of the same name, which cannot be had here.
package weblogic.servlet.jsp;

import java.io.IOException;

/**
 * A page writer that also takes text already encoded as bytes in the response's encoding.
 */
public interface ByteWriter {
    void write(byte[] bytes, String text) throws IOException;
}
