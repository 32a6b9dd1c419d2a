package com.norvania.dianjinweb.core;

/**
 * A reply's body bytes.
 */
public class HttpReply {
    private byte[] body;

    public final byte[] getBody() {
        return body;
    }

    final void setBody(byte[] body) {
        this.body = body;
    }
}
