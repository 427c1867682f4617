/*
 * Wraps a byte array as a Glide Resource; the size Glide uses for accounting is the array length.
 */
package io.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource
        implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // A null array fails here rather than on a later get or getSize call.
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    @NonNull
    public byte[] get() {
        return data;
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Nothing is pooled, so recycling has nothing to release.
     */
    @Override
    public void recycle() {
    }

}
