/*
 * Wraps a drag callback with a selector that routes it to the drag-end or drag-cancel handler of a
 * profile section row or a shelf row.
 */
package com.fenlavio.rocinante.ui.components;

import unnamed.o61;

// Runs one of the drag callbacks of a layout dialog row, picked by selector.
public final class SwitchThunk implements o61 {
   public final int selector;
   public final o61 action;

   public SwitchThunk(int selector, o61 action) {
      this.selector = selector;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // Values 0 and 1 serve section rows, while 2 and any other value serve shelf rows.
      switch(this.selector) {
      case 0:
         return ProfileLayoutDialogKt$SectionRow$2$1$2$1.onDragEnd(this.action);
      case 1:
         return ProfileLayoutDialogKt$SectionRow$2$1$2$1.onDragCancel(this.action);
      case 2:
         return ShelfLayoutDialogKt$ShelfRow$2$1$2$1.onDragEnd(this.action);
      default:
         return ShelfLayoutDialogKt$ShelfRow$2$1$2$1.onDragCancel(this.action);
      }
   }
}
