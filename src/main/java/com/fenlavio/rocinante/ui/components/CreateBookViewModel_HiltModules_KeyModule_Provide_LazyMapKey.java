package com.fenlavio.rocinante.ui.components;

/**
 * Keeps the fully qualified CreateBookViewModel class name as a string, beside an unassigned
 * static field declared with that type.
 */
public final class CreateBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    static CreateBookViewModel keepFieldType;
    public static String lazyClassKeyName = "com.fenlavio.rocinante.ui.components.CreateBookViewModel";

}
