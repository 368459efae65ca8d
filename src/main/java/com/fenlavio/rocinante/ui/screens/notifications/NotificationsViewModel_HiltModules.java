/*
 * Groups two classes that cannot be instantiated: an abstract method mapping a
 * NotificationsViewModel to ViewModel, and a provider whose provide() returns true on every call.
 */
package com.fenlavio.rocinante.ui.screens.notifications;

import unnamed.ViewModel;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
