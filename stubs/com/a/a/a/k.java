// Stands in for an outside library's abstract provider of one String value (base of
// util/NullTokenProvider).
package com.a.a.a;

public abstract class k {
    public abstract String a();
}
