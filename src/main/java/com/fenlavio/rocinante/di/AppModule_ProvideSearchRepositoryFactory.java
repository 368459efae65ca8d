/*
 * Supplies a SearchRepository built by AppModule.INSTANCE.provideSearchRepository from the
 * BookWyrmApi its provider returns. get() and the static provideSearchRepository share one path,
 * so both apply the same result check.
 */
package com.fenlavio.rocinante.di;

import com.fenlavio.rocinante.data.api.BookWyrmApi;
import com.fenlavio.rocinante.data.repository.SearchRepository;

import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

public final class AppModule_ProvideSearchRepositoryFactory implements InstanceProvider<SearchRepository> {
  private final InstanceProvider<BookWyrmApi> apiProvider;

  private AppModule_ProvideSearchRepositoryFactory(InstanceProvider<BookWyrmApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(apiProvider.get());
  }

  /**
   * The constructor is private, so instances only come from create, which wraps the provider
   * without calling it.
   */
  public static AppModule_ProvideSearchRepositoryFactory create(
      InstanceProvider<BookWyrmApi> apiProvider) {
    return new AppModule_ProvideSearchRepositoryFactory(apiProvider);
  }

  public static SearchRepository provideSearchRepository(BookWyrmApi api) {
    SearchRepository repository = AppModule.INSTANCE.provideSearchRepository(api);
    ProvisionChecks.checkNotNullFromProvides(repository);
    return repository;
  }
}
