// 替代 com.xwjr.utilcode 库的 AddressInitTask：载入内置的省市区数据（几个省份，含行政区划代码）并弹出 AddressPicker
package com.xwjr.utilcode.customview.addressPicker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AddressInitTask {
    // 省|省，省名:市;市，市名=区,区；每项前 6 位是代码
    private static final String DATA = "110000北京市:110100北京市=110101东城区,110102西城区,110105朝阳区"
            + "|310000上海市:310100上海市=310101黄浦区,310104徐汇区"
            + "|440000广东省:440100广州市=440104越秀区,440106天河区;440300深圳市=440304福田区,440305南山区"
            + "|330000浙江省:330100杭州市=330102上城区,330106西湖区;330200宁波市=330203海曙区,330205江北区"
            + "|320000江苏省:320100南京市=320102玄武区,320106鼓楼区;320500苏州市=320505虎丘区,320508姑苏区";
    private static final String[] LIST_SEP = {"\\|", ";", ","};
    private static final String[] CHILD_SEP = {":", "=", "#"};

    private final Activity activity;
    private final AddressPicker.OnAddressPickListener listener;
    private boolean hideCounty;

    public AddressInitTask(Activity activity, AddressPicker.OnAddressPickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    // 参数为初始选中的省、市、区名称
    public void execute(String... selected) {
        AddressPicker picker = new AddressPicker(activity, parse(DATA, 0));
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selected);
        picker.setOnAddressPickListener(listener);
        picker.show();
    }

    private static List<AddressPicker.Area> parse(String text, int level) {
        List<AddressPicker.Area> list = new ArrayList<>();
        for (String item : text.split(LIST_SEP[level])) {
            String[] parts = item.split(CHILD_SEP[level], 2);
            AddressPicker.Area area = new AddressPicker.Area(parts[0].substring(0, 6), parts[0].substring(6));
            if (parts.length > 1) {
                area.children.addAll(parse(parts[1], level + 1));
            }
            list.add(area);
        }
        return list;
    }
}
