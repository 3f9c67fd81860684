/*
 * Turns a risk-type code (CONSERVED, PRUDENT, BALANCED, ACTIVE) into a display grade from A++ down
 * to A-, as styled or plain text. It also applies limits read from Gson-parsed maps. The three
 * label methods share one mapping and return an empty label for any other code. levelDescription
 * and limitedValue read numeric values from LinkedTreeMap instances keyed by combined type strings
 * or by product type.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.SuperscriptSpan;

import com.google.gson.internal.LinkedTreeMap;

/**
 * 风险等级格式化
 */

public class RiskLevelFormatter {

    /**
     * The sign characters after the letter are set as superscript; for "A++" the span covers
     * indices 1 to 3, both plus signs. A null riskType makes the String switch throw
     * NullPointerException.
     */
    public static SpannableString levelSpan(String riskType) {
        SpannableString spanrange;
        switch (riskType) {
            case "CONSERVED":
                spanrange = new SpannableString("A++");
                spanrange.setSpan(new SuperscriptSpan(), 1, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "PRUDENT":
                spanrange = new SpannableString("A+");
                spanrange.setSpan(new SuperscriptSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "BALANCED":
                spanrange = new SpannableString("A");
                break;
            case "ACTIVE":
                spanrange = new SpannableString("A-");
                spanrange.setSpan(new SuperscriptSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            default:
                spanrange = new SpannableString("");
                break;
        }
        return spanrange;
    }

    /**
     * Same grades with a trailing suffix character. Each span ends before the suffix, so the
     * suffix stays at normal height.
     */
    public static SpannableString levelSpanWithSuffix(String riskType) {
        SpannableString spanrange;
        switch (riskType) {
            case "CONSERVED":
                spanrange = new SpannableString("A++级");
                spanrange.setSpan(new SuperscriptSpan(), 1, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "PRUDENT":
                spanrange = new SpannableString("A+级");
                spanrange.setSpan(new SuperscriptSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "BALANCED":
                spanrange = new SpannableString("A级");
                break;
            case "ACTIVE":
                spanrange = new SpannableString("A-级");
                spanrange.setSpan(new SuperscriptSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            default:
                spanrange = new SpannableString("");
                break;
        }
        return spanrange;
    }

    public static String levelText(String riskType) {
        String spanrange;
        switch (riskType) {
            case "CONSERVED":
                spanrange = "A++";
                break;
            case "PRUDENT":
                spanrange = "A+";
                break;
            case "BALANCED":
                spanrange = "A";
                break;
            case "ACTIVE":
                spanrange = "A-";
                break;
            default:
                spanrange = "";
                break;
        }
        return spanrange;
    }

    public static String levelDescription(String riskType, LinkedTreeMap logicMap) {
        // The checks run in order and the first positive entry wins. Each entry that is reached
        // must be present and numeric: otherwise String.valueOf gives "null" or other text and
        // Double.valueOf throws NumberFormatException. For example, BALANCED with
        // CONSERVED-BALANCED 0.0 and PRUDENT-BALANCED 1.0 returns the PRUDENT text. If no entry is
        // positive, the CONSERVED text is returned.
        if (Double.valueOf(String.valueOf(logicMap.get("CONSERVED-" + riskType))) > 0) {
            return "\"保守型\"及以上";
        } else if (Double.valueOf(String.valueOf(logicMap.get("PRUDENT-" + riskType))) > 0) {
            return "\"稳健型\"及以上";
        } else if (Double.valueOf(String.valueOf(logicMap.get("ACTIVE-" + riskType))) > 0) {
            return "进取型";
        } else {
            return "\"保守型\"及以上";
        }
    }

    public static String limitedValue(String souceValue, String productType, LinkedTreeMap valueMap) {
        try {
            if (!TextUtils.isEmpty(productType)) {
                String limitValue = lookupValue(productType, valueMap);
                if (limitValue != null) {
                    // The smaller value is returned as a double string, so the format changes even
                    // when no cap applies: "500" with a limit of 1000 becomes "500.0". A parse
                    // failure leaves the input string unchanged.
                    souceValue = String.valueOf(Math.min(Double.valueOf(souceValue), Double.valueOf(limitValue)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return souceValue;
    }

    public static String lookupValue(String productType, LinkedTreeMap valueMap) {
        // Returns null both when the key is absent and when it maps to null. Other values are
        // turned into strings, so a number that Gson parsed as the double 1000 comes back as
        // "1000.0".
        return valueMap.get(productType) == null ? null : String.valueOf(valueMap.get(productType));
    }
}
