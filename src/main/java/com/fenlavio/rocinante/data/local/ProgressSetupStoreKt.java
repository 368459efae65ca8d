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
 * DataStore delegato per le preferenze delle pagine degli ebook ("ebook_pages_prefs"),
 * esposto come estensione di android.content.Context.
 */
public final class ProgressSetupStoreKt {
    /**
     * Holds the property reference given to the delegate. Index 0 must stay the
     * progressSetupDataStore entry, because the getter reads it.
     */
    static final KProperty[] $$delegatedProperties;
    private static final ReadOnlyProperty progressSetupDataStore$delegate;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(ProgressSetupStoreKt.class,
                "progressSetupDataStore",
                "getProgressSetupDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        Reflection.factory.getClass();
        $$delegatedProperties = new KProperty[]{propertyReference};
        // This is the preferences file name. Renaming it starts from an empty store, and it must
        // stay different from "settings_prefs".
        progressSetupDataStore$delegate = DataStoreDelegates.preferencesDataStore("ebook_pages_prefs");
    }

    /**
     * Every call goes through the one static delegate, so all callers share the same DataStore.
     */
    static final DataStore getProgressSetupDataStore(Context context) {
        ReadOnlyProperty delegate = progressSetupDataStore$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((PreferenceDataStoreDelegate) delegate).getValue(context, property);
    }
}
