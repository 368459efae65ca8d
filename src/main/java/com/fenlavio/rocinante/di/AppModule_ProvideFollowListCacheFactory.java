/*
 * Builds a FollowListCache from a Context each time get() runs, handing construction to
 * AppModule.INSTANCE.provideFollowListCache. The factory keeps only the Context provider and holds
 * no cache instance itself.
 */
package com.fenlavio.rocinante.di;

import android.content.Context;

import com.fenlavio.rocinante.data.local.FollowListCache;

import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

public final class AppModule_ProvideFollowListCacheFactory implements InstanceProvider<FollowListCache> {
  private final InstanceProvider<Context> contextProvider;

  private AppModule_ProvideFollowListCacheFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FollowListCache get() {
    return provideFollowListCache(contextProvider.get());
  }

  public static AppModule_ProvideFollowListCacheFactory create(
      InstanceProvider<Context> contextProvider) {
    return new AppModule_ProvideFollowListCacheFactory(contextProvider);
  }

  /**
   * This is static so callers that already hold a Context can skip the provider. It applies the
   * same result check as get().
   */
  public static FollowListCache provideFollowListCache(Context context) {
    FollowListCache cache = AppModule.INSTANCE.provideFollowListCache(context);
    ProvisionChecks.checkNotNullFromProvides(cache);
    return cache;
  }
}
