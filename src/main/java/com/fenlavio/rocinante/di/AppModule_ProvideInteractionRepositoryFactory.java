/*
 * Produces an InteractionRepository by taking a BookWyrmApi from the injected provider and passing
 * it to AppModule.INSTANCE.provideInteractionRepository. The result is checked before it is
 * returned.
 */
package com.fenlavio.rocinante.di;

import com.fenlavio.rocinante.data.api.BookWyrmApi;
import com.fenlavio.rocinante.data.repository.InteractionRepository;

import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

public final class AppModule_ProvideInteractionRepositoryFactory implements InstanceProvider<InteractionRepository> {
  private final InstanceProvider<BookWyrmApi> apiProvider;

  private AppModule_ProvideInteractionRepositoryFactory(InstanceProvider<BookWyrmApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InteractionRepository get() {
    // Each call fetches the api anew and asks the module again. Any reuse of instances is decided
    // there, not by this factory.
    return provideInteractionRepository(apiProvider.get());
  }

  public static AppModule_ProvideInteractionRepositoryFactory create(
      InstanceProvider<BookWyrmApi> apiProvider) {
    return new AppModule_ProvideInteractionRepositoryFactory(apiProvider);
  }

  public static InteractionRepository provideInteractionRepository(BookWyrmApi api) {
    InteractionRepository repository = AppModule.INSTANCE.provideInteractionRepository(api);
    ProvisionChecks.checkNotNullFromProvides(repository);
    return repository;
  }
}
