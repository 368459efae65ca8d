/*
 * Groups two nested holders for CreateBookViewModel: an abstract BindsModule whose binds method
 * takes the view model and returns it as iv3, and KeyModule, whose provide always returns true.
 * All three classes have private constructors, so none is instantiated from outside.
 */
package com.fenlavio.rocinante.ui.components;

import unnamed.iv3;

public final class CreateBookViewModel_HiltModules {

    public abstract static class BindsModule {
        public abstract iv3 binds(CreateBookViewModel vm);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    private CreateBookViewModel_HiltModules() {
    }
}
