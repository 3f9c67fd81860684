/*
 * Shared base for the hope treasure tests, extending `ServerTest` for the `server` field the
 * subclasses arrange. Its static helpers perform single user steps, and each one ends with
 * `AppDriver.run` so the app's reply is in place before the caller asserts.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.activity.main.MainActivity;

/** 希望宝各页测试共用：替身后端里的投资人 investor1，以及登录、切页签、点弹框等用户动作。 */
public abstract class HopeUser extends ServerTest {

    /** 主界面点第三个页签（希望宝） */
    static Activity hopeTab(Activity main) {
        ViewGroup bar = main.findViewById(R.id.bottom_navigation_bar);
        // The third child of the bottom bar is the hope treasure tab; this index breaks if the
        // bar's order changes.
        AppDriver.click(bar.getChildAt(2));
        AppDriver.run(1000);
        return main;
    }

    /** 登录（其后的手势设置页略过，直接进主界面）后打开希望宝页签 */
    static Activity logInToHopeTab() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        return hopeTab(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
    }

    /** 在弹出的列表里点第 index 项 */
    static void pick(int index) {
        ListView list = AppDriver.popup().findViewById(R.id.listView);
        // The row view is built from the adapter rather than taken from the list, so the row need
        // not be laid out on screen. The index doubles as the row id passed to the click.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        AppDriver.run(1000);
    }

    /** 在密码弹框里输入交易密码并确认 */
    static void enterPassword(String password) {
        View pop = AppDriver.popup();
        ((EditText) pop.findViewById(R.id.editText)).setText(password);
        AppDriver.click(pop.findViewById(R.id.button_sure));
        AppDriver.run(1000);
    }
}
