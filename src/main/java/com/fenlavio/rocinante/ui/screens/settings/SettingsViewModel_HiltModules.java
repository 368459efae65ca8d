/*
 * Groups two nested holders for SettingsViewModel: BindsModule declares an abstract binds from
 * SettingsViewModel to ViewModel, and KeyModule.provide always returns true; every constructor is
 * private.
 */
package com.fenlavio.rocinante.ui.screens.settings;

import unnamed.ViewModel;

public final class SettingsViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SettingsViewModel settingsViewModel);
    }

    private SettingsViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
