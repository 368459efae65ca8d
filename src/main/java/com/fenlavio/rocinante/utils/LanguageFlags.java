package com.fenlavio.rocinante.utils;

import java.util.Locale;
import java.util.Map;

import unnamed.MapFactory;
import unnamed.StringExtensions;
import unnamed.StringPair;

/**
 * Maps a language name to a flag string. Names can be in English, in the native script, or spelled
 * without diacritics, and several keys share one value.
 */
public final class LanguageFlags {
    public static final int $stable = 8;
    public static final LanguageFlags INSTANCE = new LanguageFlags();
    private static final Map<String, String> MAP;

    static {
        // Keys must be lower case with no outer spaces, because flagFor trims and lower-cases
        // before the lookup; a key with a capital letter could never match. Inner spaces must
        // match exactly: "bahasa  indonesia" with two spaces misses. When adding a language, add
        // its English name, its native name and, if that has diacritics, an unaccented spelling,
        // and keep keys unique.
        StringPair[] pairs = {new StringPair("english", "\ud83c\uddec\ud83c\udde7"), new StringPair("danish", "\ud83c\udde9\ud83c\uddf0"), new StringPair("dansk", "\ud83c\udde9\ud83c\uddf0"), new StringPair("swedish", "\ud83c\uddf8\ud83c\uddea"), new StringPair("svenska", "\ud83c\uddf8\ud83c\uddea"), new StringPair("norwegian", "\ud83c\uddf3\ud83c\uddf4"), new StringPair("norsk", "\ud83c\uddf3\ud83c\uddf4"), new StringPair("finnish", "\ud83c\uddeb\ud83c\uddee"), new StringPair("suomi", "\ud83c\uddeb\ud83c\uddee"), new StringPair("estonian", "\ud83c\uddea\ud83c\uddea"), new StringPair("eesti", "\ud83c\uddea\ud83c\uddea"), new StringPair("latvian", "\ud83c\uddf1\ud83c\uddfb"), new StringPair("latvie\u0161u", "\ud83c\uddf1\ud83c\uddfb"), new StringPair("latviesu", "\ud83c\uddf1\ud83c\uddfb"), new StringPair("lithuanian", "\ud83c\uddf1\ud83c\uddf9"), new StringPair("lietuvi\u0173", "\ud83c\uddf1\ud83c\uddf9"), new StringPair("lietuviu", "\ud83c\uddf1\ud83c\uddf9"), new StringPair("esperanto", "\ud83d\udfe2"), new StringPair("german", "\ud83c\udde9\ud83c\uddea"), new StringPair("deutsch", "\ud83c\udde9\ud83c\uddea"), new StringPair("french", "\ud83c\uddeb\ud83c\uddf7"), new StringPair("fran\u00E7ais", "\ud83c\uddeb\ud83c\uddf7"), new StringPair("francais", "\ud83c\uddeb\ud83c\uddf7"), new StringPair("spanish", "\ud83c\uddea\ud83c\uddf8"), new StringPair("espa\u00F1ol", "\ud83c\uddea\ud83c\uddf8"), new StringPair("espanol", "\ud83c\uddea\ud83c\uddf8"), new StringPair("italian", "\ud83c\uddee\ud83c\uddf9"), new StringPair("italiano", "\ud83c\uddee\ud83c\uddf9"), new StringPair("dutch", "\ud83c\uddf3\ud83c\uddf1"), new StringPair("nederlands", "\ud83c\uddf3\ud83c\uddf1"), new StringPair("portuguese", "\ud83c\uddf5\ud83c\uddf9"), new StringPair("portugu\u00EAs", "\ud83c\uddf5\ud83c\uddf9"), new StringPair("portugues", "\ud83c\uddf5\ud83c\uddf9"), new StringPair("polish", "\ud83c\uddf5\ud83c\uddf1"), new StringPair("polski", "\ud83c\uddf5\ud83c\uddf1"), new StringPair("czech", "\ud83c\udde8\ud83c\uddff"), new StringPair("\u010De\u0161tina", "\ud83c\udde8\ud83c\uddff"), new StringPair("cestina", "\ud83c\udde8\ud83c\uddff"), new StringPair("slovak", "\ud83c\uddf8\ud83c\uddf0"), new StringPair("sloven\u010Dina", "\ud83c\uddf8\ud83c\uddf0"), new StringPair("slovencina", "\ud83c\uddf8\ud83c\uddf0"), new StringPair("slovenian", "\ud83c\uddf8\ud83c\uddee"), new StringPair("sloven\u0161\u010Dina", "\ud83c\uddf8\ud83c\uddee"), new StringPair("slovenscina", "\ud83c\uddf8\ud83c\uddee"), new StringPair("croatian", "\ud83c\udded\ud83c\uddf7"), new StringPair("hrvatski", "\ud83c\udded\ud83c\uddf7"), new StringPair("serbian", "\ud83c\uddf7\ud83c\uddf8"), new StringPair("srpski", "\ud83c\uddf7\ud83c\uddf8"), new StringPair("\u0441\u0440\u043F\u0441\u043A\u0438", "\ud83c\uddf7\ud83c\uddf8"), new StringPair("bulgarian", "\ud83c\udde7\ud83c\uddec"), new StringPair("\u0431\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438", "\ud83c\udde7\ud83c\uddec"), new StringPair("greek", "\ud83c\uddec\ud83c\uddf7"), new StringPair("\u03B5\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC", "\ud83c\uddec\ud83c\uddf7"), new StringPair("romanian", "\ud83c\uddf7\ud83c\uddf4"), new StringPair("rom\u00E2n\u0103", "\ud83c\uddf7\ud83c\uddf4"), new StringPair("romana", "\ud83c\uddf7\ud83c\uddf4"), new StringPair("ukrainian", "\ud83c\uddfa\ud83c\udde6"), new StringPair("\u0443\u043A\u0440\u0430\u0457\u043D\u0441\u044C\u043A\u0430", "\ud83c\uddfa\ud83c\udde6"), new StringPair("russian", "\ud83c\uddf7\ud83c\uddfa"), new StringPair("\u0440\u0443\u0441\u0441\u043A\u0438\u0439", "\ud83c\uddf7\ud83c\uddfa"), new StringPair("icelandic", "\ud83c\uddee\ud83c\uddf8"), new StringPair("\u00EDslenska", "\ud83c\uddee\ud83c\uddf8"), new StringPair("hungarian", "\ud83c\udded\ud83c\uddfa"), new StringPair("magyar", "\ud83c\udded\ud83c\uddfa"), new StringPair("turkish", "\ud83c\uddf9\ud83c\uddf7"), new StringPair("t\u00FCrk\u00E7e", "\ud83c\uddf9\ud83c\uddf7"), new StringPair("turkce", "\ud83c\uddf9\ud83c\uddf7"), new StringPair("hebrew", "\ud83c\uddee\ud83c\uddf1"), new StringPair("\u05E2\u05D1\u05E8\u05D9\u05EA", "\ud83c\uddee\ud83c\uddf1"), new StringPair("japanese", "\ud83c\uddef\ud83c\uddf5"), new StringPair("\u65E5\u672C\u8A9E", "\ud83c\uddef\ud83c\uddf5"), new StringPair("chinese", "\ud83c\udde8\ud83c\uddf3"), new StringPair("\u4E2D\u6587", "\ud83c\udde8\ud83c\uddf3"), new StringPair("korean", "\ud83c\uddf0\ud83c\uddf7"), new StringPair("\uD55C\uAD6D\uC5B4", "\ud83c\uddf0\ud83c\uddf7"), new StringPair("vietnamese", "\ud83c\uddfb\ud83c\uddf3"), new StringPair("ti\u1EBFng vi\u1EC7t", "\ud83c\uddfb\ud83c\uddf3"), new StringPair("tieng viet", "\ud83c\uddfb\ud83c\uddf3"), new StringPair("thai", "\ud83c\uddf9\ud83c\udded"), new StringPair("\u0E44\u0E17\u0E22", "\ud83c\uddf9\ud83c\udded"), new StringPair("indonesian", "\ud83c\uddee\ud83c\udde9"), new StringPair("bahasa indonesia", "\ud83c\uddee\ud83c\udde9"), new StringPair("arabic", "\ud83c\uddf8\ud83c\udde6"), new StringPair("\u0627\u0644\u0639\u0631\u0628\u064A\u0629", "\ud83c\uddf8\ud83c\udde6"), new StringPair("hindi", "\ud83c\uddee\ud83c\uddf3"), new StringPair("\u0939\u093F\u0928\u094D\u0926\u0940", "\ud83c\uddee\ud83c\uddf3")};
        MAP = MapFactory.toMap(pairs);
    }

    private LanguageFlags() {
    }

    /**
     * Null or blank input returns null, and so does any name not in the map. Matching is exact
     * after trimming, so "English (UK)" returns null. Locale.ROOT keeps lower-casing independent
     * of the device locale; under a Turkish locale, "I" would lower-case to a dotless i and miss
     * every key.
     */
    public final String flagFor(String language) {
        return language == null || StringExtensions.isBlank(language) ? null : MAP.get(StringExtensions.trim(language).toString().toLowerCase(Locale.ROOT));
    }
}
