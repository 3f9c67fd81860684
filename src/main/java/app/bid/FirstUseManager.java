/*
 * Tracks in the private "APPUSETABLE" preferences whether the app has been opened before:
 * isFirstUse reads a flag and markNotFirstUse sets it to false.
 */
package app.bid;

import android.content.SharedPreferences;

import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.Utils;

public class FirstUseManager {


    /**
     * 判断用户是否第一次进入应用
     *
     * @return true为第一次进入应用,false为不是第一次
     */
    public boolean isFirstUse() {
        boolean isFirst = false;
        try {
            SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("APPUSETABLE", 0);
            // A missing key means first use, so this is true until markNotFirstUse has stored
            // false. If reading throws, the exception is logged and false is returned.
            isFirst = sharedPreferences.getBoolean("isFirstUse_4_1_2", true);
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--isUserFirstInto");
        }
        return isFirst;
    }

    /**
     * 设置为不是第一次进入
     */
    public void markNotFirstUse() {
        try {
            SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("APPUSETABLE", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstUse_4_1_2", false);
            // commit writes synchronously, and its result is ignored. Any exception is only
            // logged.
            editor.commit();
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--saveUserIntoInfo");
        }
    }
}
