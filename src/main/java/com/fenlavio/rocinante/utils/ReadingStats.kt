package com.fenlavio.rocinante.utils

import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.ShelfBookItem
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The reading stats of the read shelf, for all time or one [year]: books and pages per year and
 * month, formats, languages, ratings, top authors, reading days and records, this year's summary,
 * and the books each kind of missing data leaves out.
 */
data class ReadingStats(
    val year: Int?,
    val books: Int,
    val pages: Int,
    val booksPerYear: List<YearCount>,
    val pagesPerYear: List<YearCount>,
    val booksPerMonth: List<MonthCount>,
    val pagesPerMonth: List<MonthCount>,
    val formatDistribution: List<FormatCount>,
    val languageDistribution: List<LanguageCount>,
    /** Books a rating from 5 down to 1, a half star its own row where a book has it (as the rating filter matches). */
    val ratingDistribution: List<RatingCount>,
    val averageRating: Double?,
    val topAuthors: List<AuthorCount>,
    /** Days from start to finish (both counted) of the readings that have both. */
    val readingDays: Int,
    val averageDays: Double?,
    val fastest: Record?,
    val slowest: Record?,
    val longest: Record?,
    val shortest: Record?,
    val thisYearBooks: Int,
    val thisYearPages: Int,
    val thisYearDays: Int,
    val missingPages: List<ShelfBookItem>,
    val missingDates: List<ShelfBookItem>,
    val missingRatings: List<ShelfBookItem>,
    val missingAuthors: List<ShelfBookItem>,
    val missingFormats: List<ShelfBookItem>,
    val missingLanguages: List<ShelfBookItem>,
    /** Books whose finish date is their shelving date (ShelvedFallback). */
    val shelvedDates: Int,
) {
    data class YearCount(val year: Int, val count: Int)
    data class MonthCount(val month: Int, val count: Int)
    data class FormatCount(val format: String, val count: Int)
    data class LanguageCount(val label: String, val flag: String?, val count: Int)
    data class RatingCount(val stars: Double, val count: Int)
    data class AuthorCount(val name: String, val count: Int)
    /** A book and its value: days for the fastest and slowest, pages for the longest and shortest. */
    data class Record(val title: String, val value: Int)

    companion object {
        /**
         * The stats of [books] with their [enrichment] (the shelved-date fallback already applied),
         * for [year] or all time (null); [ownDates] is the enrichment before the fallback, which
         * tells the books that have no read dates of their own.
         */
        fun compute(
            books: List<ShelfBookItem>,
            enrichment: Map<String, BookEnrichment>,
            ownDates: Map<String, BookEnrichment>,
            year: Int?,
            currentYear: Int,
            shelvedDates: Int,
        ): ReadingStats {
            fun enr(book: ShelfBookItem) = book.id?.let { enrichment[it] }
            fun pagesOf(book: ShelfBookItem) = book.pages ?: enr(book)?.pages
            val inScope = if (year == null) books else ShelfFiltering.INSTANCE.apply(books, enrichment, ShelfFilter.Year(year))
            val years = books.associateWith { ShelfFiltering.INSTANCE.finishedYears(enr(it)) }
            val yearRange = years.values.flatten().distinct().sorted()
            val chartYear = year ?: currentYear
            fun finishedMonths(book: ShelfBookItem) = finishes(enr(book)).filter { it.year == chartYear }.map { it.monthValue }

            val readings = inScope.flatMap { book ->
                readings(enr(book)).filter { year == null || it.second.year == year }.map { book to it }
            }
            val days = readings.map { (book, dates) -> book to (ChronoUnit.DAYS.between(dates.first, dates.second).toInt() + 1) }
                .filter { it.second > 0 }
            val thisYear = ShelfFiltering.INSTANCE.apply(books, enrichment, ShelfFilter.Year(currentYear))
            val ratings = inScope.mapNotNull { enr(it)?.rating }
            val withPages = inScope.mapNotNull { book -> pagesOf(book)?.takeIf { it > 0 }?.let { book to it } }
            val languages = inScope.flatMap { book -> book.languages?.filter { it.isNotBlank() }?.ifEmpty { null } ?: listOfNotNull(enr(book)?.language) }
            // A shelf's JSON names its authors by URL; the names come from the book's page.
            fun authorsOf(book: ShelfBookItem) = enr(book)?.authorName?.split(", ")
                ?: book.authors.orEmpty().filter { it.isNotBlank() && !it.startsWith("http") }
            val authors = inScope.flatMap { authorsOf(it) }
            fun title(book: ShelfBookItem) = book.title.orEmpty()

            return ReadingStats(
                year = year,
                books = inScope.size,
                pages = withPages.sumOf { it.second },
                booksPerYear = yearRange.map { y -> YearCount(y, years.values.sumOf { list -> list.count { it == y } }) },
                pagesPerYear = yearRange.map { y -> YearCount(y, books.filter { y in years.getValue(it) }.sumOf { pagesOf(it) ?: 0 }) },
                booksPerMonth = (1..12).map { m -> MonthCount(m, books.sumOf { b -> finishedMonths(b).count { it == m } }) },
                pagesPerMonth = (1..12).map { m -> MonthCount(m, books.filter { m in finishedMonths(it) }.sumOf { pagesOf(it) ?: 0 }) },
                formatDistribution = inScope.mapNotNull { (it.physicalFormat ?: enr(it)?.physicalFormat)?.trim()?.ifEmpty { null } }
                    .groupingBy { it }.eachCount().map { FormatCount(it.key, it.value) }.sortedByDescending { it.count },
                languageDistribution = languages.groupBy { ShelfFiltering.INSTANCE.languageKey(it) }.values
                    .map { LanguageCount(it.first().trim(), LanguageFlags.INSTANCE.flagFor(it.first().trim()), it.size) }
                    .sortedByDescending { it.count },
                ratingDistribution = (10 downTo 1).map { RatingCount(it / 2.0, ratings.count { r -> r * 2 == it.toDouble() }) }
                    .filter { it.stars % 1.0 == 0.0 || it.count > 0 },
                averageRating = ratings.takeIf { it.isNotEmpty() }?.average(),
                topAuthors = authors.groupingBy { it.trim() }.eachCount().map { AuthorCount(it.key, it.value) }
                    .sortedByDescending { it.count }.take(5),
                readingDays = days.sumOf { it.second },
                averageDays = days.takeIf { it.isNotEmpty() }?.map { it.second }?.average(),
                fastest = days.minByOrNull { it.second }?.let { Record(title(it.first), it.second) },
                slowest = days.maxByOrNull { it.second }?.let { Record(title(it.first), it.second) },
                longest = withPages.maxByOrNull { it.second }?.let { Record(title(it.first), it.second) },
                shortest = withPages.minByOrNull { it.second }?.let { Record(title(it.first), it.second) },
                thisYearBooks = thisYear.size,
                thisYearPages = thisYear.sumOf { pagesOf(it) ?: 0 },
                thisYearDays = books.flatMap { b -> readings(enr(b)) }.filter { it.second.year == currentYear }
                    .sumOf { ChronoUnit.DAYS.between(it.first, it.second).toInt() + 1 },
                missingPages = inScope.filter { pagesOf(it) == null },
                missingDates = books.filter { book ->
                    val own = book.id?.let { ownDates[it] }
                    own?.finished.isNullOrBlank() && own?.readthroughs.orEmpty().none { !it.finished.isNullOrBlank() }
                },
                missingRatings = inScope.filter { enr(it)?.rating == null },
                missingAuthors = inScope.filter { authorsOf(it).isEmpty() },
                missingFormats = inScope.filter { it.physicalFormat.isNullOrBlank() && enr(it)?.physicalFormat.isNullOrBlank() },
                missingLanguages = inScope.filter { it.languages.isNullOrEmpty() && enr(it)?.language.isNullOrBlank() },
                shelvedDates = shelvedDates,
            )
        }

        /** The finish days of a book: its readings' finishes, or its own finished date when it has no readings. */
        private fun finishes(enrichment: BookEnrichment?): List<LocalDate> {
            val list = enrichment?.readthroughs?.takeIf { it.isNotEmpty() }?.mapNotNull { it.finished } ?: listOfNotNull(enrichment?.finished)
            return list.mapNotNull { day(it) }
        }

        /** The readings with both a start and a finish day. */
        private fun readings(enrichment: BookEnrichment?): List<Pair<LocalDate, LocalDate>> {
            val list = enrichment?.readthroughs?.takeIf { it.isNotEmpty() }?.map { it.started to it.finished }
                ?: listOf(enrichment?.started to enrichment?.finished)
            return list.mapNotNull { (s, f) -> day(s)?.let { start -> day(f)?.let { start to it } } }
        }

        private fun day(value: String?): LocalDate? = value?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
    }
}
