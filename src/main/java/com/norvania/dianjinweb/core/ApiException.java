/*
 * Checked exception that carries an integer result code, which callers read back through
 * getErrorCode.
 */
package com.norvania.dianjinweb.core;

public final class ApiException extends Exception {
    private int errorCode;

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
