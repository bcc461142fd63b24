/*
 * Skips bytes more reliably than the wrapped stream alone, looping until the requested count is
 * skipped. It returns a smaller count only when the stream ends, and 0 for a count of zero or
 * less.
 */
package com.brinevik.component.download.Utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FlushedInputStream extends FilterInputStream {

    public FlushedInputStream(InputStream inputStream) {
        super(inputStream);
    }

    public long skip(long byteCount) throws IOException {
        long totalSkipped = 0L;
        while (totalSkipped < byteCount) {
            long skipped = this.in.skip(byteCount - totalSkipped);
            // A zero skip is ambiguous, so one byte is read to tell a stalled stream from its end.
            // Example: skip(10) where the stream skips 4, then 0 (one byte read), then 5 gives 10.
            if (skipped == 0L) {
                if (read() < 0)
                    break;
                totalSkipped += 1L;
                continue;
            }

            totalSkipped += skipped;
        }

        return totalSkipped;
    }
}
