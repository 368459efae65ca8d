/*
 * Creates a TimelineCache, on every get() call, from the Context its provider supplies, by way of
 * AppModule.INSTANCE.provideTimelineCache.
 */
package com.fenlavio.rocinante.di;

import android.content.Context;

import com.fenlavio.rocinante.data.local.TimelineCache;

import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

public final class AppModule_ProvideTimelineCacheFactory implements InstanceProvider<TimelineCache> {
  private final InstanceProvider<Context> contextProvider;

  private AppModule_ProvideTimelineCacheFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimelineCache get() {
    return provideTimelineCache(contextProvider.get());
  }

  public static AppModule_ProvideTimelineCacheFactory create(InstanceProvider<Context> contextProvider) {
    return new AppModule_ProvideTimelineCacheFactory(contextProvider);
  }

  /**
   * This holds the single construction path: both get() and direct callers end here, where the
   * module's result is checked before it is returned.
   */
  public static TimelineCache provideTimelineCache(Context context) {
    TimelineCache cache = AppModule.INSTANCE.provideTimelineCache(context);
    ProvisionChecks.checkNotNullFromProvides(cache);
    return cache;
  }
}
