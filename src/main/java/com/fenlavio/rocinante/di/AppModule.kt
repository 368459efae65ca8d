/*
 * Tells Hilt how to build the app's API client, repositories and caches. Every method is installed
 * in the singleton component, but none is scoped, so Dagger calls it again for each injection.
 * UserRepository, TimelineRepository and InteractionRepository each get a BookWyrmApi built from
 * the session as stored at that moment.
 */
package com.fenlavio.rocinante.di

import android.content.Context
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.local.FollowListCache
import com.fenlavio.rocinante.data.local.SessionStorage
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.repository.InteractionRepository
import com.fenlavio.rocinante.data.repository.TimelineRepository
import com.fenlavio.rocinante.data.repository.UserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /** The API of the stored session's instance, built anew for each user (the session may change). */
    @Provides
    fun provideBookWyrmApi(sessionStorage: SessionStorage): BookWyrmApi {
        // With no stored session, the client gets a default instance URL and an empty cookie
        // instead of failing.
        val session = sessionStorage.getCurrentSession()
        return NetworkClient.create(session?.instanceUrl ?: "https://bookwyrm.social/", session?.cookie.orEmpty())
    }

    @Provides
    fun provideUserRepository(api: BookWyrmApi): UserRepository = UserRepository(api)

    @Provides
    fun provideTimelineCache(@ApplicationContext context: Context): TimelineCache = TimelineCache(context)

    /**
     * UserRepository is resolved through provideUserRepository above. Being unscoped, it carries
     * its own freshly built API rather than sharing the timeline repository's.
     */
    @Provides
    fun provideTimelineRepository(api: BookWyrmApi, userRepository: UserRepository, @ApplicationContext context: Context): TimelineRepository =
        TimelineRepository(api, userRepository, context)

    @Provides
    fun provideInteractionRepository(api: BookWyrmApi): InteractionRepository = InteractionRepository(api)

    /**
     * Both caches take the application context, so they never hold a screen's context.
     */
    @Provides
    fun provideFollowListCache(@ApplicationContext context: Context): FollowListCache = FollowListCache(context)
}
