package com.fenlavio.rocinante.data.repository;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class TimelineRepositoryKt {
    // Limite di utenti da controllare
    static final int MAX_FOLLOWING_TO_LOAD = 200;

    // Numero di chiamate contemporanee
    static final int MAX_CONCURRENT_ACTORS = 16;

    // Activity types ignored by the timeline.
    static final Set<String> IGNORED_ACTIVITY_TYPES = SetsKt.setOf(new String[]{"Delete", "Undo", "Update", "Like", "Reject", "Block", "Follow", "Accept"});
}
