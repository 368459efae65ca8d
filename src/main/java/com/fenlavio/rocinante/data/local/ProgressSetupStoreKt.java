/*
 * Provides the single Preferences DataStore named "ebook_pages_prefs" through a static accessor
 * that takes a Context. The static initializer builds a property reference and a
 * preferencesDataStore delegate once, when the class loads. getProgressSetupDataStore then passes
 * the context and that reference to the delegate, which creates the store on first access and
 * returns the same instance on every later call.
 */
package com.fenlavio.rocinante.data.local;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * DataStore delegato per le preferenze delle pagine degli ebook ("ebook_pages_prefs"),
 * esposto come estensione di android.content.Context.
 */
public final class ProgressSetupStoreKt {
    static final KProperty[] $$delegatedProperties;
    private static final ReadOnlyProperty progressSetupDataStore$delegate;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(ProgressSetupStoreKt.class,
                "progressSetupDataStore",
                "getProgressSetupDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        $$delegatedProperties = new KProperty[]{Reflection.property1(propertyReference)};
        // No corruption handler is passed, and the migrations lambda returns an empty list, so no
        // older data is carried over. File work runs on the IO dispatcher, and the SupervisorJob
        // keeps one failing child coroutine from cancelling the whole scope.
        progressSetupDataStore$delegate = PreferenceDataStoreDelegateKt.preferencesDataStore("ebook_pages_prefs", null,
                context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    static final DataStore<Preferences> getProgressSetupDataStore(Context context) {
        ReadOnlyProperty delegate = progressSetupDataStore$delegate;
        KProperty property = $$delegatedProperties[0];
        return (DataStore<Preferences>) delegate.getValue(context, property);
    }
}
