/*
 * Exposes the app settings as one Preferences DataStore named "settings_prefs", reached through
 * getSettingsDataStore(Context). The delegate is built once in the static initializer. When
 * getSettingsDataStore passes it the context and the property reference, it creates the store on
 * first use and returns that same instance on later calls.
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

public final class SettingsPreferencesKt {
    static final KProperty[] $$delegatedProperties;
    private static final ReadOnlyProperty settingsDataStore$delegate;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(SettingsPreferencesKt.class,
                "settingsDataStore",
                "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        $$delegatedProperties = new KProperty[]{Reflection.property1(propertyReference)};
        // The library allows only one active DataStore per file, so this name must differ from
        // every other delegate's. The empty migration list means nothing is imported into the
        // store.
        settingsDataStore$delegate = PreferenceDataStoreDelegateKt.preferencesDataStore("settings_prefs", null,
                context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    static final DataStore<Preferences> getSettingsDataStore(Context context) {
        ReadOnlyProperty delegate = settingsDataStore$delegate;
        KProperty property = $$delegatedProperties[0];
        return (DataStore<Preferences>) delegate.getValue(context, property);
    }
}
