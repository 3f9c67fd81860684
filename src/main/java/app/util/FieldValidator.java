/*
 * Watches a list of text fields and, after every edit in any of them, reports through the given
 * ResultCallback whether all of them are non-empty.
 */
package app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

/**
 * 监听一组输入框：全部有内容时回调 699（按钮可点），否则回调 698（按钮不可点）
 */
public class FieldValidator implements TextWatcher {

    private final List<EditText> fields;
    private final ResultCallback callback;

    public FieldValidator(List<EditText> fields, ResultCallback callback) {
        this.fields = fields;
        this.callback = callback;
        for (EditText field : fields) {
            field.addTextChangedListener(this);
        }
        // Reports the initial state at once; the Editable argument is never read, so passing null
        // works.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (EditText field : fields) {
            // Stops at the first empty field with 698; an empty list skips the loop and reports
            // 699.
            if (TextUtils.isEmpty(field.getText())) {
                callback.onResult(698, null);
                return;
            }
        }
        callback.onResult(699, null);
    }
}
