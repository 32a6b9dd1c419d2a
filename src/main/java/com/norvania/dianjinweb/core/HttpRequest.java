package com.norvania.dianjinweb.core;

import org.apache.http.HttpEntity;

/**
 * The body of a POST.
 */
public final class HttpRequest {
    private HttpEntity entity;

    public final void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    public final HttpEntity getEntity() {
        return entity;
    }
}
