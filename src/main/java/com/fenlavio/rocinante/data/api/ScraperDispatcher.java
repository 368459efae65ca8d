/*
 * Routes one Function1 type to one of six static helpers, chosen by the integer fixed at
 * construction, and casts the argument to the type that helper takes.
 */
package com.fenlavio.rocinante.data.api;

import com.fenlavio.rocinante.data.model.SuggestedUser;

import org.jsoup.nodes.Element;

import unnamed.Function1;

public final class ScraperDispatcher implements Function1 {
    /**
     * Values 0 through 4 select their own case; any other value falls through to default.
     */
    public final int $t;

    public ScraperDispatcher(int i) {
        this.$t = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the chosen case throws ClassCastException; for
        // example, $t 3 needs a String.
        switch ($t) {
            case 0: return BookWyrmScraper$proposeBookAuthor$2.proposeBookAuthor$lambda$3$lambda$2((Element) obj);
            case 1: return BookWyrmScraper$proposeBookAuthor$2.proposeBookAuthor$lambda$5$lambda$4((Element) obj);
            case 2: return BookWyrmScraper$proposeBookAuthor$2.proposeBookAuthor$lambda$5$lambda$6((Element) obj);
            case 3: return BookWyrmScraper$proposeBookAuthor$2.proposeBookAuthor$lambda$5$lambda$7((String) obj);
            case 4: return BookWyrmScraper$scrapeNotificationsResult$2.scrapeNotificationsResult$lambda$15$lambda$9$lambda$8((Element) obj);
            default: return BookWyrmScraper$scrapeNotificationsResult$2.scrapeNotificationsResult$lambda$15$lambda$11$lambda$10((SuggestedUser) obj);
        }
    }
}
