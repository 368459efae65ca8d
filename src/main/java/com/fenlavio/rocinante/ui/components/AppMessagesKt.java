/*
 * Registers a SnackbarHostState with AppMessages when a composable effect starts, and unregisters
 * the same host when the effect's result is disposed. RegisterSnackbarHost works out whether the
 * host changed and remembers an effect object for it. It then hands the host and that object to
 * SnackbarHostKt.disposableEffect. The private effect body makes the register call and returns a
 * result whose dispose undoes it. The public entry points let lambda classes rerun the composable
 * or run the effect body.
 */
package com.fenlavio.rocinante.ui.components;

import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ComposerImpl;
import unnamed.ContentLambda;
import unnamed.DisposableEffectResult;
import unnamed.DisposableEffectScope;
import unnamed.Icons;
import unnamed.RestartLambda;
import unnamed.ScopeUpdateScope;
import unnamed.SnackbarHostKt;
import unnamed.SnackbarHostState;
import unnamed.SuspendFunction2;
import unnamed.Unit;

public final class AppMessagesKt {
   public static final void RegisterSnackbarHost(SnackbarHostState hostState, Composer $composer, int $changed) {
      hostState.getClass();
      ComposerImpl composer = (ComposerImpl)$composer;
      composer.startRestartGroup(-1250841625);
      int dirty;
      // Bits 1–3 of $changed carry the host's change state. When the caller left them 0, the
      // composer is asked, which gives 4 if hostState changed and 2 if it did not.
      if (($changed & 6) == 0) {
         dirty = (composer.changed(hostState) ? 4 : 2) | $changed;
      } else {
         dirty = $changed;
      }

      // The body may be skipped only when dirty & 3 is 2. For example, an unchanged host with
      // $changed 0 gives dirty 2, so skipping is allowed. A changed host gives 4, and 4 & 3 = 0,
      // so the body runs.
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         boolean hostChanged = (dirty & 0xE) == 4;
         Object effect = composer.rememberedValue();
         // The effect object is rebuilt only on first composition (EMPTY) or when the host
         // changed, so the remembered object never holds an older host.
         if (hostChanged || effect == ComposerEmpty.EMPTY) {
            effect = new ContentLambda(4, hostState);
            composer.updateRememberedValue(effect);
         }

         SnackbarHostKt.disposableEffect(hostState, (SuspendFunction2)effect, composer);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      // A null scope leaves nothing to restart. Otherwise the block lets the composer rerun this
      // function with the same host and the original flags.
      if (scope != null) {
         scope.block = new RestartLambda($changed, 1, hostState);
      }

   }

   private static final DisposableEffectResult registerSnackbarHostDisposable(SnackbarHostState hostState, DisposableEffectScope $this$DisposableEffect) {
      $this$DisposableEffect.getClass();
      // Registration happens on entry, and the returned result's dispose unregisters the very host
      // captured here, so each register call is paired with one unregister.
      AppMessages.INSTANCE.register$app(hostState);
      return new DisposableEffectResult() {
         @Override
         public void dispose() {
            AppMessages.INSTANCE.unregister$app(hostState);
         }
      };
   }

   private static final Unit registerSnackbarHostContent(SnackbarHostState hostState, int $changed, Composer $composer, int $changed1) {
      // Or-ing 1 sets bit 0, the bit that shouldExecute receives as its first argument on the
      // rerun.
      RegisterSnackbarHost(hostState, $composer, Icons.updateChangedFlags($changed | 1));
      return Unit.INSTANCE;
   }

   // Entry points called by the lambda classes.
   public static Unit restartRegisterSnackbarHost(SnackbarHostState hostState, int $changed, Composer $composer, int $changed1) {
      return registerSnackbarHostContent(hostState, $changed, $composer, $changed1);
   }

   public static DisposableEffectResult snackbarHostEffect(SnackbarHostState hostState, DisposableEffectScope scope) {
      return registerSnackbarHostDisposable(hostState, scope);
   }
}
