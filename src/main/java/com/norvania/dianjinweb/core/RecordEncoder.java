package com.norvania.dianjinweb.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an upload as UTF-8 JSON.
 */
public final class RecordEncoder {
    private final OutputStream out;

    public RecordEncoder(OutputStream out) {
        this.out = out;
    }

    public final void write(DataRecord record) throws IOException {
        out.write(JsonCodec.toJson(record).getBytes("utf-8"));
    }
}
