/*
 * Sends a row value to one of two row actions. The stored mode picks the handler, and the stored
 * sectionAction is passed to it together with the row cast to dc2.
 */
package com.fenlavio.rocinante.ui.components;

import unnamed.dc2;
import unnamed.o61;
import unnamed.z61;

public final class RowSelectorFunction implements z61 {
   public final int mode;
   public final o61 sectionAction;

   public RowSelectorFunction(int mode, o61 sectionAction) {
      this.mode = mode;
      this.sectionAction = sectionAction;
   }

   @Override
   public final Object invoke(Object value) {
      int mode = this.mode;
      o61 sectionAction = this.sectionAction;
      // A value that is not a dc2 fails here with ClassCastException before either handler runs.
      dc2 row = (dc2)value;
      // Mode 0 serves profile section rows, any other mode shelf rows.
      switch (mode) {
         case 0:
            return ProfileLayoutDialogKt$SectionRow$2$1$2$1.runSectionRowAction(sectionAction, row);
         default:
            return ShelfLayoutDialogKt$ShelfRow$2$1$2$1.runShelfRowAction(sectionAction, row);
      }
   }
}
