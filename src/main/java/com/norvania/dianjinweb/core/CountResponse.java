/*
 * Data holder for a single integer count.
 */
package com.norvania.dianjinweb.core;

public final class CountResponse extends BaseModel {
    public int count;
}
