/*
 * Supplies a BookWyrmApi on each get() call by taking a SessionStorage and a Context from their
 * providers and handing them to AppModule.INSTANCE.provideBookWyrmApi. The constructor is private,
 * so create is the only way to build the factory. provideBookWyrmApi can also be called directly
 * when the arguments are already at hand.
 */
package com.fenlavio.rocinante.di;

import android.content.Context;

import com.fenlavio.rocinante.data.api.BookWyrmApi;
import com.fenlavio.rocinante.data.local.SessionStorage;

import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

public final class AppModule_ProvideBookWyrmApiFactory implements InstanceProvider<BookWyrmApi> {
  private final InstanceProvider<SessionStorage> sessionStorageProvider;

  private final InstanceProvider<Context> contextProvider;

  private AppModule_ProvideBookWyrmApiFactory(InstanceProvider<SessionStorage> sessionStorageProvider,
      InstanceProvider<Context> contextProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BookWyrmApi get() {
    // Both providers are asked afresh on every call, so whether the api is shared depends on them
    // and on AppModule, not on this factory.
    return provideBookWyrmApi(sessionStorageProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideBookWyrmApiFactory create(
      InstanceProvider<SessionStorage> sessionStorageProvider, InstanceProvider<Context> contextProvider) {
    return new AppModule_ProvideBookWyrmApiFactory(sessionStorageProvider, contextProvider);
  }

  public static BookWyrmApi provideBookWyrmApi(SessionStorage sessionStorage, Context context) {
    BookWyrmApi api = AppModule.INSTANCE.provideBookWyrmApi(sessionStorage, context);
    // The value from AppModule is checked before it reaches callers, so get() and the static call
    // go through the same check.
    ProvisionChecks.checkNotNullFromProvides(api);
    return api;
  }
}
