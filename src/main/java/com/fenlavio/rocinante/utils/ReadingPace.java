package com.fenlavio.rocinante.utils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import kotlin.text.StringsKt;

/**
 * Estimates how many days are left to finish a book in progress, from its start-reading date and how far
 * through it you are.
 */
public final class ReadingPace {
    public static final ReadingPace INSTANCE = new ReadingPace();

    private ReadingPace() {}

    /**
     * The estimated number of days left to finish, extrapolating the pace since {@code startedDate}, taking
     * {@code fractionRead} (a value between 0 and 1 exclusive) as how far through the book you are. Returns
     * null if the start date can't be parsed, the fraction falls outside (0, 1), or the estimate is implausible.
     */
    public final Integer daysLeft(String startedDate, Double fractionRead, LocalDate today) {
        LocalDate started = parseDate(startedDate);
        if (started == null) return null;
        if (fractionRead == null) return null;
        double fraction = fractionRead;
        if (!(fraction > 0.0 && fraction < 1.0)) return null;
        // The +1 counts the start day, so starting today gives 1 and never divides by zero. A
        // future start gives 0 or less.
        long elapsedDays = ChronoUnit.DAYS.between(started, today) + 1L;
        if (elapsedDays <= 0L) return null;

        // A quarter read after 10 days gives ceil(0.75 * 10 / 0.25) = 30 days left.
        double estimate = Math.ceil((1.0 - fraction) * elapsedDays / fraction);
        // Estimates beyond 3650 days (about ten years) are treated as implausible.
        if (estimate > 3650.0) return null;
        int estimatedDaysLeft = (int) estimate;
        return estimatedDaysLeft < 1 ? 1 : estimatedDaysLeft;
    }

    /**
     * The fraction of the book read: {@code sessionProgress} as a percentage when {@code isPercent}, else
     * {@code sessionProgress} pages over {@code assumedTotalPages}; null unless strictly between 0 and 1.
     */
    public static Double fractionRead(Integer sessionProgress, boolean isPercent, Integer assumedTotalPages) {
        Double fraction = null;
        if (sessionProgress != null && sessionProgress > 0) {
            if (isPercent) {
                fraction = sessionProgress / 100.0;
            } else if (assumedTotalPages != null && assumedTotalPages > 0) {
                fraction = (double) sessionProgress / assumedTotalPages;
            }
        }

        // Both 0 and a finished book (1.0 or more, e.g. 100%) give null, matching the range
        // daysLeft accepts.
        return fraction != null && fraction > 0.0 && fraction < 1.0 ? fraction : null;
    }

    private LocalDate parseDate(String value) {
        if (value == null || StringsKt.isBlank(value)) return null;

        // Any parse failure yields null instead of propagating.
        try {
            return LocalDate.parse(StringsKt.take(value, 10));
        } catch (Throwable e) {
            return null;
        }
    }
}
