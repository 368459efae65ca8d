/*
 * Bundles a selector with one stats entry so that one two-argument function class serves both the
 * formats card and the languages card. It passes the composer and the change value straight
 * through.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.utils.ReadingStats;

import unnamed.a70;
import unnamed.d71;

// Renders the content of a format or language entry, picked by selector.
public final class StatsBiFunction implements d71 {
   public final int selector;
   public final Object item;

   public StatsBiFunction(int selector, Object item) {
      this.selector = selector;
      this.item = item;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only selector 0 picks the format path. Every other value casts item to LanguageCount.
      switch(this.selector) {
      case 0:
         return ReadingStatsCardKt$FormatsCard$3.formatItemContent((ReadingStats.FormatCount)this.item, (a70)composer, (Integer)changed);
      default:
         return ReadingStatsCardKt$LanguagesCard$3.languageItemContent((ReadingStats.LanguageCount)this.item, (a70)composer, (Integer)changed);
      }
   }
}
