package com.norroto.syvavel.activity;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A single underlying skip may move fewer bytes than asked, so this loops until n bytes are
 * skipped or a call returns 0. The result can be less than n.
 */
public class PatchInputStream extends FilterInputStream {

    /**
     * Creates a <code>FilterInputStream</code>
     * by assigning the  argument <code>in</code>
     * to the field <code>this.in</code> so as
     * to remember it for later use.
     *
     * @param in the underlying input stream, or <code>null</code> if
     *           this instance is to be created without an underlying stream.
     */
    protected PatchInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0L;
        while (skipped < n) {
            long step = in.skip(n - skipped);
            if (step == 0L) break;
            skipped += step;

        }
        return skipped;
    }
}
