package com.fenlavio.rocinante.ui.screens.home;

import java.util.List;

import unnamed.l42;
import unnamed.z61;

// Hands a loaded list to the home screen or the profile tab, picked by selector.
public final class ListFunction implements z61 {
   public final int selector;
   public final l42 callback;

   /**
    * Argument order is callback then selector.
    */
   public ListFunction(l42 callback, int selector) {
      this.selector = selector;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object p1) {
      switch(this.selector) {
      case 0:
         return HomeScreenKt$HomeScreen$7$4$4$6$1$1.onListLoaded(this.callback, (List)p1);
      // Any selector other than 0 goes to the profile tab; p1 must be a List.
      default:
         return HomeScreenKt$ProfileTab$openBook$1$1$1.onListLoaded(this.callback, (List)p1);
      }
   }
}
