/*
 * Holds HomeViewModel's fully qualified class name as a string, which must be kept in step with
 * that class.
 */
package com.fenlavio.rocinante.ui.screens.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   static HomeViewModel keepFieldType;
   public static String lazyClassKeyName;

   static {
      lazyClassKeyName = "com.fenlavio.rocinante.ui.screens.home.HomeViewModel";
   }
}
