/*
 * Holds the same qualified SettingsViewModel name, with a SettingsViewModel-typed field not set in
 * this class.
 */
package com.fenlavio.rocinante.ui.screens.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static SettingsViewModel keepFieldType;

    public static String lazyClassKeyName = "com.fenlavio.rocinante.ui.screens.settings.SettingsViewModel";
}
