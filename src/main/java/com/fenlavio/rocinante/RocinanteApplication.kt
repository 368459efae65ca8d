package com.fenlavio.rocinante

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** The Hilt application: its component injects MainActivity and the view models. */
@HiltAndroidApp(Application::class)
class RocinanteApplication : Hilt_RocinanteApplication()
