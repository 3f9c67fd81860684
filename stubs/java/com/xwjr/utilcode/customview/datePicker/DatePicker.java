// 替代 com.xwjr.utilcode 库的 DatePicker：日期选择框（包装 android.app.DatePickerDialog），确定后报告年、月、日（月日两位）
package com.xwjr.utilcode.customview.datePicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    private final Activity activity;
    private String submitText = "确定";
    private String cancelText = "取消";
    private OnDateSelectListener listener;

    public interface OnDateSelectListener {
        void onSelect(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        final DatePickerDialog dialog = new DatePickerDialog(activity, null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                android.widget.DatePicker picker = dialog.getDatePicker();
                if (listener != null) {
                    listener.onSelect(String.valueOf(picker.getYear()),
                            String.format(Locale.CHINA, "%02d", picker.getMonth() + 1),
                            String.format(Locale.CHINA, "%02d", picker.getDayOfMonth()));
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) null);
        dialog.show();
    }
}
