package com.fenlavio.rocinante.ui.theme;

import androidx.compose.material3.ShapeDefaults;
import androidx.compose.material3.Shapes;

/**
 * One Shapes instance, built at class load and shared by every caller of getShapes.
 */
public final class ShapeKt {
    // Small, medium and large corners; the remaining sizes keep their defaults.
    private static final Shapes Shapes = new Shapes(ShapeDefaults.INSTANCE.getExtraSmall(), ThemeKt.rounded(8.0F), ThemeKt.rounded(16.0F), ThemeKt.rounded(24.0F), ShapeDefaults.INSTANCE.getExtraLarge());
    
    public static final Shapes getShapes() {
        return Shapes;
    }
}
