/*
 * Records the NotificationsViewModel class name as a static string at class initialization, next
 * to a static field of that view model type.
 */
package com.fenlavio.rocinante.ui.screens.notifications;

public final class NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "com.fenlavio.rocinante.ui.screens.notifications.NotificationsViewModel"; 
  }
  static NotificationsViewModel keepFieldType;
}
