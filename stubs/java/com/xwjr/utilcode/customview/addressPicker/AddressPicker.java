// 替代 com.xwjr.utilcode 库的 AddressPicker：省市（区）选择框，列出“省 市 区”组合，点选后把名称和行政区划代码交给监听器
package com.xwjr.utilcode.customview.addressPicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPicker {
    private final Activity activity;
    private final List<Area> provinces;
    private boolean hideCounty;
    private String[] selected = {};
    private OnAddressPickListener listener;

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);

        void onAddressPickedCode(String province, String city, String county);
    }

    // 省、市、区共用：代码、名称和下级
    public static class Area {
        final String code;
        final String name;
        final List<Area> children = new ArrayList<>();

        Area(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    public AddressPicker(Activity activity, List<Area> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    // 初始选中的省、市、区名称
    public void setSelectedItem(String... names) {
        this.selected = names;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // 每一项是 {省, 市, 区}，隐藏区时区为空
        final List<Area[]> items = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        int checked = -1;
        for (Area p : provinces) {
            for (Area c : p.children) {
                List<Area> counties = hideCounty || c.children.isEmpty() ? Collections.singletonList((Area) null) : c.children;
                for (Area county : counties) {
                    if (checked < 0 && matches(p, c, county)) {
                        checked = items.size();
                    }
                    items.add(new Area[]{p, c, county});
                    labels.add(p.name + " " + c.name + (county == null ? "" : " " + county.name));
                }
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setSingleChoiceItems(labels.toArray(new String[0]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Area[] item = items.get(which);
                        String countyName = item[2] == null ? "" : item[2].name;
                        String countyCode = item[2] == null ? "" : item[2].code;
                        if (listener != null) {
                            listener.onAddressPicked(item[0].name, item[1].name, countyName);
                            listener.onAddressPickedCode(item[0].code, item[1].code, countyCode);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private boolean matches(Area p, Area c, Area county) {
        return selected.length > 1 && p.name.equals(selected[0]) && c.name.equals(selected[1])
                && (county == null || selected.length < 3 || county.name.equals(selected[2]));
    }
}
