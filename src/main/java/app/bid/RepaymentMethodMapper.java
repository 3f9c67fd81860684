/*
 * Translates a repayment method code into display text, using two string-array resources read
 * through the Context given to the constructor.
 */
package app.bid;

import android.content.Context;

import cn.evveza.p2p.R;

public class RepaymentMethodMapper {
    private Context context;

    public RepaymentMethodMapper(Context context) {
        this.context = context;
    }

    /**
     * 翻译repaymentTypes
     *
     * @param repaymentMethod 源
     * @return 结果
     */
    public String translateRepaymentMethod(String repaymentMethod) {
        // The arrays are parallel: the value at the index of the first matching key is returned.
        // For example, a code equal to the third key yields the third value, while an unknown or
        // null code gives the empty string.
        String[] repaymentMethodKey = context.getResources().getStringArray(R.array.repaymentMethodKey);
        String[] repaymentMethodValue = context.getResources().getStringArray(R.array.repaymentMethodValue);
        String result = "";
        for (int i = 0; i < repaymentMethodKey.length; i++) {
            if (repaymentMethodKey[i].equals(repaymentMethod)) {
                result = repaymentMethodValue[i];
                break;
            }
        }
        return result;
    }


}
