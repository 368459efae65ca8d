/*
 * Decides which shelf books pass a single ShelfFilter: apply walks the list in order, looks up
 * each book's enrichment by its id, and keeps the items for which matches returns true. Year and
 * month filters read finished dates from the enrichment, rating compares the enrichment's rating,
 * and language and format read fields of the item itself. Languages on both sides go through
 * languageKey, so spellings that share a flag group together.
 */
package com.fenlavio.rocinante.utils;

import com.fenlavio.rocinante.data.model.BookEnrichment;
import com.fenlavio.rocinante.data.model.ReadthroughDates;
import com.fenlavio.rocinante.data.model.ShelfBookItem;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Filters shelf books by year, month, rating, language or format.
 */
public final class ShelfFiltering {
    public static final ShelfFiltering INSTANCE = new ShelfFiltering();

    private ShelfFiltering() {}

    /** The books (each paired with its enrichment) that pass the filter. */
    public final List<ShelfBookItem> apply(
            List<ShelfBookItem> books,
            Map<String, BookEnrichment> enrichments,
            ShelfFilter filter) {
        List<ShelfBookItem> result = new ArrayList<>();
        for (ShelfBookItem item : books) {
            String id = item.getId();
            // A book with a null id, or one absent from the map, is tested with a null enrichment,
            // so it can pass only the language or format filters.
            if (INSTANCE.matches(item, id != null ? enrichments.get(id) : null, filter)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Years read from the enrichment's readthroughs, or its bare finished-date year. */
    public final List<Integer> finishedYears(BookEnrichment enrichment) {
        List<ReadthroughDates> fromReadthroughs = enrichment != null ? enrichment.getReadthroughs() : null;
        List<String> dates;
        // A non-empty readthrough list wins outright: its entries without a finished date are
        // skipped, and the enrichment's own finished date is ignored even if set.
        if (fromReadthroughs == null || fromReadthroughs.isEmpty()) {
            dates = CollectionsKt.listOfNotNull(enrichment != null ? enrichment.getFinished() : null);
        } else {
            dates = new ArrayList<>();
            for (ReadthroughDates readthrough : fromReadthroughs) {
                String finished = readthrough.getFinished();
                if (finished != null) {
                    dates.add(finished);
                }
            }
        }
        List<Integer> years = new ArrayList<>();
        for (String date : dates) {
            // The year is the first four characters parsed as an integer, so "2021-03-04" gives
            // 2021 and a stamp like "n/a" is dropped; duplicate years are kept.
            Integer year = StringsKt.toIntOrNull(StringsKt.take(date, 4));
            if (year != null) {
                years.add(year);
            }
        }
        return years;
    }

    /** Canonical grouping key for a language code/name (delegates to {@link LanguageFlags#flagFor}). */
    public final String languageKey(String language) {
        // Trims before the lookup; when flagFor returns null, the key is the trimmed code
        // lowercased with Locale.ROOT, so an unflagged "XX" becomes "xx".
        String code = StringsKt.trim(language).toString();
        String flag = LanguageFlags.INSTANCE.flagFor(code);
        return flag != null ? flag : code.toLowerCase(Locale.ROOT);
    }

    /** Whether the item passes the filter, given its enrichment. */
    public final boolean matches(ShelfBookItem item, BookEnrichment enrichment, ShelfFilter filter) {
        if (filter instanceof ShelfFilter.Year) {
            return finishedYears(enrichment).contains(((ShelfFilter.Year) filter).getYear());
        }

        if (filter instanceof ShelfFilter.Month) {
            ShelfFilter.Month month = (ShelfFilter.Month) filter;
            List<ReadthroughDates> readthroughs = enrichment != null ? enrichment.getReadthroughs() : null;
            List<String> dates;
            // Same date choice as finishedYears: readthrough finished dates, else the bare
            // finished date.
            if (readthroughs == null || readthroughs.isEmpty()) {
                dates = CollectionsKt.listOfNotNull(enrichment != null ? enrichment.getFinished() : null);
            } else {
                dates = new ArrayList<>();
                for (ReadthroughDates readthrough : readthroughs) {
                    String finished = readthrough.getFinished();
                    if (finished != null) {
                        dates.add(finished);
                    }
                }
            }
            if (dates.isEmpty()) {
                return false;
            }
            for (String stamp : dates) {
                LocalDate d;
                try {
                    // Only the first ten characters are parsed as an ISO date, so
                    // "2023-05-17T10:00" yields 17 May 2023; an unparseable stamp is skipped
                    // rather than failing the whole filter.
                    d = LocalDate.parse(StringsKt.take(stamp, 10));
                } catch (Throwable e) {
                    d = null;
                }

                // One readthrough finished in the chosen year and month is enough; the month is
                // compared with getMonthValue, which runs 1 to 12.
                if (d != null && d.getYear() == month.getYear() && d.getMonthValue() == month.getMonth()) {
                    return true;
                }
            }
            return false;
        }

        if (filter instanceof ShelfFilter.Rating) {
            Double r = enrichment != null ? enrichment.getRating() : null;
            // Exact double equality: a 4.5 rating matches only a 4.5-star filter, never 4 or 5.
            return r != null && r.doubleValue() == ((ShelfFilter.Rating) filter).getStars();
        }

        if (filter instanceof ShelfFilter.Language) {
            String wanted = languageKey(((ShelfFilter.Language) filter).getLabel());
            List<String> langs = item.getLanguages();
            if (langs == null || langs.isEmpty()) {
                return false;
            }
            for (String lang : langs) {
                // Blank entries are skipped; the item matches if any language shares the filter
                // label's key.
                if (!StringsKt.isBlank(lang) && INSTANCE.languageKey(lang).equals(wanted)) {
                    return true;
                }
            }
            return false;
        }

        if (filter instanceof ShelfFilter.Format) {
            ShelfFilter.Format format = (ShelfFilter.Format) filter;
            String physicalFormat = item.getPhysicalFormat();
            String f = physicalFormat != null ? StringsKt.trim(physicalFormat).toString() : "";
            // Both sides are trimmed and compared case-sensitively; a blank filter name never
            // matches, even an item with no format, whose empty string would otherwise equal it.
            return f.equals(StringsKt.trim(format.getName()).toString()) && !StringsKt.isBlank(format.getName());
        }

        // Reached only for a ShelfFilter subtype not handled above.
        throw new NoWhenBranchMatchedException();
    }
}
