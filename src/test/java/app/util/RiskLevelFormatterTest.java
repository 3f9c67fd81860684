/*
 * Runs under Robolectric because the level label is an Android SpannableString, and pins two
 * rules. limitedValue caps an amount at the limit stored for a product key. The level helpers turn
 * a risk code into a label with one raised sign.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.SuperscriptSpan;

import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 投资限额与风险等级的规则。 */
@RunWith(RobolectricTestRunner.class)
public class RiskLevelFormatterTest {

    @Test
    public void riskLimitCapsAmountOnlyForKnownProduct() {
        LinkedTreeMap<String, Object> limits = new LinkedTreeMap<>();
        limits.put("PRUDENT", 5000.0);
        // 8000 above the PRUDENT limit of 5000 gives the limit back, formatted as a double
        // ("5000.0").
        assertEquals("5000.0", RiskLevelFormatter.limitedValue("8000", "PRUDENT", limits));
        // Under the limit the amount stays but is still reformatted as a double, so "3000" becomes
        // "3000.0".
        assertEquals("3000.0", RiskLevelFormatter.limitedValue("3000", "PRUDENT", limits));
        // A product missing from the map, or an empty key, returns the input string untouched.
        assertEquals("8000", RiskLevelFormatter.limitedValue("8000", "ACTIVE", limits));
        assertEquals("8000", RiskLevelFormatter.limitedValue("8000", "", limits));
    }

    @Test
    public void levelLabelsRaiseTheirSigns() {
        SpannableString level = RiskLevelFormatter.levelSpanWithSuffix("CONSERVED");
        assertEquals("A++级", level.toString());
        // Exactly one SuperscriptSpan is expected across the whole label.
        assertTrue(level.getSpans(0, level.length(), SuperscriptSpan.class).length == 1);
        // An unknown code maps to an empty label, not null.
        assertEquals("", RiskLevelFormatter.levelText("UNKNOWN"));
    }
}
