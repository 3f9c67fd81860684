/*
 * Loads four string-array resources into new ArrayLists: occupation names, occupation codes,
 * identity-document type names and identity-document type codes. Each method is independent and
 * builds a fresh mutable list on every call, so callers can change the result without affecting
 * other callers.
 */
package app.util;

import android.content.Context;

import cn.evveza.p2p.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 获取职业名称、代码，身份证件类型名称、代码列表
 */

public class OccupationLists {

    public static ArrayList<String> getProfessionNames(Context context) {
        ArrayList<String> occupationList;
        try {
            occupationList = new ArrayList<>();
            // Any failure, such as a missing resource, is swallowed and replaced by a new empty
            // list, so none of these methods returns null.
            Collections.addAll(occupationList, context.getResources().getStringArray(R.array.professionName));
        } catch (Exception e) {
            occupationList = new ArrayList<>();
        }
        return occupationList;
    }

    public static ArrayList<String> getProfessionCodes(Context context) {
        ArrayList<String> occupationCodeList;
        try {
            occupationCodeList = new ArrayList<>();
            // Codes come from a separate array from the names. Pairing a code with its name by
            // index works only if both arrays list their entries in the same order.
            Collections.addAll(occupationCodeList, context.getResources().getStringArray(R.array.professionCode));
        } catch (Exception e) {
            occupationCodeList = new ArrayList<>();
        }
        return occupationCodeList;
    }

    public static ArrayList<String> getIdentityNames(Context context) {
        ArrayList<String> identityList;
        try {
            identityList = new ArrayList<>();
            Collections.addAll(identityList, context.getResources().getStringArray(R.array.identityName));
        } catch (Exception e) {
            identityList = new ArrayList<>();
        }
        return identityList;
    }

    public static ArrayList<String> getIdentityCodes(Context context) {
        ArrayList<String> identityCodeList;
        try {
            identityCodeList = new ArrayList<>();
            Collections.addAll(identityCodeList, context.getResources().getStringArray(R.array.identityCode));
        } catch (Exception e) {
            identityCodeList = new ArrayList<>();
        }
        return identityCodeList;
    }
}
