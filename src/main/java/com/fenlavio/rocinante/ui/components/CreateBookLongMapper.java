/*
 * Casts the incoming value to Long and returns what mapLong in
 * CreateBookDialogKt$CreateBookDialog$2$1 produces for it.
 */
package com.fenlavio.rocinante.ui.components;

import unnamed.z61;

public final class CreateBookLongMapper implements z61 {
   @Override
   public final Object invoke(Object value) {
      return CreateBookDialogKt$CreateBookDialog$2$1.mapLong((Long)value);
   }
}
