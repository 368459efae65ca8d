/*
 * Casts its argument to PopUpToOptions and forwards it to popUpToRootInclusive$lambda$8, returning
 * that result.
 */
package com.fenlavio.rocinante;

import unnamed.PopUpToOptions;
import unnamed.UnaryFunction;

public final class RocinanteAppAdapter implements UnaryFunction {
    @Override
    public final Object invoke(Object options) {
        return MainActivityKt$RocinanteApp$7$1$1.popUpToRootInclusive$lambda$8((PopUpToOptions) options);
    }
}
