/*
 * Builds HomeViewModel instances from five suppliers: user, timeline and interaction repositories,
 * a timeline cache and an Android Context. create stores the suppliers, get pulls one value from
 * each, and newInstance passes those values to the constructor.
 */
package com.fenlavio.rocinante.ui.screens.home;

import android.content.Context;

import com.fenlavio.rocinante.data.local.TimelineCache;
import com.fenlavio.rocinante.data.repository.InteractionRepository;
import com.fenlavio.rocinante.data.repository.TimelineRepository;
import com.fenlavio.rocinante.data.repository.UserRepository;

import unnamed.pq2;

public final class HomeViewModel_Factory implements pq2 {
   private final pq2 contextProvider;
   private final pq2 interactionRepositoryProvider;
   private final pq2 timelineCacheProvider;
   private final pq2 timelineRepositoryProvider;
   private final pq2 userRepositoryProvider;

   /**
    * Parameters come in constructor order, not in the alphabetical order of the field
    * declarations, so every call site must pass the suppliers in this sequence.
    */
   private HomeViewModel_Factory(pq2 userRepositoryProvider, pq2 timelineRepositoryProvider, pq2 interactionRepositoryProvider, pq2 timelineCacheProvider, pq2 contextProvider) {
      this.userRepositoryProvider = userRepositoryProvider;
      this.timelineRepositoryProvider = timelineRepositoryProvider;
      this.interactionRepositoryProvider = interactionRepositoryProvider;
      this.timelineCacheProvider = timelineCacheProvider;
      this.contextProvider = contextProvider;
   }

   public static HomeViewModel_Factory create(pq2 userRepositoryProvider, pq2 timelineRepositoryProvider, pq2 interactionRepositoryProvider, pq2 timelineCacheProvider, pq2 contextProvider) {
      return new HomeViewModel_Factory(userRepositoryProvider, timelineRepositoryProvider, interactionRepositoryProvider, timelineCacheProvider, contextProvider);
   }

   public static HomeViewModel newInstance(UserRepository userRepository, TimelineRepository timelineRepository, InteractionRepository interactionRepository, TimelineCache timelineCache, Context context) {
      return new HomeViewModel(userRepository, timelineRepository, interactionRepository, timelineCache, context);
   }

   @Override
   public HomeViewModel get() {
      // Each call takes new values from all five suppliers and builds a new view model. The
      // argument order must match newInstance, and a supplier of the wrong type fails its cast
      // here.
      return newInstance((UserRepository)this.userRepositoryProvider.get(), (TimelineRepository)this.timelineRepositoryProvider.get(), (InteractionRepository)this.interactionRepositoryProvider.get(), (TimelineCache)this.timelineCacheProvider.get(), (Context)this.contextProvider.get());
   }
}
