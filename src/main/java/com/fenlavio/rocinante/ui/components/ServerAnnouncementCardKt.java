/*
 * Draws a server announcement card. ServerAnnouncementCard works out which arguments changed and
 * takes a color pair and an icon from the item's display type. It then passes a content lambda to
 * rd2.f. cardContent lays out a column with a header row (icon, title, optional event-date chip,
 * dismiss button), the preview text, an optional body and a footer row holding posted-by text and
 * a show more/less toggle. One remembered boolean, created in ServerAnnouncementCard and passed
 * down, decides whether the body is shown, and toggleExpanded flips it. Each public wrapper with a
 * readable name forwards to a lambda-named private method that holds the body.
 */
package com.fenlavio.rocinante.ui.components;

import android.text.Html;

import com.fenlavio.rocinante.R;
import com.fenlavio.rocinante.data.model.AnnouncementDisplayType;
import com.fenlavio.rocinante.data.model.ServerAnnouncementUiItem;

import unnamed.a70;
import unnamed.ae1;
import unnamed.as3;
import unnamed.ay2;
import unnamed.c83;
import unnamed.cf3;
import unnamed.cy1;
import unnamed.d71;
import unnamed.de;
import unnamed.dk;
import unnamed.e71;
import unnamed.e8;
import unnamed.ef2;
import unnamed.f30;
import unnamed.ff1;
import unnamed.fr0;
import unnamed.g62;
import unnamed.gt;
import unnamed.h;
import unnamed.h30;
import unnamed.h70;
import unnamed.ha1;
import unnamed.hh1;
import unnamed.hl3;
import unnamed.i30;
import unnamed.ir3;
import unnamed.kr3;
import unnamed.kt2;
import unnamed.l42;
import unnamed.lk2;
import unnamed.lo1;
import unnamed.lt;
import unnamed.lt3;
import unnamed.mv;
import unnamed.n12;
import unnamed.n41;
import unnamed.nk;
import unnamed.np;
import unnamed.ny;
import unnamed.o61;
import unnamed.or3;
import unnamed.p9;
import unnamed.q12;
import unnamed.qf1;
import unnamed.qk3;
import unnamed.rc1;
import unnamed.rd2;
import unnamed.rf1;
import unnamed.s20;
import unnamed.sk;
import unnamed.tx2;
import unnamed.u70;
import unnamed.uq3;
import unnamed.ux2;
import unnamed.v60;
import unnamed.w20;
import unnamed.w60;
import unnamed.wa3;
import unnamed.wp2;
import unnamed.xe1;
import unnamed.xg1;
import unnamed.y20;
import unnamed.yc3;
import unnamed.z3;
import unnamed.z60;
import unnamed.z61;
import unnamed.z8;
import unnamed.zh2;
import unnamed.zx2;

