/*
 * Stores the fully qualified SessionViewModel class name in a static string, assigned once when
 * the class initializes.
 */
package com.fenlavio.rocinante.ui.screens.login;

public final class SessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "com.fenlavio.rocinante.ui.screens.login.SessionViewModel"; 
  }
  static SessionViewModel keepFieldType;
}
