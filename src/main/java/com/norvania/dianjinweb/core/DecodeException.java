/*
 * Extends IOException, so handlers that catch I/O failures also catch it.
 */
package com.norvania.dianjinweb.core;

import java.io.IOException;

/**
 * A reply that could not be read into the expected form.
 */
public final class DecodeException extends IOException {
    public DecodeException(String message) {
        super(message);
    }
}
