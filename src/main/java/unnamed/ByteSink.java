package unnamed;

import java.io.Closeable;
import java.io.Flushable;

// Destination that buffered bytes are written to.
public interface ByteSink extends Closeable, Flushable {
    void write(okio.Buffer source, long byteCount);

    @Override
    void flush();

    okio.Timeout timeout();

    @Override
    void close();
}
