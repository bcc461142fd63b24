package com.brinevik.component.download.Utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FlushedInputStream extends FilterInputStream {

    public FlushedInputStream(InputStream paramInputStream) {
        super(paramInputStream);
    }

    public long skip(long paramLong) throws IOException {
        long l1 = 0L;
        while (l1 < paramLong) {
            long l2 = this.in.skip(paramLong - l1);
            if (l2 == 0L) {
                if (read() < 0)
                    break;
                l1 += 1L;
                continue;
            }

            l1 += l2;
        }

        return l1;
    }
}
