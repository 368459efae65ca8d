/*
 * Builds SessionViewModel instances from three stored providers. Each get() call reads the session
 * storage, context and user repository providers, casts their values, and passes them to
 * newInstance. create must run first, since the constructor is private.
 */
package com.fenlavio.rocinante.ui.screens.login;

import android.content.Context;

import com.fenlavio.rocinante.data.local.SessionStorage;
import com.fenlavio.rocinante.data.repository.UserRepository;

import unnamed.Provider;

public final class SessionViewModel_Factory implements Provider {
  private final Provider sessionStorageProvider;

  private final Provider appContextProvider;

  private final Provider userRepositoryProvider;

  private SessionViewModel_Factory(Provider sessionStorageProvider,
      Provider appContextProvider, Provider userRepositoryProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
    this.appContextProvider = appContextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are read in constructor order. A
   * provider that yields the wrong type fails here with ClassCastException.
   */
  @Override
  public SessionViewModel get() {
    return newInstance((SessionStorage) sessionStorageProvider.get(), (Context) appContextProvider.get(),
        (UserRepository) userRepositoryProvider.get());
  }

  /**
   * Only stores the providers; none of them is read until get() is called.
   */
  public static SessionViewModel_Factory create(Provider sessionStorageProvider,
      Provider appContextProvider, Provider userRepositoryProvider) {
    return new SessionViewModel_Factory(sessionStorageProvider, appContextProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already holds, without going
   * through any provider.
   */
  public static SessionViewModel newInstance(SessionStorage sessionStorage, Context appContext,
      UserRepository userRepository) {
    return new SessionViewModel(sessionStorage, appContext, userRepository);
  }
}
