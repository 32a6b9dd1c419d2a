/*
 * Passes error and success results unchanged to the wrapped delegate, so the delegate can sit
 * behind a Callback<Object> slot.
 */
package com.norvania.dianjinweb.core;

final class ForwardingCallback implements Callback<Object> {
    final AppDetailCallback owner;
    /**
     * This is a raw type, so any result object reaches it without a type check.
     */
    private final Callback delegate;

    ForwardingCallback(AppDetailCallback owner, Callback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onError(ResultCode resultCode) {
        this.delegate.onError(resultCode);
    }

    @Override
    public final void onSuccess(Object object) {
        this.delegate.onSuccess(object);
    }
}
