/*
 * Builds the app's top bar by reading container, scrolled-container, content and action colors
 * from the composition's color scheme and passing them, with three content lambdas, to
 * AppBarKt.topAppBar. The title lambda lays out a row with an optional round logo before the title
 * text. The navigation lambda shows an icon button only when its callback is non-null, while the
 * actions lambda always shows one. Change tracking follows the composer's bit-packed $changed and
 * $default flags. A restart block lets the composer rerun AppTopBar with the same arguments.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.ActionsLambda;
import unnamed.Alignment;
import unnamed.Alignments;
import unnamed.AppBarKt;
import unnamed.AppTopBarRestartLambda;
import unnamed.Arrangement;
import unnamed.Callback;
import unnamed.ClipKt;
import unnamed.ColorScheme;
import unnamed.ColorSchemeKt;
import unnamed.ComposableLambdas;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNodeCompanion;
import unnamed.ComposedModifierKt;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.CompositionLocal;
import unnamed.CompositionLocalMap;
import unnamed.FontWeight;
import unnamed.IconButtonKt;
import unnamed.Icons;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.NavigationIconLambda;
import unnamed.NodeFactory;
import unnamed.PainterResources;
import unnamed.RowKt;
import unnamed.RowScope;
import unnamed.ScopeUpdateScope;
import unnamed.ShapeDefaults;
import unnamed.SizeKt;
import unnamed.SpacerKt;
import unnamed.TextKt;
import unnamed.TextStyle;
import unnamed.TitleLambda;
import unnamed.TopAppBarColors;
import unnamed.TopAppBarDefaults;
import unnamed.TopAppBarScrollBehavior;
import unnamed.Typography;
import unnamed.TypographyKt;
import unnamed.Unit;
import unnamed.Updater;

public final class AppTopBarKt {
   public static final void AppTopBar(String title, Callback navigationIcon, TopAppBarScrollBehavior modifier, Callback actions, Composer $composer, int $changed, int $default) {
      title.getClass();
      navigationIcon.getClass();
      ComposerImpl composer = (ComposerImpl)$composer;
      composer.startRestartGroup(-1929300811);
      int dirty;
      // Each parameter has a 3-bit slot: title at bits 1–3 (4 changed, 2 same), navigationIcon at
      // 4–6 (32/16), modifier at 7–9 (256/128) and actions at 10–12 (2048/1024). A slot the caller
      // already filled is kept as given.
      if (($changed & 6) == 0) {
         dirty = (composer.changed(title) ? 4 : 2) | $changed;
      } else {
         dirty = $changed;
      }

      if (($changed & 0x30) == 0) {
         dirty |= composer.changedInstance(navigationIcon) ? 32 : 16;
      }

      // $default bit 4 marks modifier as omitted. Its slot then gets 384 (bits 7 and 8) without
      // asking the composer, and the value is replaced by null once the body runs.
      boolean modifierDefault = ($default & 4) != 0;
      if (modifierDefault) {
         dirty |= 384;
      } else if (($changed & 0x180) == 0) {
         dirty |= composer.changed(modifier) ? 256 : 128;
      }

      // Same as for modifier, but with $default bit 8 and slot value 3072 (bits 10 and 11).
      boolean actionsDefault = ($default & 8) != 0;
      if (actionsDefault) {
         dirty |= 3072;
      } else if (($changed & 0xC00) == 0) {
         dirty |= composer.changedInstance(actions) ? 2048 : 1024;
      }

      // 0x493 keeps bit 0 and the low bit of each slot. Skipping is allowed only when the result
      // is 1170 = 2+16+128+1024, meaning every slot reads same and bit 0 is clear. A defaulted
      // slot (384 or 3072) also sets bit 7 or 10, so a default alone does not block skipping.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         if (modifierDefault) {
            modifier = null;
         }

         if (actionsDefault) {
            actions = null;
         }

         // All four colors are read through this one composition local.
         CompositionLocal localC = ColorSchemeKt.LOCAL_COLOR_SCHEME;
         long containerColor = ((ColorScheme)composer.consume(localC)).topBarContainer;
         long contentColor = ((ColorScheme)composer.consume(localC)).topBarContent;
         long actionColor = ((ColorScheme)composer.consume(localC)).topBarAction;
         TopAppBarColors topBarColors = TopAppBarDefaults.topAppBarColors(containerColor, ((ColorScheme)composer.consume(localC)).topBarScrolledContainer, 0L, contentColor, actionColor, composer, 36);
         // The modifier slot (bits 7–9, mask 0x380) is shifted up 15 places to 0x1C00000, so its
         // change state reaches the callee at that position. The title lambda is built with
         // actions and title, the navigation lambda with actions, and the actions lambda with
         // navigationIcon.
         AppBarKt.topAppBar(ComposableLambdas.composableLambda(-448342919, new TitleLambda(0, actions, title), composer), null, ComposableLambdas.composableLambda(1448636539, new NavigationIconLambda(0, actions), composer),
               ComposableLambdas.composableLambda(2084743716, new ActionsLambda(0, navigationIcon), composer), 0.0F, null, topBarColors, modifier, composer, dirty << 15 & 0x1c00000 | 0xd86, 50);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart block stores the original $changed and $default rather than dirty, so a
         // rerun works out the slots again.
         scope.block = new AppTopBarRestartLambda(title, navigationIcon, modifier, actions, $changed, $default);
      }

   }

   private static final Unit AppTopBar$lambda$1(Callback $navigationIcon, String $title, Composer $composer, int $changed) {
      boolean shouldCompose = ($changed & 3) != 2;
      ComposerImpl composer = (ComposerImpl)$composer;
      // The row node is emitted by hand. The measure policy puts children at the start and centers
      // them vertically, then locals, key hash, node update and modifier are applied in this
      // order.
      if (composer.shouldExecute($changed & 1, shouldCompose)) {
         Alignment s = Alignments.CENTER_VERTICALLY;
         MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.START, s, composer, 48);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         CompositionLocalMap localMap = composer.currentCompositionLocalMap();
         ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
         ComposeUiNode.Companion.getClass();
         NodeFactory factory = ComposeUiNodeCompanion.CONSTRUCTOR;
         composer.startReusableNode();
         // On first composition a new node is created from the factory; on later passes the
         // existing node is reused.
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updater.set(composer, ComposeUiNodeCompanion.SET_MEASURE_POLICY, measurePolicy);
         Updater.set(composer, ComposeUiNodeCompanion.SET_COMPOSITION_LOCALS, localMap);
         Updater.setCompositeKeyHash(composer, hashCode, ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH);
         Updater.update(composer, ComposeUiNodeCompanion.NODE_UPDATE);
         Updater.set(composer, ComposeUiNodeCompanion.SET_MODIFIER, materialized);
         // Without a back action the app logo is shown before the title.
         if ($navigationIcon == null) {
            // The two branches use different group keys, so switching between logo and no logo
            // replaces that part instead of reusing it. The else branch opens an empty group so
            // that end(false) always has a group to close.
            composer.startReplaceGroup(-1215726957);
            Icons.image(PainterResources.painterResource(composer, R.drawable.ic_rocinante_logo), null, ClipKt.clip(SizeKt.size(modifierCompanion, 28.0F), ShapeDefaults.CIRCLE), null, null, 0.0F, composer,
                  56);
            // The logo is 28 wide and clipped to a circle, followed by a 10-wide gap before the
            // title.
            SpacerKt.spacer(composer, SizeKt.width(modifierCompanion, 10.0F));
         } else {
            composer.startReplaceGroup(-1219028891);
         }

         composer.end(false);
         // The title uses titleLarge with EMPHASIZED weight and the scheme's topBarContent color.
         TextStyle textStyle = ((Typography)composer.consume(TypographyKt.LOCAL_TYPOGRAPHY)).titleLarge;
         FontWeight weight = FontWeight.EMPHASIZED;
         TextKt.text($title, null, ((ColorScheme)composer.consume(ColorSchemeKt.LOCAL_COLOR_SCHEME)).topBarContent, 0L, null, weight, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 1572864, 24960,
               110522);
         // end(true) closes the node opened by startReusableNode above.
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit AppTopBar$lambda$2(Callback $navigationIcon, Composer $composer, int $changed) {
      boolean shouldCompose = ($changed & 3) != 2;
      ComposerImpl composer = (ComposerImpl)$composer;
      if (composer.shouldExecute($changed & 1, shouldCompose)) {
         // The icon button appears only for a non-null callback. The null case still opens a
         // differently keyed empty group, matched by end(false).
         if ($navigationIcon != null) {
            composer.startReplaceGroup(499786698);
            IconButtonKt.iconButton($navigationIcon, null, false, null, null, ComposableSingletons$AppTopBarKt.INSTANCE.getLambda$545580468$app(),
                  composer, 1572864, 62);
         } else {
            composer.startReplaceGroup(496935783);
         }

         composer.end(false);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit AppTopBar$lambda$3(Callback $navigationIcon, RowScope it, Composer $composer, int $changed) {
      it.getClass();
      // With the RowScope argument first, the check uses mask 0x11 (bits 0 and 4) and 16 as the
      // unchanged value, instead of 3 and 2.
      boolean shouldCompose = ($changed & 0x11) != 16;
      ComposerImpl composer = (ComposerImpl)$composer;
      if (composer.shouldExecute($changed & 1, shouldCompose)) {
         // Unlike the navigation lambda, this one has no null check, so the button is always
         // composed with the captured callback.
         IconButtonKt.iconButton($navigationIcon, null, false, null, null, ComposableSingletons$AppTopBarKt.INSTANCE.getLambda$_1189558458$app(), composer,
               1572864, 62);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit AppTopBar$lambda$4(String $title, Callback $navigationIcon, TopAppBarScrollBehavior $modifier, Callback $actions, int $changed, int $default, Composer $composer, int $changed1) {
      // Or-ing 1 sets bit 0 for the rerun. $default is passed unchanged, so omitted arguments stay
      // defaulted.
      AppTopBar($title, $navigationIcon, $modifier, $actions, $composer, Icons.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   // Entry points called by the lambda classes.
   public static Unit actionsContent(Callback navigationIcon, RowScope it, Composer $composer, int $changed) {
      return AppTopBar$lambda$3(navigationIcon, it, $composer, $changed);
   }

   public static Unit navigationIconContent(Callback navigationIcon, Composer $composer, int $changed) {
      return AppTopBar$lambda$2(navigationIcon, $composer, $changed);
   }

   public static Unit titleContent(Callback navigationIcon, String title, Composer $composer, int $changed) {
      return AppTopBar$lambda$1(navigationIcon, title, $composer, $changed);
   }

   public static Unit restartAppTopBar(String title, Callback navigationIcon, TopAppBarScrollBehavior modifier, Callback actions, int $changed, int $default, Composer $composer, int $changed1) {
      return AppTopBar$lambda$4(title, navigationIcon, modifier, actions, $changed, $default, $composer, $changed1);
   }
}
