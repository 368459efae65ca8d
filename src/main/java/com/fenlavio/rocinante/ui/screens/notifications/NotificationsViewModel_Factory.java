/*
 * Builds NotificationsViewModel instances from stored API, session storage and context providers.
 * get() reads all three, casts them, and hands them to newInstance. Instances come only through
 * create.
 */
package com.fenlavio.rocinante.ui.screens.notifications;

import android.content.Context;

import com.fenlavio.rocinante.data.api.BookWyrmApi;
import com.fenlavio.rocinante.data.local.SessionStorage;

import unnamed.Provider;

public final class NotificationsViewModel_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider sessionStorageProvider;

  private final Provider contextProvider;

  private NotificationsViewModel_Factory(Provider apiProvider,
      Provider sessionStorageProvider, Provider contextProvider) {
    this.apiProvider = apiProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Arguments are evaluated left to right, so the API provider is read first; a mistyped value
   * fails with ClassCastException.
   */
  @Override
  public NotificationsViewModel get() {
    return newInstance((BookWyrmApi) apiProvider.get(), (SessionStorage) sessionStorageProvider.get(),
        (Context) contextProvider.get());
  }

  /**
   * Stores the providers without reading any of them.
   */
  public static NotificationsViewModel_Factory create(Provider apiProvider,
      Provider sessionStorageProvider, Provider contextProvider) {
    return new NotificationsViewModel_Factory(apiProvider, sessionStorageProvider, contextProvider);
  }

  /**
   * Builds the view model directly from supplied dependencies, bypassing the providers.
   */
  public static NotificationsViewModel newInstance(BookWyrmApi api, SessionStorage sessionStorage,
      Context context) {
    return new NotificationsViewModel(api, sessionStorage, context);
  }
}
