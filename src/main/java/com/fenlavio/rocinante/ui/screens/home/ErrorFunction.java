package com.fenlavio.rocinante.ui.screens.home;

import android.content.Context;

import unnamed.d71;

// Reports a load error on the home screen or the profile tab, picked by selector.
public final class ErrorFunction implements d71 {
   public final int selector;
   public final Context context;

   public ErrorFunction(Context context, int selector) {
      this.selector = selector;
      this.context = context;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.selector) {
      case 0:
         // p1 must be a Throwable and p2 a Boolean, or the casts throw before the handler runs.
         return HomeScreenKt$HomeScreen$7$4$4$6$1$1.onLoadError(this.context, (Throwable)p1, (Boolean)p2);
      default:
         return HomeScreenKt$ProfileTab$openBook$1$1$1.onLoadError(this.context, (Throwable)p1, (Boolean)p2);
      }
   }
}
