/*
 * Supplies CreateBookViewModel instances: create() returns one shared factory held in a nested
 * holder class, and get() builds a fresh view model on every call through newInstance().
 */
package com.fenlavio.rocinante.ui.components;

import unnamed.pq2;

public final class CreateBookViewModel_Factory implements pq2 {

    /**
     * The JVM initializes this holder when create() first reads INSTANCE, so the single factory is
     * built at that point and reused afterwards.
     */
    public static final class InstanceHolder {
        static final CreateBookViewModel_Factory INSTANCE = new CreateBookViewModel_Factory();

        private InstanceHolder() {
        }
    }

    public static CreateBookViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CreateBookViewModel newInstance() {
        return new CreateBookViewModel();
    }

    @Override
    public CreateBookViewModel get() {
        return newInstance();
    }
}
