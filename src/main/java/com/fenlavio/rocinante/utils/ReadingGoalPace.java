package com.fenlavio.rocinante.utils;

import java.time.LocalDate;

/**
 * How many books you are ahead of schedule for the year, given the share of the year that has passed.
 */
public final class ReadingGoalPace {
    public static final ReadingGoalPace INSTANCE = new ReadingGoalPace();

    private ReadingGoalPace() {}

    public final Integer booksAheadOfSchedule(int booksRead, int goal, LocalDate today) {
        if (goal <= 0) return null;

        // Goal 24 on day 73 of 365 gives 4.8 expected. With 3 read, round(-1.8) = -2, meaning
        // behind.
        double expected = (double) goal * today.getDayOfYear() / today.lengthOfYear();
        return (int) Math.round(booksRead - expected);
    }
}
