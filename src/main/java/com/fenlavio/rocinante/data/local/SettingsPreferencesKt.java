package com.fenlavio.rocinante.data.local;

import android.content.Context;

import unnamed.DataStore;
import unnamed.DataStoreDelegates;
import unnamed.KProperty;
import unnamed.PreferenceDataStoreDelegate;
import unnamed.PropertyReference1Impl;
import unnamed.ReadOnlyProperty;
import unnamed.Reflection;

/**
 * Exposes the DataStore backing "settings_prefs" as a Context extension. All settings reads and
 * writes go through getSettingsDataStore.
 */
public final class SettingsPreferencesKt {
    static final KProperty[] $$delegatedProperties;
    private static final ReadOnlyProperty settingsDataStore$delegate;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(SettingsPreferencesKt.class,
                "settingsDataStore",
                "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        Reflection.factory.getClass();
        $$delegatedProperties = new KProperty[]{propertyReference};
        // Renaming this file name leaves previously saved settings behind in the old file.
        settingsDataStore$delegate = DataStoreDelegates.preferencesDataStore("settings_prefs");
    }

    static final DataStore getSettingsDataStore(Context context) {
        ReadOnlyProperty delegate = settingsDataStore$delegate;
        // The array has a single entry, so index 0 must match this property.
        KProperty property = $$delegatedProperties[0];
        return ((PreferenceDataStoreDelegate) delegate).getValue(context, property);
    }
}
