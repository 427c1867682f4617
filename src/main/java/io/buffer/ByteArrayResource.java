package io.buffer;

import androidx.annotation.NonNull;

import resource.RecyclableResource;

import util.NullChecks;

public class ByteArrayResource
        implements RecyclableResource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = NullChecks.requireNonNull(data);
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

    /**
     * The size is the array length in bytes.
     */
    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Nothing to release; the array is dropped with this object.
     */
    @Override
    public void recycle() {
    }

}
