/*
 * Assembles a TimelineRepository from three dependencies: a BookWyrmApi, a UserRepository and a
 * Context. Each is taken from its own provider and passed to
 * AppModule.INSTANCE.provideTimelineRepository. create stores the three providers without calling
 * them, so no dependency is resolved until get() runs.
 */
package com.fenlavio.rocinante.di;

import android.content.Context;

import com.fenlavio.rocinante.data.api.BookWyrmApi;
import com.fenlavio.rocinante.data.repository.TimelineRepository;
import com.fenlavio.rocinante.data.repository.UserRepository;

import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

public final class AppModule_ProvideTimelineRepositoryFactory implements InstanceProvider<TimelineRepository> {
  private final InstanceProvider<BookWyrmApi> apiProvider;

  private final InstanceProvider<UserRepository> userRepositoryProvider;

  private final InstanceProvider<Context> contextProvider;

  private AppModule_ProvideTimelineRepositoryFactory(InstanceProvider<BookWyrmApi> apiProvider,
      InstanceProvider<UserRepository> userRepositoryProvider, InstanceProvider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimelineRepository get() {
    // The providers are invoked in argument order: api, then user repository, then context. Each
    // call resolves all three afresh before the module builds the repository.
    return provideTimelineRepository(apiProvider.get(), userRepositoryProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideTimelineRepositoryFactory create(
      InstanceProvider<BookWyrmApi> apiProvider, InstanceProvider<UserRepository> userRepositoryProvider,
      InstanceProvider<Context> contextProvider) {
    return new AppModule_ProvideTimelineRepositoryFactory(apiProvider, userRepositoryProvider, contextProvider);
  }

  /**
   * Both get() and direct callers use this method, and the module's result is checked before it is
   * returned.
   */
  public static TimelineRepository provideTimelineRepository(BookWyrmApi api,
      UserRepository userRepository, Context context) {
    TimelineRepository repository = AppModule.INSTANCE.provideTimelineRepository(api, userRepository, context);
    ProvisionChecks.checkNotNullFromProvides(repository);
    return repository;
  }
}
