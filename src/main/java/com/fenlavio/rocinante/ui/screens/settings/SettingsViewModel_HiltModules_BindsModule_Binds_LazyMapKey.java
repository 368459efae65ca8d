/*
 * Publishes SettingsViewModel's fully qualified class name as a string; keepFieldType only
 * references the type.
 */
package com.fenlavio.rocinante.ui.screens.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static SettingsViewModel keepFieldType;

    public static String lazyClassKeyName = "com.fenlavio.rocinante.ui.screens.settings.SettingsViewModel";
}
