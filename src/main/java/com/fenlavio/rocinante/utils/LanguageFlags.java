/*
 * Maps a free-text language name to a short display string held in a fixed table, matching without
 * regard to case after trimming. The table is filled once when the class loads and is read only by
 * flagFor, so lookups need no setup. English words such as "danish" and other spellings such as
 * "dansk" map to the same value, and a name missing from the table yields null.
 */
package com.fenlavio.rocinante.utils;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class LanguageFlags {
    public static final int $stable = 8;
    public static final LanguageFlags INSTANCE = new LanguageFlags();
    /**
     * flagFor lowercases and trims its input before the lookup, so a key added here with an
     * uppercase letter or surrounding spaces could never be found.
     */
    private static final Map<String, String> MAP;

    static {
        // Plain-ASCII keys such as "francais", "espanol" and "turkce" sit beside keys written with
        // escapes. Multi-word keys such as "bahasa indonesia" and "tieng viet" keep their single
        // inner space, which flagFor's trim leaves untouched, so the input must match that
        // spacing.
        Pair[] pairs = {new Pair("english", "\ud83c\uddec\ud83c\udde7"), new Pair("danish", "\ud83c\udde9\ud83c\uddf0"), new Pair("dansk", "\ud83c\udde9\ud83c\uddf0"), new Pair("swedish", "\ud83c\uddf8\ud83c\uddea"), new Pair("svenska", "\ud83c\uddf8\ud83c\uddea"), new Pair("norwegian", "\ud83c\uddf3\ud83c\uddf4"), new Pair("norsk", "\ud83c\uddf3\ud83c\uddf4"), new Pair("finnish", "\ud83c\uddeb\ud83c\uddee"), new Pair("suomi", "\ud83c\uddeb\ud83c\uddee"), new Pair("estonian", "\ud83c\uddea\ud83c\uddea"), new Pair("eesti", "\ud83c\uddea\ud83c\uddea"), new Pair("latvian", "\ud83c\uddf1\ud83c\uddfb"), new Pair("latvie\u0161u", "\ud83c\uddf1\ud83c\uddfb"), new Pair("latviesu", "\ud83c\uddf1\ud83c\uddfb"), new Pair("lithuanian", "\ud83c\uddf1\ud83c\uddf9"), new Pair("lietuvi\u0173", "\ud83c\uddf1\ud83c\uddf9"), new Pair("lietuviu", "\ud83c\uddf1\ud83c\uddf9"), new Pair("esperanto", "\ud83d\udfe2"), new Pair("german", "\ud83c\udde9\ud83c\uddea"), new Pair("deutsch", "\ud83c\udde9\ud83c\uddea"), new Pair("french", "\ud83c\uddeb\ud83c\uddf7"), new Pair("fran\u00E7ais", "\ud83c\uddeb\ud83c\uddf7"), new Pair("francais", "\ud83c\uddeb\ud83c\uddf7"), new Pair("spanish", "\ud83c\uddea\ud83c\uddf8"), new Pair("espa\u00F1ol", "\ud83c\uddea\ud83c\uddf8"), new Pair("espanol", "\ud83c\uddea\ud83c\uddf8"), new Pair("italian", "\ud83c\uddee\ud83c\uddf9"), new Pair("italiano", "\ud83c\uddee\ud83c\uddf9"), new Pair("dutch", "\ud83c\uddf3\ud83c\uddf1"), new Pair("nederlands", "\ud83c\uddf3\ud83c\uddf1"), new Pair("portuguese", "\ud83c\uddf5\ud83c\uddf9"), new Pair("portugu\u00EAs", "\ud83c\uddf5\ud83c\uddf9"), new Pair("portugues", "\ud83c\uddf5\ud83c\uddf9"), new Pair("polish", "\ud83c\uddf5\ud83c\uddf1"), new Pair("polski", "\ud83c\uddf5\ud83c\uddf1"), new Pair("czech", "\ud83c\udde8\ud83c\uddff"), new Pair("\u010De\u0161tina", "\ud83c\udde8\ud83c\uddff"), new Pair("cestina", "\ud83c\udde8\ud83c\uddff"), new Pair("slovak", "\ud83c\uddf8\ud83c\uddf0"), new Pair("sloven\u010Dina", "\ud83c\uddf8\ud83c\uddf0"), new Pair("slovencina", "\ud83c\uddf8\ud83c\uddf0"), new Pair("slovenian", "\ud83c\uddf8\ud83c\uddee"), new Pair("sloven\u0161\u010Dina", "\ud83c\uddf8\ud83c\uddee"), new Pair("slovenscina", "\ud83c\uddf8\ud83c\uddee"), new Pair("croatian", "\ud83c\udded\ud83c\uddf7"), new Pair("hrvatski", "\ud83c\udded\ud83c\uddf7"), new Pair("serbian", "\ud83c\uddf7\ud83c\uddf8"), new Pair("srpski", "\ud83c\uddf7\ud83c\uddf8"), new Pair("\u0441\u0440\u043F\u0441\u043A\u0438", "\ud83c\uddf7\ud83c\uddf8"), new Pair("bulgarian", "\ud83c\udde7\ud83c\uddec"), new Pair("\u0431\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438", "\ud83c\udde7\ud83c\uddec"), new Pair("greek", "\ud83c\uddec\ud83c\uddf7"), new Pair("\u03B5\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC", "\ud83c\uddec\ud83c\uddf7"), new Pair("romanian", "\ud83c\uddf7\ud83c\uddf4"), new Pair("rom\u00E2n\u0103", "\ud83c\uddf7\ud83c\uddf4"), new Pair("romana", "\ud83c\uddf7\ud83c\uddf4"), new Pair("ukrainian", "\ud83c\uddfa\ud83c\udde6"), new Pair("\u0443\u043A\u0440\u0430\u0457\u043D\u0441\u044C\u043A\u0430", "\ud83c\uddfa\ud83c\udde6"), new Pair("russian", "\ud83c\uddf7\ud83c\uddfa"), new Pair("\u0440\u0443\u0441\u0441\u043A\u0438\u0439", "\ud83c\uddf7\ud83c\uddfa"), new Pair("icelandic", "\ud83c\uddee\ud83c\uddf8"), new Pair("\u00EDslenska", "\ud83c\uddee\ud83c\uddf8"), new Pair("hungarian", "\ud83c\udded\ud83c\uddfa"), new Pair("magyar", "\ud83c\udded\ud83c\uddfa"), new Pair("turkish", "\ud83c\uddf9\ud83c\uddf7"), new Pair("t\u00FCrk\u00E7e", "\ud83c\uddf9\ud83c\uddf7"), new Pair("turkce", "\ud83c\uddf9\ud83c\uddf7"), new Pair("hebrew", "\ud83c\uddee\ud83c\uddf1"), new Pair("\u05E2\u05D1\u05E8\u05D9\u05EA", "\ud83c\uddee\ud83c\uddf1"), new Pair("japanese", "\ud83c\uddef\ud83c\uddf5"), new Pair("\u65E5\u672C\u8A9E", "\ud83c\uddef\ud83c\uddf5"), new Pair("chinese", "\ud83c\udde8\ud83c\uddf3"), new Pair("\u4E2D\u6587", "\ud83c\udde8\ud83c\uddf3"), new Pair("korean", "\ud83c\uddf0\ud83c\uddf7"), new Pair("\uD55C\uAD6D\uC5B4", "\ud83c\uddf0\ud83c\uddf7"), new Pair("vietnamese", "\ud83c\uddfb\ud83c\uddf3"), new Pair("ti\u1EBFng vi\u1EC7t", "\ud83c\uddfb\ud83c\uddf3"), new Pair("tieng viet", "\ud83c\uddfb\ud83c\uddf3"), new Pair("thai", "\ud83c\uddf9\ud83c\udded"), new Pair("\u0E44\u0E17\u0E22", "\ud83c\uddf9\ud83c\udded"), new Pair("indonesian", "\ud83c\uddee\ud83c\udde9"), new Pair("bahasa indonesia", "\ud83c\uddee\ud83c\udde9"), new Pair("arabic", "\ud83c\uddf8\ud83c\udde6"), new Pair("\u0627\u0644\u0639\u0631\u0628\u064A\u0629", "\ud83c\uddf8\ud83c\udde6"), new Pair("hindi", "\ud83c\uddee\ud83c\uddf3"), new Pair("\u0939\u093F\u0928\u094D\u0926\u0940", "\ud83c\uddee\ud83c\uddf3")};
        // toMap keeps the last value for a repeated key, so a duplicate key added later in the
        // array silently replaces the earlier entry.
        MAP = MapsKt.toMap(pairs);
    }

    private LanguageFlags() {
    }

    public final String flagFor(String language) {
        // Null, empty or blank input returns null without touching the map. Otherwise " English "
        // finds the "english" entry, while "en" or "English (UK)" find nothing and also return
        // null, since matching is exact. Lowercasing with Locale.ROOT gives the same key whatever
        // the device language.
        return language == null || StringsKt.isBlank(language) ? null : MAP.get(StringsKt.trim(language).toString().toLowerCase(Locale.ROOT));
    }
}
