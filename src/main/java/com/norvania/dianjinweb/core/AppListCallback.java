/*
 * Callback passed to the app-list upload; onError and onSuccess both ignore their argument, so the
 * server's reply is dropped.
 */
package com.norvania.dianjinweb.core;

final class AppListCallback
  implements Callback<Object>
{
  final AppListProvider provider;

  AppListCallback(AppListProvider provider)
  {
    this.provider = provider;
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
