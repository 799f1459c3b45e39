// Stand-in for the JSP container's page writer, which cannot be had here.
package weblogic.servlet.jsp;

import java.io.IOException;

import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Writes into the response's own buffer, sized as the page asked, which the container sends when
 * it is full and when the page returns. Text is encoded in the response's character encoding at
 * the time of the call.
 */
public class JspWriterImpl extends JspWriter implements ByteWriter {
    private final ServletResponse response;

    public JspWriterImpl(ServletResponse response, int bufferSize, boolean autoFlush) {
        // autoFlush is only stored. JspWriter would throw on overflow when it is false, but here
        // the response sends full buffers either way.
        super(bufferSize, autoFlush);
        this.response = response;
        response.setBufferSize(bufferSize);
    }

    public void write(byte[] bytes, String text) throws IOException {
        response.getOutputStream().write(bytes);
    }

    public void print(String s) throws IOException {
        write(String.valueOf((Object) s).getBytes(response.getCharacterEncoding()), s);
    }

    public void write(char[] chars, int offset, int length) throws IOException {
        print(new String(chars, offset, length));
    }

    public void clear() throws IOException {
        if (response.isCommitted())
            throw new IOException("the page buffer was already flushed");
        response.resetBuffer();
    }

    public void clearBuffer() throws IOException {
        if (!response.isCommitted())
            response.resetBuffer();
    }

    public void flush() throws IOException {
        response.flushBuffer();
    }

    /**
     * Unlike JspWriter, which closes the stream so that later writes fail, this only flushes.
     */
    public void close() throws IOException {
        flush();
    }

    /**
     * JspWriter reports the unused buffer space here. This stub throws.
     */
    public int getRemaining() {
        throw new UnsupportedOperationException();
    }

    public void newLine() throws IOException { print(System.lineSeparator()); }
    public void print(boolean b) throws IOException { print(String.valueOf(b)); }
    public void print(char c) throws IOException { print(String.valueOf(c)); }
    public void print(int i) throws IOException { print(String.valueOf(i)); }
    public void print(long l) throws IOException { print(String.valueOf(l)); }
    public void print(float f) throws IOException { print(String.valueOf(f)); }
    public void print(double d) throws IOException { print(String.valueOf(d)); }
    public void print(char[] s) throws IOException { print(new String(s)); }
    public void print(Object o) throws IOException { print(String.valueOf(o)); }
    public void println() throws IOException { newLine(); }
    public void println(boolean b) throws IOException { print(b); newLine(); }
    public void println(char c) throws IOException { print(c); newLine(); }
    public void println(int i) throws IOException { print(i); newLine(); }
    public void println(long l) throws IOException { print(l); newLine(); }
    public void println(float f) throws IOException { print(f); newLine(); }
    public void println(double d) throws IOException { print(d); newLine(); }
    public void println(char[] s) throws IOException { print(s); newLine(); }
    public void println(String s) throws IOException { print(s); newLine(); }
    public void println(Object o) throws IOException { print(o); newLine(); }
}
