package com.fenlavio.rocinante.ui.components;

import unnamed.d71;
import unnamed.dc2;
import unnamed.pm2;
import unnamed.z61;

// Forwards a drag event to the section row or the shelf row handler, picked by selector.
public final class SwitchBiFunction implements d71 {
   public final int selector;
   public final z61 action;

   /**
    * Argument order is action then selector, the reverse of SwitchThunk's constructor.
    */
   public SwitchBiFunction(z61 action, int selector) {
      this.selector = selector;
      this.action = action;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.selector) {
      case 0:
         // Both arguments are cast unchecked, so a wrong type throws ClassCastException here.
         return ProfileLayoutDialogKt$SectionRow$2$1$2$1.onDrag(this.action, (pm2)p1, (dc2)p2);
      // Every selector except 0 goes to the shelf row handler.
      default:
         return ShelfLayoutDialogKt$ShelfRow$2$1$2$1.onDrag(this.action, (pm2)p1, (dc2)p2);
      }
   }
}
