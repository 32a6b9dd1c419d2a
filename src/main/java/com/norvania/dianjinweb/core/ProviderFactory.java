/*
 * Keeps one instance per provider class, keyed by class name, and offers a typed accessor for each
 * provider. getOrCreate first looks up the map without locking. On a miss it rechecks under a lock
 * before creating the instance by reflection, so concurrent first calls receive the same object.
 */
package com.norvania.dianjinweb.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ProviderFactory
{
  private static ConcurrentHashMap providers = new ConcurrentHashMap();

  private static ProviderBase getOrCreate(Class providerClass)
  {
    String name;
    ProviderBase provider = null;
        name = providerClass.getName();
        // The ConcurrentHashMap makes this unlocked read consistent; it misses only before the
        // first creation.
        provider = (ProviderBase)providers.get(name);
            if (provider == null)
            synchronized(providers)
        {
            provider = (ProviderBase)providers.get(name);
            if (provider != null) return provider;
            try
            {
                // newInstance needs a no-argument constructor reachable from this package, which
                // the package-private constructors satisfy. On failure it returns null and caches
                // nothing, so the next call retries.
                provider = (ProviderBase)providerClass.newInstance();
                providers.put(name, provider);
                return provider;
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
                return provider;
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
                return provider;
            }
        }
        return provider;
  }

  public static ProviderCenter getProviderCenter()
  {
    return (ProviderCenter)getOrCreate(ProviderCenter.class);
  }

  public static SessionFetcher getSessionFetcher()
  {
    return (SessionFetcher)getOrCreate(SessionFetcher.class);
  }

  public static AppListProvider getAppListProvider()
  {
    return (AppListProvider)getOrCreate(AppListProvider.class);
  }

  public static PromotionProvider getPromotionProvider()
  {
    return (PromotionProvider)getOrCreate(PromotionProvider.class);
  }

  public static InitProvider getInitProvider()
  {
    return (InitProvider)getOrCreate(InitProvider.class);
  }

  /**
   * 更多赚钱
   */
  public static RewardProvider getRewardProvider()
  {
    return (RewardProvider)getOrCreate(RewardProvider.class);
  }
}
