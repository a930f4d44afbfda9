package unnamed;

import java.io.Closeable;
import java.io.Flushable;

// Destination that buffered bytes are written to.
public interface ByteSink extends Closeable, Flushable {
    void write(DataBuffer source, long byteCount);

    @Override
    void flush();

    TimeoutPolicy timeout();

    @Override
    void close();
}
