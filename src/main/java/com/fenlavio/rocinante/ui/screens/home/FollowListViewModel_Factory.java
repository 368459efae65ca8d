/*
 * Builds FollowListViewModel instances from three suppliers: an API client, a follow-list cache
 * and a user repository. create stores the suppliers, and get asks each one for its value and
 * hands the values to newInstance, which calls the constructor.
 */
package com.fenlavio.rocinante.ui.screens.home;

import com.fenlavio.rocinante.data.api.BookWyrmApi;
import com.fenlavio.rocinante.data.local.FollowListCache;
import com.fenlavio.rocinante.data.repository.UserRepository;

import unnamed.pq2;

public final class FollowListViewModel_Factory implements pq2 {
   private final pq2 apiProvider;
   private final pq2 cacheProvider;
   private final pq2 userRepositoryProvider;

   private FollowListViewModel_Factory(pq2 apiProvider, pq2 cacheProvider, pq2 userRepositoryProvider) {
      this.apiProvider = apiProvider;
      this.cacheProvider = cacheProvider;
      this.userRepositoryProvider = userRepositoryProvider;
   }

   public static FollowListViewModel_Factory create(pq2 apiProvider, pq2 cacheProvider, pq2 userRepositoryProvider) {
      return new FollowListViewModel_Factory(apiProvider, cacheProvider, userRepositoryProvider);
   }

   public static FollowListViewModel newInstance(BookWyrmApi api, FollowListCache cache, UserRepository userRepository) {
      return new FollowListViewModel(api, cache, userRepository);
   }

   @Override
   public FollowListViewModel get() {
      // Each call fetches fresh values from all three suppliers and returns a new view model. A
      // supplier that returns the wrong type fails its cast here.
      return newInstance((BookWyrmApi)this.apiProvider.get(), (FollowListCache)this.cacheProvider.get(), (UserRepository)this.userRepositoryProvider.get());
   }
}
