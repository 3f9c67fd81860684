// 替代 com.xwjr.keyboard.KeyboardUtil（作者的键盘库，无处可得）：在 keyboardViewId 指向的 ViewGroup 中画出数字键盘（可切换字母），按键输入到给定的 EditText
package com.xwjr.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KeyboardUtil {

    private static final String DELETE = "删除";
    private static final String DONE = "完成";
    private static final String TO_LETTER = "ABC";
    private static final String TO_NUMBER = "123";
    private static final String SHIFT = "大小写";
    private static final String[] NUMBER_ROWS = {"1 2 3", "4 5 6", "7 8 9", TO_LETTER + " 0 " + DELETE + " " + DONE};
    private static final String[] LETTER_ROWS = {"q w e r t y u i o p", "a s d f g h j k l",
            SHIFT + " z x c v b n m " + DELETE, TO_NUMBER + " " + DONE};

    private final Activity activity;
    private final Context context;
    private final EditText editText;
    private final int keyboardViewId;
    private boolean letter;
    private boolean upper;

    public KeyboardUtil(Activity activity, Context context, EditText editText, int keyboardViewId) {
        this.activity = activity;
        this.context = context;
        this.editText = editText;
        this.keyboardViewId = keyboardViewId;
    }

    // 键盘容器在布局中，页面显示后才查找
    private ViewGroup keyboardView() {
        return activity.findViewById(keyboardViewId);
    }

    public void showKeyboard() {
        ViewGroup keyboard = keyboardView();
        if (keyboard == null) {
            return;
        }
        drawKeys(keyboard);
        keyboard.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        ViewGroup keyboard = keyboardView();
        if (keyboard != null) {
            keyboard.setVisibility(View.GONE);
        }
    }

    private void drawKeys(ViewGroup keyboard) {
        keyboard.removeAllViews();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.parseColor("#D1D5DB"));
        for (String row : letter ? LETTER_ROWS : NUMBER_ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row.split(" ")) {
                line.addView(keyView(key), new LinearLayout.LayoutParams(0, dp(48), key.length() > 1 ? 1.5f : 1f));
            }
            rows.addView(line);
        }
        keyboard.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView keyView(final String key) {
        final String text = letter && upper && key.length() == 1 ? key.toUpperCase() : key;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(18);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#E5E7EB"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(text);
            }
        });
        return view;
    }

    private void onKey(String key) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), start);
        switch (key) {
            case DELETE:
                if (end > start) {
                    editable.delete(start, end);
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
                break;
            case DONE:
                hideKeyboard();
                break;
            case TO_LETTER:
            case TO_NUMBER:
                letter = !letter;
                showKeyboard();
                break;
            case SHIFT:
                upper = !upper;
                showKeyboard();
                break;
            default:
                editable.replace(start, end, key);
                break;
        }
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
