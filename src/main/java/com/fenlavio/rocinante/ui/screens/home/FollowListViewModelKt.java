/*
 * Holds a cap of 200 profiles per fetch and a three-second fetch timeout.
 */
package com.fenlavio.rocinante.ui.screens.home;

public final class FollowListViewModelKt {
   private static final int MAX_PROFILES_TO_FETCH = 200;
   private static final long PROFILE_FETCH_TIMEOUT_MS = 3000L;
}
