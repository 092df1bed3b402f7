/*
 * Groups several unrelated behaviours in one class; the type tag and the constructor used decide
 * how the untyped first and second slots are cast. Type 5, set only by the GaloisField
 * constructor, is a polynomial whose coefficients sit in second with the highest degree first. It
 * supports add, subtract, negate, scaling, multiply and evaluation, reducing sums mod 929. Type 7
 * serializes two o0_2 values as from and to, and type 8 holds two JSONArrays of notification and
 * in-app message ids. Type 1 and the remaining types back the ps1, rq0 and Supplier callbacks.
 */
package onesignal.outcomes;

import android.content.ComponentName;
import android.content.Context;

import app.analytics.AssetPackHelper;

import com.google.android.gms.internal.ads.lx;
import com.google.android.gms.internal.ads.ps1;
import com.google.android.gms.internal.ads.rp;
import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.tg2;
import com.google.android.gms.internal.ads.vp;
import com.onesignal.o0_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import packs.AssetPackStates;
import assetdelivery.ContextProvider;

import oblanex.ComponentEnabler;
import oblanex.Supplier;

import galois.GaloisField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.KotlinIntrinsics;

// Holds two values whose meaning depends on type
public class OutcomeSourceBody implements ps1, rq0, Supplier {
    /**
     * Tag deciding how first and second are read: 5 is a polynomial, 7 a from/to pair, 8 two id
     * arrays, and 1 has its own zza_2 branch; the int constructor gives any other value an
     * output-stream pair.
     */
    public int type;
    public Object first;
    public Object second;

    public OutcomeSourceBody() {
        // The no-argument form is the type 8 id holder with two empty arrays.
        this(8, new JSONArray(), new JSONArray());
    }

    /**
     * Right-aligns the shorter array so that equal degrees meet, copies the extra high terms and
     * adds the rest mod 929. For example, [1,2,3] + [928,5] gives 1, (2+928)%929=1 and 3+5=8,
     * which is [1,1,8]. The constructor trims the result if the top terms cancel.
     */
    public final OutcomeSourceBody add(OutcomeSourceBody other) {
        if (!((GaloisField) this.first).equals((GaloisField) other.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // A zero operand returns the other object itself rather than a copy, so a result may share
        // its array with an input.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = (int[]) this.second;
        int[] smaller = (int[]) other.second;
        if (larger.length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }
        int[] sum = new int[larger.length];
        int offset = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, offset);
        // Coefficients are added modulo 929
        for (int i = offset; i < larger.length; i++) {
            sum[i] = (smaller[i - offset] + larger[i]) % 929;
        }
        return new OutcomeSourceBody((GaloisField) this.first, sum);
    }

    /**
     * Uses Horner's rule from the highest coefficient, calling the field's multiply and reducing
     * mod 929 at each step. For example, [2,3] at x=5 starts at 2 and then takes multiply(5,2)+3.
     * An x of 0 returns the constant term, and an x of 1 only sums the coefficients.
     */
    public final int evaluate(int x) {
        if (x == 0) {
            return coefficient(0);
        }
        if (x == 1) {
            int sum = 0;
            for (int value : (int[]) this.second) {
                sum = (sum + value) % 929;
            }
            return sum;
        }
        int result = ((int[]) this.second)[0];
        int length = ((int[]) this.second).length;
        for (int i = 1; i < length; i++) {
            result = (((GaloisField) this.first).multiply(x, result) + ((int[]) this.second)[i]) % 929;
        }
        return result;
    }

    /**
     * Checks only the leading entry, which is enough because the GaloisField constructor leaves a
     * leading 0 only in the one-element zero polynomial.
     */
    public final boolean isZero() {
        return ((int[]) this.second)[0] == 0;
    }

    /**
     * Convolves the two arrays, so each pair of terms lands at index i+j. Lengths m and n give
     * m+n-1 entries; for example, lengths 3 and 2 give 4. A zero operand returns the field's zero.
     */
    public final OutcomeSourceBody multiply(OutcomeSourceBody other) {
        if (!((GaloisField) this.first).equals((GaloisField) other.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (isZero() || other.isZero()) {
            return ((GaloisField) this.first).zero;
        }
        int[] coefficients = (int[]) this.second;
        int length = coefficients.length;
        int[] otherCoefficients = (int[]) other.second;
        int otherLength = otherCoefficients.length;
        int[] product = new int[(length + otherLength) - 1];
        for (int i = 0; i < length; i++) {
            int coefficient = coefficients[i];
            for (int j = 0; j < otherLength; j++) {
                int index = i + j;
                product[index] = (((GaloisField) this.first).multiply(coefficient, otherCoefficients[j]) + product[index]) % 929;
            }
        }
        return new OutcomeSourceBody((GaloisField) this.first, product);
    }

    /**
     * Maps each c to (929-c)%929, so 0 stays 0 instead of becoming 929, and adding the result back
     * gives zero.
     */
    public final OutcomeSourceBody negate() {
        int length = ((int[]) this.second).length;
        int[] negated = new int[length];
        for (int i = 0; i < length; i++) {
            negated[i] = (929 - ((int[]) this.second)[i]) % 929;
        }
        return new OutcomeSourceBody((GaloisField) this.first, negated);
    }

    /**
     * Multiplies every coefficient by the scalar through the field. A factor of 0 returns the
     * field's zero and a factor of 1 returns this unchanged.
     */
    public final OutcomeSourceBody pow(int factor) {
        if (factor != 0) {
            if (factor != 1) {
                int length = ((int[]) this.second).length;
                int[] scaled = new int[length];
                for (int i = 0; i < length; i++) {
                    scaled[i] = ((GaloisField) this.first).multiply(((int[]) this.second)[i], factor);
                }
                return new OutcomeSourceBody((GaloisField) this.first, scaled);
            }
            return this;
        }
        return ((GaloisField) this.first).zero;
    }

    /**
     * Type 7 puts the a() results of both slots under from and to; a JSONException is printed and
     * swallowed, so a partly filled object can come back. Every other type expects two JSONArrays.
     */
    public final JSONObject toJson() {
        switch (this.type) {
            case 7:
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("from", ((o0_2) this.first).a());
                    jSONObject.put("to", ((o0_2) this.second).a());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jSONObject;
            default:
                JSONObject put;
                try {
                    put = new JSONObject().put("notification_ids", (JSONArray) this.first).put("in_app_message_ids", (JSONArray) this.second);
                } catch (JSONException e) {
                    // The checked exception is passed on unchanged, as Kotlin code does
                    throw sneakyThrow(e);
                }
                KotlinIntrinsics.checkNotNullExpressionValue(put, "JSONObject()\n           \u2026AM_IDS, inAppMessagesIds)");
                return put;
        }
    }

    /**
     * Casts to an inferred unchecked type so that a checked exception escapes with no throws
     * clause. The RuntimeException return is never produced and only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Type 5 prints the terms from the highest degree down. It skips zero terms and omits a
     * coefficient of 1 except on the constant, so [1,0,5] prints as x^2 + 5.
     */
    public final String toString() {
        switch (this.type) {
            case 5:
                StringBuilder sb = new StringBuilder(degree() * 8);
                for (int degree = degree(); degree >= 0; degree--) {
                    int coefficient = coefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            sb.append(" - ");
                            coefficient = -coefficient;
                        } else if (sb.length() > 0) {
                            sb.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            sb.append(coefficient);
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                sb.append('x');
                            } else {
                                sb.append("x^");
                                sb.append(degree);
                            }
                        }
                    }
                }
                return sb.toString();
            default:
                return super.toString();
            case 7:
                JSONObject jSONObject = toJson();
                return jSONObject.toString();
            case 8:
                return "OSOutcomeSourceBody{notificationIds=" + ((JSONArray) this.first) + ", inAppMessagesIds=" + ((JSONArray) this.second) + "}";
        }
    }

