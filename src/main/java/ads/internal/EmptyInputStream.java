/*
 * Input stream with no data: every read reports end of stream by returning -1.
 */
package ads.internal;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {
    @Override
    public final int read() {
        return -1;
    }
}
