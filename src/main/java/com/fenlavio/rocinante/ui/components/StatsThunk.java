/*
 * Stores a click action, a stats entry and a selector so that one no-argument function can fire
 * either the format or the language click handler with its captured entry.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.utils.ReadingStats;

import unnamed.o61;
import unnamed.z61;

// Passes a format or language entry to its callback, picked by selector.
public final class StatsThunk implements o61 {
   public final int selector;
   public final z61 action;
   public final Object item;

   public StatsThunk(z61 action, Object item, int selector) {
      this.selector = selector;
      this.action = action;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      // Selector 0 expects a FormatCount item and any other selector expects a LanguageCount,
      // otherwise the cast throws.
      switch(this.selector) {
      case 0:
         return ReadingStatsCardKt$FormatsCard$3.onFormatClick(this.action, (ReadingStats.FormatCount)this.item);
      default:
         return ReadingStatsCardKt$LanguagesCard$3.onLanguageClick(this.action, (ReadingStats.LanguageCount)this.item);
      }
   }
}