    /**
     * Type 1 passes the e field of the vp in first to c on the rp in second. Other types first get
     * an AssetPackStates from the supplier in first. They then enable two service components of
     * the context from the ContextProvider in second, and finally null-check and return the
     * states.
     */
    @Override // com.google.android.gms.internal.ads.ps1
    public final Object zza_2() {
        switch (this.type) {
            case 1:
                vp source = (vp) this.first;
                return ((rp) this.second).c(source.e);
            default:
                Object result = ((Supplier) this.first).zza_2();
                Context context = ((ContextProvider) ((Supplier) this.second)).getContext();
                AssetPackStates assetPackStates = (AssetPackStates) result;
                ComponentEnabler.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.oblanex.AssetPackExtractionService"));
                ComponentEnabler.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.oblanex.ExtractionForegroundService"));
                AssetPackHelper.checkNotNull(assetPackStates);
                return assetPackStates;
        }
    }

    /**
     * Type 8 starts with empty id arrays. Any other type gets a ByteArrayOutputStream with an
     * initial size of 512 in first, wrapped by a DataOutputStream in second, so whatever is
     * written through second collects in first.
     */
    public OutcomeSourceBody(int type) {
        this.type = type;
        switch (type) {
            default:
                this.first = new ByteArrayOutputStream(512);
                this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
                return;
            case 8:
                this.type = 8;
                this.first = new JSONArray();
                this.second = new JSONArray();
                return;
        }
    }

    public OutcomeSourceBody(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Hands the lx held in second to v on the tg2 that is passed in; first is not read.
     */
    @Override // com.google.android.gms.internal.ads.rq0
    public final void c(Object obj) {
        lx argument = (lx) this.second;
        tg2 receiver = (tg2) obj;
        receiver.v(argument);
    }

    /**
     * Degree d is read from index length-1-d, so for [4,0,7] coefficient(0) is 7 and
     * coefficient(2) is 4. A degree above degree() gives a negative index and throws.
     */
    public final int coefficient(int degree) {
        return ((int[]) this.second)[(((int[]) this.second).length - 1) - degree];
    }

    public final int degree() {
        return ((int[]) this.second).length - 1;
    }

    /**
     * An empty array throws IllegalArgumentException. Otherwise leading zeros are trimmed, so
     * [0,0,3,1] becomes [3,1] and [0,0] becomes [0]. An array of length one, or one whose first
     * entry is nonzero, is kept without copying.
     */
    public OutcomeSourceBody(GaloisField galoisField, int[] coefficients) {
        this.type = 5;
        int length = coefficients.length;
        if (length != 0) {
            this.first = galoisField;
            if (length <= 1 || coefficients[0] != 0) {
                this.second = coefficients;
                return;
            }
            // Strip leading zero coefficients
            int i = 1;
            while (i < length && coefficients[i] == 0) {
                i++;
            }
            if (i == length) {
                this.second = new int[]{0};
                return;
            }
            int[] trimmed = new int[length - i];
            this.second = trimmed;
            System.arraycopy(coefficients, i, trimmed, 0, trimmed.length);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Adds the negation of other after the field check; a zero other returns this itself.
     */
    public final OutcomeSourceBody subtract(OutcomeSourceBody other) {
        if (!((GaloisField) this.first).equals((GaloisField) other.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        return !other.isZero() ? add(other.negate()) : this;
    }
}
