/*
 * Provides a UserRepository built by AppModule.INSTANCE.provideUserRepository from the BookWyrmApi
 * its provider returns, and the result is checked before it is handed back.
 */
package com.fenlavio.rocinante.di;

import com.fenlavio.rocinante.data.api.BookWyrmApi;
import com.fenlavio.rocinante.data.repository.UserRepository;

import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

public final class AppModule_ProvideUserRepositoryFactory implements InstanceProvider<UserRepository> {
  private final InstanceProvider<BookWyrmApi> apiProvider;

  private AppModule_ProvideUserRepositoryFactory(InstanceProvider<BookWyrmApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepository get() {
    // Every call resolves the api and builds through the module again, and this factory stores no
    // instance between calls.
    return provideUserRepository(apiProvider.get());
  }

  public static AppModule_ProvideUserRepositoryFactory create(InstanceProvider<BookWyrmApi> apiProvider) {
    return new AppModule_ProvideUserRepositoryFactory(apiProvider);
  }

  public static UserRepository provideUserRepository(BookWyrmApi api) {
    UserRepository repository = AppModule.INSTANCE.provideUserRepository(api);
    ProvisionChecks.checkNotNullFromProvides(repository);
    return repository;
  }
}
