/*
 * Turns the several JSON shapes of a profile icon into one ProfileIcon. A plain value becomes the
 * URL itself. An object yields its "url" field or, failing that, its "href" field. An array is
 * reduced to its first element, which is read by the same rules. JSON null, an empty array, or a
 * first element that is neither object nor primitive gives null instead of an icon.
 */
package com.fenlavio.rocinante.data.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import kotlin.collections.CollectionsKt;

/**
 * Custom Deserializer per l'elemento 'icon'.
 * Questo deserializer gestisce i casi in cui l'API ritorna:
 * - Una stringa (URL diretto)
 * - Un array, di cui si usa il primo elemento (oggetto o stringa)
 * - Un oggetto con campo 'url' oppure 'href'
 */
public final class ProfileIconDeserializer implements JsonDeserializer<ProfileIcon> {
    public static final int $stable = 0;

    @Override
    public ProfileIcon deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement urlElement = jsonObject.get("url");
            String url = urlElement != null ? urlElement.getAsString() : null;
            if (url == null) {
                JsonElement hrefElement = jsonObject.get("href");
                url = hrefElement != null ? hrefElement.getAsString() : null;
            }
            // An object with neither field still yields a ProfileIcon, holding a null URL, rather
            // than null.
            return new ProfileIcon(url);
        }
        if (json.isJsonPrimitive()) {
            // Numbers and booleans are primitives too and come back in string form; for example,
            // 42 gives "42".
            return new ProfileIcon(json.getAsString());
        }
        if (json.isJsonArray()) {
            JsonArray jsonArray = json.getAsJsonArray();
            // For example, [{"href":"x"}, "y"] gives ProfileIcon("x"), and later elements are
            // ignored.
            JsonElement source = CollectionsKt.firstOrNull(jsonArray);
            if (source == null) return null;
            if (source.isJsonObject()) {
                JsonObject sourceObject = source.getAsJsonObject();
                JsonElement urlElement = sourceObject.get("url");
                String url = urlElement != null ? urlElement.getAsString() : null;
                if (url == null) {
                    JsonElement hrefElement = source.getAsJsonObject().get("href");
                    url = hrefElement != null ? hrefElement.getAsString() : null;
                }
                return new ProfileIcon(url);
            }
            if (source.isJsonPrimitive()) {
                return new ProfileIcon(source.getAsString());
            }
        }
        // Reached when the first array element is itself an array or a JSON null.
        return null;
    }
}
