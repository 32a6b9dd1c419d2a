package com.norvania.dianjinweb.core;

/**
 * No network connection to send a request over.
 */
public final class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }
}
