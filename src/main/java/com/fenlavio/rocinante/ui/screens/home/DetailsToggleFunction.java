/*
 * Captures two values and a selector so that one two-argument function can pass fetched book
 * details and a Boolean flag to the home screen's handler or the profile tab's handler.
 */
package com.fenlavio.rocinante.ui.screens.home;

import com.fenlavio.rocinante.data.model.BookWyrmBookDetails;

import unnamed.d71;
import unnamed.l42;

// Hands loaded book details to the home screen or the profile tab, picked by selector.
public final class DetailsToggleFunction implements d71 {
   public final int selector;
   public final l42 primary;
   public final l42 secondary;

   public DetailsToggleFunction(int selector, l42 primary, l42 secondary) {
      this.selector = selector;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke(Object details, Object flag) {
      // Only 0 picks the home screen. Both handlers take primary before secondary.
      switch(this.selector) {
      case 0:
         return HomeScreenKt$HomeScreen$7$4$4$6$1$1.onBookDetails(this.primary, this.secondary, (BookWyrmBookDetails)details, (Boolean)flag);
      default:
         return HomeScreenKt$ProfileTab$openBook$1$1$1.onBookDetails(this.primary, this.secondary, (BookWyrmBookDetails)details, (Boolean)flag);
      }
   }
}
