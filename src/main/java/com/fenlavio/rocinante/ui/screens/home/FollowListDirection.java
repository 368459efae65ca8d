package com.fenlavio.rocinante.ui.screens.home;

import unnamed.iu0;
import unnamed.l04;

public enum FollowListDirection {
   FOLLOWERS,
   FOLLOWING;

   /**
    * Built once from values(), so getEntries always returns the same object.
    */
   private static final iu0 $ENTRIES = l04.v(values());

   public static iu0 getEntries() {
      return $ENTRIES;
   }
}
