/*
 * JUnit tests of HomeBidList built from Gson-parsed bid JSON. They check that repeated reads give
 * the same list and that sorting by open time is stable. Gson's lenient parsing accepts the
 * unquoted keys and single quotes.
 */
package app.bid;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.evveza.p2p.model.bean.HomeBidBean;

/** 首页标的合并列表：重复取列表不重复条目，开标时间相同的保持原顺序。 */
public class HomeBidListTest {

    /**
     * Maps items to ids, keeping null entries as null so empty slots stay visible in the result.
     */
    private static List<String> ids(List<HomeBidBean.DataBean.ContentBean> items) {
        List<String> ids = new ArrayList<>();
        for (HomeBidBean.DataBean.ContentBean item : items) {
            ids.add(item == null ? null : item.getId());
        }
        return ids;
    }

    @Test
    public void repeatedCallsGiveTheSameList() {
        HomeBidBean bean = new Gson().fromJson("{YSD:{open:[{id:'O1',timeOpen:'3'}],finished:[{id:'F1',timeOpen:'2'}],"
                + "settled:[{id:'S1',timeOpen:'1'}]}}", HomeBidBean.class);
        HomeBidList list = new HomeBidList(bean);
        // The first call's result is ignored. The second call must still hold exactly four
        // entries, so items are not appended again.
        list.getAllItems();
        assertEquals("[null, O1, F1, S1]", ids(list.getAllItems()).toString());
    }

    @Test
    public void equalOpenTimesKeepTheirOrder() {
        StringBuilder open = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            // Odd indices get timeOpen 9 and even ones get 5. The expectations put the twenty 9s
            // at positions 1 to 20 in input order (L1, then L3), followed by the 5s from position
            // 21 (L0, then L2).
            open.append(i == 0 ? "" : ",").append("{id:'L").append(i).append("',timeOpen:'").append(i % 2 == 0 ? "5" : "9").append("'}");
        }
        HomeBidBean bean = new Gson().fromJson("{DDD:{open:[" + open + "]}}", HomeBidBean.class);
        List<String> ids = ids(new HomeBidList(bean).getAllItems());
        assertEquals("L1", ids.get(1));
        assertEquals("L3", ids.get(2));
        assertEquals("L0", ids.get(21));
        assertEquals("L2", ids.get(22));
    }
}
