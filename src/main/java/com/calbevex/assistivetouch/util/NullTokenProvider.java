/*
 * Subclass of k whose a() returns null on every call.
 */
package com.calbevex.assistivetouch.util;

import com.a.a.a.k;

public final class NullTokenProvider extends k
{
  @Override
  public final String a()
  {
    return null;
  }
}
