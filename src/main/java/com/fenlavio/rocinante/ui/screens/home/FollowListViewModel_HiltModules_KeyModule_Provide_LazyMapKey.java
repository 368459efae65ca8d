/*
 * Holds FollowListViewModel's fully qualified name as a string, so renaming or moving that class
 * means updating it.
 */
package com.fenlavio.rocinante.ui.screens.home;

public final class FollowListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   static FollowListViewModel keepFieldType;
   public static String lazyClassKeyName;

   static {
      lazyClassKeyName = "com.fenlavio.rocinante.ui.screens.home.FollowListViewModel";
   }
}
