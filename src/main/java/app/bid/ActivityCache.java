/*
 * Persists the last popup activity shown (image URL, link, serial and when it was saved) in the
 * private "ActivityTable" preferences. shouldShowActivity reads back the record that saveActivity
 * writes, and clearActivity overwrites that record with empty values.
 */
package app.bid;

import android.content.SharedPreferences;

import com.xwjr.utilcode.utils.TimeUtils;
import com.xwjr.utilcode.utils.Utils;

public class ActivityCache {

    public static void saveActivity(String img_url, String url, String serial_number) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("ActivityTable", 0).edit();
        // Only the first ten characters of the formatted current time are stored, and
        // shouldShowActivity slices the current time the same way, so the two values are compared
        // like for like.
        editor.putString("ActivityLatestShowTime", TimeUtils.millis2String(System.currentTimeMillis()).substring(0, 10));
        editor.putString("ActivityImgUrl", img_url);
        editor.putString("ActivityUrl", url);
        editor.putString("ActivitySerial", serial_number);
        editor.commit();
    }

    public static boolean shouldShowActivity(String new_img, String new_url) {
        String last_time = Utils.getContext().getSharedPreferences("ActivityTable", 0).getString("ActivityLatestShowTime", "");
        String last_img_url = Utils.getContext().getSharedPreferences("ActivityTable", 0).getString("ActivityImgUrl", "");
        String last_url = Utils.getContext().getSharedPreferences("ActivityTable", 0).getString("ActivityUrl", "");
        String last_serial = Utils.getContext().getSharedPreferences("ActivityTable", 0).getString("ActivitySerial", "");
        String now_time = TimeUtils.millis2String(System.currentTimeMillis()).substring(0, 10);
        boolean should = false;
        // These three serials always force a show, whatever the time or URLs. Any other serial,
        // including the empty one left by clearActivity, goes to the comparison. new_url must not
        // be null because equals is called on it, while a null new_img just counts as changed.
        switch (last_serial) {
            case "operable_false":
            case "closable_false":
            case "clickable_false":
                should = true;
                break;
            default:
                // 日期、图片或链接有变化时才再次显示
                if (!last_time.equals(now_time) || !last_img_url.equals(new_img) || !new_url.equals(last_url)) {
                    should = true;
                }
                break;
        }
        return should;
    }

    public static void clearActivity() {
        // This also stamps the current time, so a later check in the same time slice returns true
        // only if the new image or link is non-empty.
        saveActivity("", "", "");
    }

}
