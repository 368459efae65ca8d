/*
 * Holds two nested classes that cannot be instantiated: one abstract method maps a
 * SessionViewModel to ViewModel, and a provider returns true on every call.
 */
package com.fenlavio.rocinante.ui.screens.login;

import unnamed.ViewModel;

public final class SessionViewModel_HiltModules {
  private SessionViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SessionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
