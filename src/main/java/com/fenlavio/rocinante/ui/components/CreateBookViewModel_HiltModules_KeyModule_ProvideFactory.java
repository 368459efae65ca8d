package com.fenlavio.rocinante.ui.components;

import unnamed.pq2;

/**
 * Supplies the boolean from CreateBookViewModel_HiltModules.KeyModule.provide(): create() hands
 * out one shared instance from a nested holder class, and get() returns that value boxed as a
 * Boolean on each call.
 */
public final class CreateBookViewModel_HiltModules_KeyModule_ProvideFactory implements pq2 {

    public static final class InstanceHolder {
        static final CreateBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateBookViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static CreateBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CreateBookViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // provide() returns true here, so Boolean.valueOf gives the cached Boolean.TRUE rather
        // than a new object.
        return Boolean.valueOf(provide());
    }
}
