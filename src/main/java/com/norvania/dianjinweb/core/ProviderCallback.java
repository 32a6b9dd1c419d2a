/*
 * Callback for the local task started in ProviderCenter.init; both handlers ignore their argument.
 */
package com.norvania.dianjinweb.core;

final class ProviderCallback implements Callback<Object>
{

  private final ProviderCenter center;

  ProviderCallback(ProviderCenter center)
  {
    this.center = center;
  }

  @Override
  public final void onError(ResultCode resultCode)
  {
  }

  @Override
  public final void onSuccess(Object result)
  {
  }
}
