/*
 * Lists the two directions a follow list can show, and keeps them in one entries list built once
 * at class load.
 */
package com.fenlavio.rocinante.ui.screens.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FollowListDirection {
   FOLLOWERS,
   FOLLOWING;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
