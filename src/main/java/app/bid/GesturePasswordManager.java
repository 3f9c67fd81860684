/*
 * Stores each user's gesture lock settings as Gson JSON in the "gesturePasswordTable" preferences,
 * under "gesture_password" plus the current user's mobile number, so accounts on one device keep
 * separate entries. saveGesturePassword writes the entry, getGesturePassword and isGestureOpen
 * parse it, clearGesturePassword blanks it, and resetGesturePassword writes a disabled bean
 * through saveGesturePassword. A separate device-wide flag records whether the gesture feature has
 * been used before. Every method catches any exception, logs a tag, and falls back to null, false
 * or doing nothing.
 */
package app.bid;

import android.content.SharedPreferences;

import cn.evveza.p2p.model.bean.GestureLockBean;
import cn.evveza.p2p.model.bean.UserInfo;

import com.google.gson.Gson;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.Utils;

import java.util.ArrayList;

public class GesturePasswordManager {

    public void saveGesturePassword(GestureLockBean lockBean) {
        try {
            SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("gesturePasswordTable", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // If reading the current user's mobile number throws, the exception is logged and
            // nothing is saved.
            editor.putString("gesture_password" + UserInfo.getInstance().getUser().getMobile(),
                    new Gson().toJson(lockBean));
            editor.commit();
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--saveGesturePassword");
        }
    }

    /**
     * 获取手势密码
     */
    public GestureLockBean getGesturePassword() {
        GestureLockBean data = null;
        try {
            SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("gesturePasswordTable", 0);
            // A missing or cleared entry yields the empty string, for which Gson returns null.
            // Callers therefore get null after clearGesturePassword as well as when parsing fails.
            data = new Gson().fromJson(sharedPreferences.getString("gesture_password"
                    + UserInfo.getInstance().getUser().getMobile(), ""), GestureLockBean.class);
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--getGesturePassword");
        }
        return data;
    }

    /**
     * 手势密码是否处于打开状态
     */
    public boolean isGestureOpen() {
        boolean isOpen = false;
        try {
            SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("gesturePasswordTable", 0);
            // When the entry is empty, fromJson gives null and isOpen() throws. The catch turns
            // that into false, so a user with no stored settings reads as not open.
            isOpen = new Gson().fromJson(sharedPreferences.getString("gesture_password"
                    + UserInfo.getInstance().getUser().getMobile(), ""), GestureLockBean.class)
                    .isOpen();
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--isOpenGesturePassword");
        }
        return isOpen;
    }

    /**
     * 清除手势密码存储的信息
     */
    public void clearGesturePassword() {
        try {
            SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("gesturePasswordTable", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Blanks the entry rather than removing it, so getGesturePassword then returns null.
            // resetGesturePassword differs by leaving a parseable bean.
            editor.putString("gesture_password" + UserInfo.getInstance().getUser().getMobile(), "");
            editor.commit();
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--clearGesturePassword");
        }
    }

    /**
     * 清除手势密码的设置与打开状态
     */
    public void resetGesturePassword() {
        try {
            // Open and set are both false and the password list is empty, so later reads return a
            // non-null bean whose isOpen is false.
            GestureLockBean bean = new GestureLockBean();
            bean.setOpen(false);
            bean.setSet(false);
            bean.setPassword(new ArrayList<Integer>());
            saveGesturePassword(bean);
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--resetGesturePassword");
        }
    }

    /**
     * 判断用户是否第一次进入应用
     *
     * @return true为第一次进入应用,false为不是第一次
     */
    public boolean isGestureFirstUse() {
        boolean isFirst = false;
        try {
            SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("gesturePasswordTable", 0);
            // This flag is not keyed by mobile number, so every account on the device shares it. A
            // missing key reads as true, and an exception gives false.
            isFirst = sharedPreferences.getBoolean("gesture_isFirst", true);
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--isUserFirstInto");
        }
        return isFirst;
    }

    /**
     * 设置为不是第一次进入
     */
    public void setGestureNotFirstUse() {
        try {
            SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("gesturePasswordTable", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("gesture_isFirst", false);
            editor.commit();
        } catch (Exception e) {
            LogUtils.i("GesturePasswordManager--saveUserIntoInfo");
        }
    }
}
