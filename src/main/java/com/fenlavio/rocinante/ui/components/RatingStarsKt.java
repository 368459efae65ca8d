/*
 * Draws a rating as a row of five star icons. RatingStars_6a0pyJM fills change flags for its three
 * parameters, resolves defaults (modifier n12.a, star size 16), formats the rating into a resource
 * string and attaches a SemanticsLambdaGroup built from that string to the modifier. It then emits
 * five icons, each picked by comparing the rating with its star index. After the body it registers
 * a lambda that calls the method again with the same captured arguments.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;
import com.fenlavio.rocinante.ui.theme.ThemeKt;

import java.text.NumberFormat;

import unnamed.SemanticsLambdaGroup;
import unnamed.a43;
import unnamed.a70;
import unnamed.as3;
import unnamed.ay2;
import unnamed.c83;
import unnamed.ff1;
import unnamed.gg1;
import unnamed.h70;
import unnamed.k43;
import unnamed.kt2;
import unnamed.lk2;
import unnamed.m43;
import unnamed.n12;
import unnamed.nf1;
import unnamed.np;
import unnamed.q12;
import unnamed.rc1;
import unnamed.rf1;
import unnamed.sk;
import unnamed.u70;
import unnamed.v60;
import unnamed.xe1;
import unnamed.xg1;
import unnamed.z3;
import unnamed.z60;
import unnamed.z61;
import unnamed.z8;
import unnamed.zx2;

public final class RatingStarsKt {
    /**
     * changed1 marks parameters left at their default: bit 2 for modifier, bit 4 for starSize.
     */
    public static final void RatingStars_6a0pyJM(double rating, q12 modifier, float starSize, a70 composer, int changed, int changed1) {
        int $dirty = changed;
        h70 $composer2 = (h70) composer;
        $composer2.i0(-1209661842);
        // The rating's flags occupy bits 1 to 2; when the caller left them at 0, this sets 4 or 2
        // from the result of c(rating).
        if ((changed & 6) == 0) {
            $dirty = ($composer2.c(rating) ? 4 : 2) | changed;
        }
        int modifierDefault = changed1 & 2;
        q12 modifier2;
        // A defaulted modifier forces bits 4 and 5 (48), so the change test does not depend on the
        // raw value.
        if (modifierDefault != 0) {
            $dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 48) == 0) {
            modifier2 = modifier;
            $dirty |= $composer2.g(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int starSizeDefault = changed1 & 4;
        // A defaulted starSize forces bits 7 and 8 (384); otherwise 256 or 128 comes from
        // d(starSize).
        if (starSizeDefault != 0) {
            $dirty |= 384;
        } else if ((changed & 384) == 0) {
            $dirty |= $composer2.d(starSize) ? 256 : 128;
        }
        // 146 is 2|16|128, the low flag of each parameter's pair, and 147 adds bit 0; the body is
        // entered only when X returns true for these two inputs.
        if ($composer2.X($dirty & 1, ($dirty & 147) != 146)) {
            q12 companion = n12.a;
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            // Defaults are applied only inside the body, so the restart lambda still sees the
            // caller's original arguments and flags.
            if (starSizeDefault != 0) {
                starSize = 16.0F;
            }
            Object[] objArr = new Object[1];
            NumberFormat numberFormat = NumberFormat.getInstance();
            // One fraction digit at most, with locale separators, e.g. 4.0 becomes "4" and 3.46
            // becomes "3.5".
            numberFormat.setMaximumFractionDigits(1);
            objArr[0] = numberFormat.format(rating);
            String ratingDescription = rc1.y(R.string.activity_rating_desc, objArr, $composer2);
            boolean invalid = $composer2.g(ratingDescription);
            Object it$iv = $composer2.S();
            // A new SemanticsLambdaGroup is built and stored when g reports the description as
            // changed or nothing usable was read back; otherwise the stored one is passed on.
            if (invalid || it$iv == z60.a) {
                it$iv = new SemanticsLambdaGroup(ratingDescription, 20);
                $composer2.q0(it$iv);
            }
            q12 ratingModifier = a43.a(modifier2, (z61) it$iv);
            np verticalAlignment = z3.s;
            ay2 measurePolicy = zx2.a(sk.a, verticalAlignment, $composer2, 48);
            int compositeKeyHash = Long.hashCode($composer2.T);
            lk2 currentCompositionLocalMap = $composer2.m();
            q12 materialized = z8.L($composer2, ratingModifier);
            u70 constructor = v60.b;
            $composer2.k0();
            if ($composer2.S) {
                $composer2.l(constructor);
            } else {
                $composer2.t0();
            }
            xg1.L($composer2, v60.f, measurePolicy);
            xg1.L($composer2, v60.e, currentCompositionLocalMap);
            xg1.C($composer2, compositeKeyHash, v60.g);
            xg1.K($composer2, v60.h);
            xg1.L($composer2, v60.d, materialized);
            $composer2.g0(1112793129);
            // Runs for star 1 through 5, so exactly five icons are emitted whatever the rating.
            for (int star = 1; star < 6; star++) {
                double d = star;
                // Full icon when rating reaches the index, the second icon within half a star,
                // else the third; e.g. 3.5 gives full for 1 to 3, second for 4, third for 5, and a
                // negative rating gives five of the third.
                rf1 ev = rating >= d ? gg1.p() : rating >= d - 0.5 ? nf1.x() : ff1.K();
                long star_0d7_KjU = ThemeKt.getRocinanteColors($composer2, 0).getStar_0d7_KjU();
                xe1.a(ev, null, c83.n(companion, starSize), star_0d7_KjU, $composer2, 48, 0);
            }
            $composer2.r(false);
            $composer2.r(true);
        } else {
            $composer2.a0();
        }
        // finalModifier and finalStarSize copy the resolved values because the lambda may only
        // capture effectively final locals.
        kt2 endRestartGroup = $composer2.w();
        if (endRestartGroup != null) {
            q12 finalModifier = modifier2;
            float finalStarSize = starSize;
            endRestartGroup.d = (innerComposer, innerChanged) -> RatingStars$lambda$5(rating, finalModifier, finalStarSize, changed, changed1, (a70) innerComposer, (Integer) innerChanged);
        }
    }

    /**
     * Passes the description and receiver to k43.c and returns as3.a.
     */
    public static as3 setRatingDescription(String ratingDescription, m43 clearAndSetSemantics) {
        k43.c(ratingDescription, clearAndSetSemantics);
        return as3.a;
    }

    /**
     * Calls the method again with the original flags after ff1.Q(i | 1), so bit 0 is always set on
     * the repeated call.
     */
    private static final as3 RatingStars$lambda$5(double d, q12 modifier, float f, int i, int i2, a70 composer, int i3) {
        RatingStars_6a0pyJM(d, modifier, f, composer, ff1.Q(i | 1), i2);
        return as3.a;
    }
}
