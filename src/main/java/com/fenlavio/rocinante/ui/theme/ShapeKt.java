package com.fenlavio.rocinante.ui.theme;

import unnamed.CornerSizes;
import unnamed.ShapeSet;

/**
 * One ShapeSet, built at class load and shared by every caller of getShapes.
 */
public final class ShapeKt {
    // Small, medium and large corners; the remaining sizes keep their defaults.
    private static final ShapeSet Shapes = new ShapeSet(CornerSizes.rounded(8.0F), CornerSizes.rounded(16.0F), CornerSizes.rounded(24.0F), 17);
    
    public static final ShapeSet getShapes() {
        return Shapes;
    }
}
