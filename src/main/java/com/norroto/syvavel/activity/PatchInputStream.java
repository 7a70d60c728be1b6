package com.norroto.syvavel.activity;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A single underlying skip may move fewer bytes than asked, so this loops until s bytes are
 * skipped or a call returns 0. The result can be less than s.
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
    public long skip(long s) throws IOException {
        long m = 0L;
        while (m < s) {
            long _s = in.skip(s - m);
            if (_s == 0L) break;
            m += _s;

        }
        return m;
    }
}