public final class ServerAnnouncementCardKt {
   /**
    * changed carries a bit group for each parameter (6 item, 48 onDismiss, 384 modifier, 3072
    * onPostedByClick). defaults has bit 4 set when modifier was omitted and bit 8 when
    * onPostedByClick was omitted. Both values go unchanged to the restart callback registered at
    * the end.
    */
   public static final void ServerAnnouncementCard(ServerAnnouncementUiItem item, o61 onDismiss, q12 modifier, z61 onPostedByClick, a70 composer, int changed, int defaults) {
      // getClass() on item and onDismiss makes a null argument throw NullPointerException here,
      // before any composer call.
      item.getClass();
      onDismiss.getClass();
      h70 composerImpl = (h70)composer;
      composerImpl.i0(-1130625017);
      int dirty;
      // When the caller left item's bits (6) clear, the composer decides. g(item) true gives 4 and
      // false gives 2, and the caller's bits are then ORed in. For example, changed 0 with g true
      // yields dirty 4.
      if ((changed & 6) == 0) {
         if (composerImpl.g(item)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      // onDismiss uses the same scheme one group higher (32 or 16), checked through i(), which is
      // also used for onPostedByClick.
      if ((changed & 48) == 0) {
         int onDismissFlag;
         if (composerImpl.i(onDismiss)) {
            onDismissFlag = 32;
         } else {
            onDismissFlag = 16;
         }

         dirty |= onDismissFlag;
      }

      // An omitted modifier sets both of its bits (384). Because the mask 1171 keeps only the 128
      // bit of that pair, an omitted modifier counts as unchanged in the skip test. The default
      // n12.a is substituted only inside the compose branch.
      int modifierDefault = defaults & 4;
      q12 resolvedModifier;
      if (modifierDefault != 0) {
         dirty |= 384;
         resolvedModifier = modifier;
      } else if ((changed & 384) == 0) {
         resolvedModifier = modifier;
         dirty |= composerImpl.g(modifier) ? 256 : 128;
      } else {
         resolvedModifier = modifier;
      }

      // onPostedByClick follows the same pattern with 3072, 2048 and 1024. Its default, null, is
      // also applied only in the compose branch.
      int onPostedByClickDefault = defaults & 8;
      z61 resolvedOnPostedByClick;
      if (onPostedByClickDefault != 0) {
         dirty |= 3072;
         resolvedOnPostedByClick = onPostedByClick;
      } else if ((changed & 3072) == 0) {
         resolvedOnPostedByClick = onPostedByClick;
         dirty |= composerImpl.i(onPostedByClick) ? 2048 : 1024;
      } else {
         resolvedOnPostedByClick = onPostedByClick;
      }

      // 1170 is 2|16|128|1024, the "same" bit of every parameter, and 1171 also keeps bit 1. The
      // second argument is therefore false only when all four parameters report unchanged and bit
      // 1 is clear. When X returns false, nothing is drawn and a0() runs instead.
      if (composerImpl.X(dirty & 1, (dirty & 1171) != 1170)) {
         // Defaults are substituted after the skip test. On a composing pass, the resolved
         // modifier and callback are the values that reach the restart callback.
         if (modifierDefault != 0) {
            resolvedModifier = n12.a;
         }

         if (onPostedByClickDefault != 0) {
            resolvedOnPostedByClick = null;
         }

         // Remembered expanded state of the announcement body.
         Object remembered = composerImpl.S();
         // z60.a marks an empty slot. On the first pass, hh1.y(false) creates the holder and q0
         // stores it, so the card starts collapsed and later passes read the same holder back from
         // S().
         if (remembered == z60.a) {
            remembered = hh1.y(false);
            composerImpl.q0(remembered);
         }

         l42 expandedState = (l42)remembered;
         String contentText = item.getContentText();
         // hasContent is true when contentText or contentHtml is non-null and not rejected by
         // yc3.o0. The text is checked first, so the HTML is looked at only when the text fails.
         boolean hasContent;
         if (contentText == null || yc3.o0(contentText)) {
            String contentHtml = item.getContentHtml();
            if (contentHtml == null || yc3.o0(contentHtml)) {
               hasContent = false;
            } else {
               hasContent = true;
            }
         } else {
            hasContent = true;
         }

         // Both switches index the same WhenMappings table by ordinal: DANGER is case 1, WARNING
         // 2, SUCCESS 3, PRIMARY 4 and INFO 5.
         AnnouncementDisplayType displayType = item.getDisplayType();
         int[] mapping = ServerAnnouncementCardKt.WhenMappings.$EnumSwitchMapping$0;
         zh2 colors;
         switch (mapping[displayType.ordinal()]) {
            case 1: {
               // Each case reads its color pair inside its own g0/r(false) group from the w20
               // obtained through y20.a. DANGER, for example, takes fields y and z.
               composerImpl.g0(96099939);
               fr0 colorSchemeLocal = y20.a;
               long container = ((w20)composerImpl.k(colorSchemeLocal)).y;
               s20 containerValue = new s20(container);
               long content = ((w20)composerImpl.k(colorSchemeLocal)).z;
               colors = new zh2(containerValue, new s20(content));
               composerImpl.r(false);
               break;
            }
            case 2: {
               composerImpl.g0(96105321);
               fr0 colorSchemeLocal = y20.a;
               long container = ((w20)composerImpl.k(colorSchemeLocal)).l;
               s20 containerValue = new s20(container);
               long content = ((w20)composerImpl.k(colorSchemeLocal)).m;
               colors = new zh2(containerValue, new s20(content));
               composerImpl.r(false);
               break;
            }
            case 3: {
               composerImpl.g0(96110891);
               fr0 colorSchemeLocal = y20.a;
               long container = ((w20)composerImpl.k(colorSchemeLocal)).h;
               s20 containerValue = new s20(container);
               long content = ((w20)composerImpl.k(colorSchemeLocal)).i;
               colors = new zh2(containerValue, new s20(content));
               composerImpl.r(false);
               break;
            }
            // PRIMARY and INFO share one color pair (c, d) and, further down, one icon.
            case 4:
            case 5: {
               composerImpl.g0(96117479);
               fr0 colorSchemeLocal = y20.a;
               long container = ((w20)composerImpl.k(colorSchemeLocal)).c;
               s20 containerValue = new s20(container);
               long content = ((w20)composerImpl.k(colorSchemeLocal)).d;
               colors = new zh2(containerValue, new s20(content));
               composerImpl.r(false);
               break;
            }
            default:
               // An ordinal with no mapping entry reads 0 and lands here. The group just opened is
               // closed before h.a(), and the method returns without registering the restart
               // callback.
               composerImpl.g0(96098141);
               composerImpl.r(false);
               h.a();
               return;
         }

         // zh2 holds the two s20 wrappers in g and h, and the card and its content use their raw
         // long values.
         long containerColor = ((s20)colors.g).a;
         long contentColor = ((s20)colors.h).a;
         rf1 icon;
         // DANGER and WARNING share ae1.x(), SUCCESS uses gt.q(), and PRIMARY and INFO use the
         // vector built below.
         switch (mapping[item.getDisplayType().ordinal()]) {
            case 1:
            case 2:
               icon = ae1.x();
               break;
            case 3:
               icon = gt.q();
               break;
            case 4:
            case 5: {
               // Lazily builds and caches the Filled.Campaign icon.
               icon = mv.o;
               // mv.o is shared by every card, so after the first build the path code below is
               // skipped and the same vector is reused.
               if (icon != null) {
                  break;
               }

               // The vector has a 24 by 24 size and viewport. The path commands that follow are
               // fixed shape coordinates.
               qf1 builder = new qf1("Filled.Campaign", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int defaultFillType = lt3.a;
               long fillColor = s20.b;
               wa3 fill = new wa3(fillColor);
               ha1 path = new ha1(1);
               path.n(18.0F, 11.0F);
               path.s(2.0F);
               path.k(4.0F);
               path.s(-2.0F);
               path.k(-4.0F);
               path.f();
               path.n(16.0F, 17.61F);
               path.h(0.96F, 0.71F, 2.21F, 1.65F, 3.2F, 2.39F);
               path.h(0.4F, -0.53F, 0.8F, -1.07F, 1.2F, -1.6F);
               path.h(-0.99F, -0.74F, -2.24F, -1.68F, -3.2F, -2.4F);
               path.h(-0.4F, 0.54F, -0.8F, 1.08F, -1.2F, 1.61F);
               path.f();
               path.n(20.4F, 5.6F);
               path.h(-0.4F, -0.53F, -0.8F, -1.07F, -1.2F, -1.6F);
               path.h(-0.99F, 0.74F, -2.24F, 1.68F, -3.2F, 2.4F);
               path.h(0.4F, 0.53F, 0.8F, 1.07F, 1.2F, 1.6F);
               path.h(0.96F, -0.72F, 2.21F, -1.65F, 3.2F, -2.4F);
               path.f();
               path.n(4.0F, 9.0F);
               path.h(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
               path.s(2.0F);
               path.h(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
               path.k(1.0F);
               path.s(4.0F);
               path.k(2.0F);
               path.s(-4.0F);
               path.k(1.0F);
               path.m(5.0F, 3.0F);
               path.l(13.0F, 6.0F);
               path.l(8.0F, 9.0F);
               path.l(4.0F, 9.0F);
               path.f();
               path.n(15.5F, 12.0F);
               path.h(0.0F, -1.33F, -0.58F, -2.53F, -1.5F, -3.35F);
               path.s(6.69F);
               path.h(0.92F, -0.81F, 1.5F, -2.01F, 1.5F, -3.34F);
               path.f();
               // The finished path is added with a solid fill made from s20.b. b() then produces
               // the icon, which is stored in mv.o before use.
               qf1.a(builder, path.a, 0, fill);
               icon = builder.b();
               mv.o = icon;
               break;
            }
            default:
               // Like the first default, this exits through h.a() without registering the restart
               // callback.
               h.a();
               return;
         }

         // The card modifier builds on resolvedModifier, so a caller's modifier chain is kept and
         // extended through c83.d with 1.0 and then uq3.e.
         q12 cardModifier = uq3.e(c83.d(resolvedModifier, 1.0F));
         tx2 shape = ux2.a(14.0F);
         ny cardColors = cy1.j(containerColor, contentColor, composerImpl, 12);
         // resolvedOnPostedByClick and icon are assigned more than once. Java lambdas can capture
         // only effectively final locals, so the lambda below uses these copies.
         boolean hasContentFinal = hasContent;
         z61 onPostedByClickFinal = resolvedOnPostedByClick;
         final rf1 iconFinal = icon;
         // rd2.f receives the content as a lambda wrapped by lt.J under a fixed key. That lambda
         // forwards to cardContent with the colors, icon, state and callbacks chosen above.
         rd2.f(cardModifier, shape, cardColors, null, null,
                 lt.J(-681000327,
                 (e71) (scope, content, contentChanged) -> cardContent(item, contentColor, hasContentFinal, onDismiss, iconFinal,
                 expandedState, onPostedByClickFinal, (i30)scope, (a70)content, (Integer)contentChanged), composerImpl),
                 composerImpl, 196608, 24);
      } else {
         composerImpl.a0();
      }

      // w() may return null, and then no callback is set. Otherwise d receives a dk built from the
      // original changed and defaults rather than dirty, plus the resolved modifier and callback.
      kt2 restartScope = composerImpl.w();
      if (restartScope != null) {
         restartScope.d = new dk(item, onDismiss, resolvedModifier, resolvedOnPostedByClick, changed, defaults, 4);
      }

   }

   /**
    * getValue returns an Object, so the cast to Boolean unboxes the remembered flag to a boolean.
    */
   private static final boolean ServerAnnouncementCard$lambda$1(l42 state) {
      return (Boolean)state.getValue();
   }

   /**
    * (changed & 17) != 16 is false only when bit 16 is set and bit 1 is clear. For example, 16
    * gives false, while 0 or 17 gives true. When X returns false, a0() runs and nothing is drawn.
    */
   private static final as3 ServerAnnouncementCard$lambda$15(ServerAnnouncementUiItem item, long contentColor, boolean hasContent, o61 onDismiss, rf1 icon, l42 expandedState, z61 onPostedByClick, i30 scope, a70 composer, int changed) {
      scope.getClass();
      boolean shouldCompose = (changed & 17) != 16;
      int changedBit = changed & 1;
      h70 composerImpl = (h70)composer;
      if (composerImpl.X(changedBit, shouldCompose)) {
         n12 modifierCompanion = n12.a;
         q12 columnModifier = z8.P(c83.d(modifierCompanion, 1.0F), 14.0F);
         h30 columnPolicy = f30.a(sk.c, z3.u, composerImpl, 0);
         // Each layout node follows the same order. The composite hash is read from T first, and
         // k0() opens the node. When S is true the node is created with nodeFactory, otherwise
         // t0() reuses it. Measure policy, composition locals, hash and modifier are then set
         // through the v60 setters. Later nodes fold the hash and the e8 step into one ef2.r call.
         int columnHash = Long.hashCode(composerImpl.T);
         lk2 columnLocals = composerImpl.m();
         q12 columnMaterialized = z8.L(composerImpl, columnModifier);
         w60.c.getClass();
         u70 nodeFactory = v60.b;
         composerImpl.k0();
         if (composerImpl.S) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.t0();
         }

         de setMeasurePolicy = v60.f;
         xg1.L(composerImpl, setMeasurePolicy, columnPolicy);
         de setCompositionLocals = v60.e;
         xg1.L(composerImpl, setCompositionLocals, columnLocals);
         Integer columnHashValue = columnHash;
         de setCompositeKeyHash = v60.g;
         xg1.C(composerImpl, columnHashValue, setCompositeKeyHash);
         e8 deactivatedAssertion = v60.h;
         xg1.K(composerImpl, deactivatedAssertion);
         de setModifier = v60.d;
         xg1.L(composerImpl, setModifier, columnMaterialized);
         // The header row holds the title row, weighted through lo1 with 1.0 and true, followed by
         // the dismiss button.
         q12 headerModifier = c83.d(modifierCompanion, 1.0F);
         np centerVertically = z3.s;
         or3 spaceBetween = sk.g;
         ay2 headerPolicy = zx2.a(spaceBetween, centerVertically, composerImpl, 54);
         int headerHash = Long.hashCode(composerImpl.T);
         lk2 headerLocals = composerImpl.m();
         q12 headerMaterialized = z8.L(composerImpl, headerModifier);
         composerImpl.k0();
         if (composerImpl.S) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.t0();
         }

         xg1.L(composerImpl, setMeasurePolicy, headerPolicy);
         xg1.L(composerImpl, setCompositionLocals, headerLocals);
         ef2.r(headerHash, composerImpl, setCompositeKeyHash, composerImpl, deactivatedAssertion);
         xg1.L(composerImpl, setModifier, headerMaterialized);
         lo1 titleWeight = new lo1(1.0F, true);
         nk arrangementStart = sk.a;
         ay2 titlePolicy = zx2.a(arrangementStart, centerVertically, composerImpl, 48);
         int titleHash = Long.hashCode(composerImpl.T);
         lk2 titleLocals = composerImpl.m();
         q12 titleMaterialized = z8.L(composerImpl, titleWeight);
         composerImpl.k0();
         if (composerImpl.S) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.t0();
         }

         xg1.L(composerImpl, setMeasurePolicy, titlePolicy);
         xg1.L(composerImpl, setCompositionLocals, titleLocals);
         ef2.r(titleHash, composerImpl, setCompositeKeyHash, composerImpl, deactivatedAssertion);
         xg1.L(composerImpl, setModifier, titleMaterialized);
         // The icon's description and the title text both come from
         // R.string.server_announcement_title, looked up twice through rc1.z.
         xe1.a(icon, rc1.z(composerImpl, R.string.server_announcement_title), c83.n(modifierCompanion, 22.0F), contentColor, composerImpl, 384, 0);
         ae1.e(composerImpl, c83.r(modifierCompanion, 8.0F));
         String title = rc1.z(composerImpl, R.string.server_announcement_title);
         fr0 typographyLocal = kr3.a;
         hl3 titleStyle = ((ir3)composerImpl.k(typographyLocal)).m;
         qk3.b(title, null, contentColor, 0L, null, n41.n, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 1572864, 0, 131002);
         String eventDate = item.getEventDate();
         // The date chip appears only for a non-null eventDate that yc3.o0 does not reject. Its
         // background is contentColor passed through s20.b with 0.15, and its content is a p9
         // holding item and contentColor. Each branch opens a group with its own key.
         if (eventDate != null && !yc3.o0(eventDate)) {
            composerImpl.g0(-53348618);
            ae1.e(composerImpl, c83.r(modifierCompanion, 8.0F));
            cf3.a(null, ux2.a(6.0F), s20.b(0.15F, contentColor), 0L, 0.0F, 0.0F, null, lt.J(259963117, new p9(item, contentColor), composerImpl), composerImpl, 12582912, 121);
         } else {
            composerImpl.g0(-59471893);
         }

         // r(false) closes the date group opened by either branch, and r(true) then ends the title
         // row node.
         composerImpl.r(false);
         composerImpl.r(true);
         // The dismiss button calls onDismiss directly, and its content lambda forwards to
         // dismissIcon with contentColor.
         rd2.l(onDismiss, null, false, null, null,
                 lt.J(2077300977, (d71) (content, contentChanged) -> dismissIcon(contentColor, (a70)content, (Integer)contentChanged), composerImpl),
                 composerImpl, 1572864, 62);
         ef2.u(composerImpl, true, modifierCompanion, 6.0F, composerImpl);
         // The preview is drawn in both the collapsed and the expanded state, straight from
         // item.getPreview().
         String preview = item.getPreview();
         hl3 previewStyle = ((ir3)composerImpl.k(typographyLocal)).k;
         qk3.b(preview, null, contentColor, 0L, null, n41.l, 0L, null, 0L, 0, false, 0, 0, null, previewStyle, composerImpl, 1572864, 0, 131002);
         or3 empty = z60.a;
         // The body needs both content and a true flag. Each branch opens a group with its own
         // key, so the body's cached slot is read only in the expanded branch.
         if (hasContent && ServerAnnouncementCard$lambda$1(expandedState)) {
            composerImpl.g0(1617211669);
            ae1.e(composerImpl, c83.f(modifierCompanion, 8.0F));
            // The body string is rebuilt when g(item) reports a new item or the slot is still
            // empty. Otherwise it is reused, so the HTML is not parsed again while the item stays
            // the same.
            boolean itemChanged = composerImpl.g(item);
            Object cachedBody = composerImpl.S();
            if (itemChanged || cachedBody == empty) {
               String contentHtml = item.getContentHtml();
               // HTML takes precedence. A usable contentHtml is parsed with Html.fromHtml and
               // turned into a String. Otherwise contentText is used, with null replaced by ""
               // before yc3.I0.
               if (contentHtml != null && !yc3.o0(contentHtml)) {
                  cachedBody = yc3.I0(Html.fromHtml(item.getContentHtml(), 63).toString()).toString();
               } else {
                  String contentText = item.getContentText();
                  cachedBody = yc3.I0(contentText == null ? "" : contentText).toString();
               }

               composerImpl.q0(cachedBody);
            }

            String body = (String)cachedBody;
            hl3 bodyStyle = ((ir3)composerImpl.k(typographyLocal)).l;
            // The body uses the l typography style and contentColor passed through s20.b with 0.9.
            qk3.b(body, null, s20.b(0.9F, contentColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 131066);
         } else {
            composerImpl.g0(1609461235);
         }

         composerImpl.r(false);
         ae1.e(composerImpl, c83.f(modifierCompanion, 6.0F));
         q12 footerModifier = c83.d(modifierCompanion, 1.0F);
         ay2 footerPolicy = zx2.a(spaceBetween, centerVertically, composerImpl, 54);
         int footerHash = Long.hashCode(composerImpl.T);
         lk2 footerLocals = composerImpl.m();
         q12 footerMaterialized = z8.L(composerImpl, footerModifier);
         composerImpl.k0();
         if (composerImpl.S) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.t0();
         }

         xg1.L(composerImpl, setMeasurePolicy, footerPolicy);
         xg1.L(composerImpl, setCompositionLocals, footerLocals);
         ef2.r(footerHash, composerImpl, setCompositeKeyHash, composerImpl, deactivatedAssertion);
         xg1.L(composerImpl, setModifier, footerMaterialized);
         String postedByName = item.getPostedByName();
         // The posted-by line appears only for a usable postedByName, formatted into
         // R.string.server_announcement_posted_by.
         if (postedByName != null && !yc3.o0(postedByName)) {
            composerImpl.g0(393402506);
            String postedByText = rc1.y(R.string.server_announcement_posted_by, new Object[]{item.getPostedByName()}, composerImpl);
            hl3 postedByStyle = ((ir3)composerImpl.k(typographyLocal)).o;
            long postedByColor = s20.b(0.75F, contentColor);
            String postedByUrl;
            q12 postedByModifier;
            // The text gets a click action only when a callback was given and getPostedByUrl
            // passes the same null and yc3.o0 checks. Otherwise the plain modifierCompanion is
            // used and no action is attached.
            if (onPostedByClick != null && (postedByUrl = item.getPostedByUrl()) != null && !yc3.o0(postedByUrl)) {
               composerImpl.g0(393839730);
               // The single | makes both g() calls run on every pass. The cached g62 is rebuilt
               // when the callback or the item changed, or on the first pass.
               boolean invalid = composerImpl.g(onPostedByClick) | composerImpl.g(item);
               Object clickAction = composerImpl.S();
               if (invalid || clickAction == empty) {
                  clickAction = new g62(11, onPostedByClick, item);
                  composerImpl.q0(clickAction);
               }

               postedByModifier = z8.o(modifierCompanion, false, null, (o61)clickAction, 15);
               composerImpl.r(false);
            } else {
               composerImpl.g0(393976936);
               composerImpl.r(false);
               postedByModifier = modifierCompanion;
            }

            qk3.b(postedByText, postedByModifier, postedByColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, postedByStyle, composerImpl, 0, 0, 131064);
            composerImpl.r(false);
         } else {
            // Without posted-by text, a spacer 1 unit wide takes the row's first position, so the
            // toggle that follows is still the row's second child.
            composerImpl.g0(394131657);
            ae1.e(composerImpl, c83.r(modifierCompanion, 1.0F));
            composerImpl.r(false);
         }

         // The toggle exists only when hasContent is true, so an item with nothing beyond its
         // preview shows no show more/less control.
         if (hasContent) {
            composerImpl.g0(394277636);
            // wp2 is created once and never rebuilt. It needs no key because expandedState is the
            // same remembered holder on every pass.
            Object toggleAction = composerImpl.S();
            if (toggleAction == empty) {
               toggleAction = new wp2(expandedState, 6);
               composerImpl.q0(toggleAction);
            }

            // The click action and the 6 by 4 spacing sit on the toggle row itself, so the label
            // and the arrow share one click target.
            q12 toggleModifier = z8.Q(z8.o(modifierCompanion, false, null, (o61)toggleAction, 15), 6.0F, 4.0F);
            ay2 togglePolicy = zx2.a(arrangementStart, centerVertically, composerImpl, 48);
            int toggleHash = Long.hashCode(composerImpl.T);
            lk2 toggleLocals = composerImpl.m();
            q12 toggleMaterialized = z8.L(composerImpl, toggleModifier);
            composerImpl.k0();
            if (composerImpl.S) {
               composerImpl.l(nodeFactory);
            } else {
               composerImpl.t0();
            }

            xg1.L(composerImpl, setMeasurePolicy, togglePolicy);
            xg1.L(composerImpl, setCompositionLocals, toggleLocals);
            ef2.r(toggleHash, composerImpl, setCompositeKeyHash, composerImpl, deactivatedAssertion);
            xg1.L(composerImpl, setModifier, toggleMaterialized);
            String toggleLabel;
            // Label and icon both follow the current flag. Expanded shows
            // server_announcement_show_less with lt.A(), and collapsed shows
            // server_announcement_show_more with mv.q().
            if (ServerAnnouncementCard$lambda$1(expandedState)) {
               composerImpl.g0(-230189098);
               toggleLabel = rc1.z(composerImpl, R.string.server_announcement_show_less);
               composerImpl.r(false);
            } else {
               composerImpl.g0(-230186282);
               toggleLabel = rc1.z(composerImpl, R.string.server_announcement_show_more);
               composerImpl.r(false);
            }

            hl3 toggleStyle = ((ir3)composerImpl.k(typographyLocal)).o;
            qk3.b(toggleLabel, null, contentColor, 0L, null, n41.m, 0L, null, 0L, 0, false, 0, 0, null, toggleStyle, composerImpl, 1572864, 0, 131002);
            ae1.e(composerImpl, c83.r(modifierCompanion, 2.0F));
            rf1 toggleIcon;
            if (ServerAnnouncementCard$lambda$1(expandedState)) {
               toggleIcon = lt.A();
            } else {
               toggleIcon = mv.q();
            }

            xe1.a(toggleIcon, null, c83.n(modifierCompanion, 16.0F), contentColor, composerImpl, 432, 0);
            // r(true) ends the toggle row node.
            composerImpl.r(true);
         } else {
            composerImpl.g0(384592120);
         }

         // r(false) closes the group opened by either toggle branch, and the two r(true) calls end
         // the layout nodes that are still open.
         composerImpl.r(false);
         composerImpl.r(true);
         composerImpl.r(true);
      } else {
         composerImpl.a0();
      }

      return as3.a;
   }

   /**
    * Stores the negation of the current flag, so false becomes true and back. The body check and
    * the toggle's label and icon all read this flag.
    */
   private static final as3 ServerAnnouncementCard$lambda$15$lambda$14$lambda$13$lambda$11$lambda$10(l42 state) {
      ServerAnnouncementCard$lambda$2(state, !ServerAnnouncementCard$lambda$1(state));
      return as3.a;
   }

   /**
    * Passes the posted-by URL to the callback. The card builds its click action only after
    * checking onPostedByClick and the URL, but the URL is read again here when this runs.
    */
   private static final as3 ServerAnnouncementCard$lambda$15$lambda$14$lambda$13$lambda$9$lambda$8(z61 onPostedByClick, ServerAnnouncementUiItem item) {
      onPostedByClick.invoke(item.getPostedByUrl());
      return as3.a;
   }

   /**
    * Draws the eventDate text with the o style, weight n41.m and 6 by 2 spacing. (changed & 3) !=
    * 2 is false only when the low two bits are exactly 2.
    */
   private static final as3 ServerAnnouncementCard$lambda$15$lambda$14$lambda$6$lambda$4$lambda$3(ServerAnnouncementUiItem item, long contentColor, a70 composer, int changed) {
      boolean shouldCompose = (changed & 3) != 2;
      int changedBit = changed & 1;
      h70 composerImpl = (h70)composer;
      if (composerImpl.X(changedBit, shouldCompose)) {
         String eventDate = item.getEventDate();
         hl3 dateStyle = ((ir3)composerImpl.k(kr3.a)).o;
         n41 dateWeight = n41.m;
         qk3.b(eventDate, z8.Q(n12.a, 6.0F, 2.0F), contentColor, 0L, null, dateWeight, 0L, null, 0L, 0, false, 0, 0, null, dateStyle, composerImpl, 1572912, 0, 131000);
      } else {
         composerImpl.a0();
      }

      return as3.a;
   }

   /**
    * Draws the dismiss icon at size 18, described by R.string.server_announcement_dismiss and
    * tinted with contentColor passed through s20.b with 0.8.
    */
   private static final as3 ServerAnnouncementCard$lambda$15$lambda$14$lambda$6$lambda$5(long contentColor, a70 composer, int changed) {
      boolean shouldCompose = (changed & 3) != 2;
      int changedBit = changed & 1;
      h70 composerImpl = (h70)composer;
      if (composerImpl.X(changedBit, shouldCompose)) {
         xe1.a(uq3.w(), rc1.z(composerImpl, R.string.server_announcement_dismiss), c83.n(n12.a, 18.0F), s20.b(0.8F, contentColor), composerImpl, 384, 0);
      } else {
         composerImpl.a0();
      }

      return as3.a;
   }

   /**
    * Re-runs the card with the saved changed and defaults. Bit 1 is ORed into changed before
    * ff1.Q, and the composer is the one supplied at restart time.
    */
   private static final as3 ServerAnnouncementCard$lambda$16(ServerAnnouncementUiItem item, o61 onDismiss, q12 modifier, z61 onPostedByClick, int changed, int defaults, a70 composer, int force) {
      ServerAnnouncementCard(item, onDismiss, modifier, onPostedByClick, composer, ff1.Q(changed | 1), defaults);
      return as3.a;
   }

   private static final void ServerAnnouncementCard$lambda$2(l42 state, boolean value) {
      state.setValue(value);
   }

   /**
    * Forwards to the dismiss icon body and is called from the dismiss button's content lambda.
    */
   public static as3 dismissIcon(long contentColor, a70 composer, int changed) {
      return ServerAnnouncementCard$lambda$15$lambda$14$lambda$6$lambda$5(contentColor, composer, changed);
   }

   public static as3 eventDateLabel(ServerAnnouncementUiItem item, long contentColor, a70 composer, int changed) {
      return ServerAnnouncementCard$lambda$15$lambda$14$lambda$6$lambda$4$lambda$3(item, contentColor, composer, changed);
   }

   /**
    * Forwards to the content body and is called by the lambda handed to rd2.f, together with the
    * card scope.
    */
   public static as3 cardContent(ServerAnnouncementUiItem item, long contentColor, boolean hasContent, o61 onDismiss, rf1 icon, l42 expandedState, z61 onPostedByClick, i30 scope, a70 composer, int changed) {
      return ServerAnnouncementCard$lambda$15(item, contentColor, hasContent, onDismiss, icon, expandedState, onPostedByClick, scope, composer, changed);
   }

   public static as3 restartCard(ServerAnnouncementUiItem item, o61 onDismiss, q12 modifier, z61 onPostedByClick, int changed, int defaults, a70 composer, int force) {
      return ServerAnnouncementCard$lambda$16(item, onDismiss, modifier, onPostedByClick, changed, defaults, composer, force);
   }

   public static as3 toggleExpanded(l42 state) {
      return ServerAnnouncementCard$lambda$15$lambda$14$lambda$13$lambda$11$lambda$10(state);
   }

   public static as3 openPostedByUrl(z61 onPostedByClick, ServerAnnouncementUiItem item) {
      return ServerAnnouncementCard$lambda$15$lambda$14$lambda$13$lambda$9$lambda$8(onPostedByClick, item);
   }

   /**
    * Maps each enum constant's ordinal to the case label the switches use. Entries start at 0. A
    * constant missing at run time throws NoSuchFieldError, which is caught, so its slot stays 0
    * and the switches fall to default.
    */
   public static final class WhenMappings {
      public static final int[] $EnumSwitchMapping$0;

      static {
         int[] mapping = new int[AnnouncementDisplayType.values().length];

         try {
            mapping[AnnouncementDisplayType.DANGER.ordinal()] = 1;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            mapping[AnnouncementDisplayType.WARNING.ordinal()] = 2;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            mapping[AnnouncementDisplayType.SUCCESS.ordinal()] = 3;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            mapping[AnnouncementDisplayType.PRIMARY.ordinal()] = 4;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            mapping[AnnouncementDisplayType.INFO.ordinal()] = 5;
         } catch (NoSuchFieldError ignored) {
         }

         $EnumSwitchMapping$0 = mapping;
      }
   }
}
