/*
 * Exposes KeyModule's constant true through one shared instance whose get boxes the value as a
 * Boolean.
 */
package com.fenlavio.rocinante.ui.screens.home;

import unnamed.pq2;

public final class FollowListViewModel_HiltModules_KeyModule_ProvideFactory implements pq2 {
   public static FollowListViewModel_HiltModules_KeyModule_ProvideFactory create() {
      return FollowListViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
   }

   public static boolean provide() {
      return FollowListViewModel_HiltModules.KeyModule.provide();
   }

   @Override
   public Boolean get() {
      return Boolean.valueOf(provide());
   }

   /**
    * INSTANCE is created on the first use of InstanceHolder. JVM class initialization makes sure
    * that creation happens only once across threads.
    */
   public static final class InstanceHolder {
      static final FollowListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowListViewModel_HiltModules_KeyModule_ProvideFactory();

      private InstanceHolder() {
      }
   }
}
