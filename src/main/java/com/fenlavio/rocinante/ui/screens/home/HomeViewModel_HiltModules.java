/*
 * Groups two holders for HomeViewModel: one declares an abstract binding of the view model as an
 * iv3, and the other has a method that always returns true.
 */
package com.fenlavio.rocinante.ui.screens.home;

import unnamed.iv3;

public final class HomeViewModel_HiltModules {
   private HomeViewModel_HiltModules() {
   }

   public abstract static class BindsModule {
      private BindsModule() {
      }

      public abstract iv3 binds(HomeViewModel viewModel);
   }

   public static final class KeyModule {
      private KeyModule() {
      }

      public static boolean provide() {
         return true;
      }
   }
}
