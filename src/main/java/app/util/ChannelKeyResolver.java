/*
 * Maps the build's distribution channel name, read from the application's manifest meta-data, to a
 * fixed short key string for that channel. A single String switch does the lookup. Nothing is
 * cached, so the meta-data is read again on every call.
 */
package app.util;

import com.xwjr.utilcode.utils.AppUtils;
import com.xwjr.utilcode.utils.Utils;

public class ChannelKeyResolver {
    public static String getChannelKey(){
        // The empty string is the result for the first case below and for any name that is not
        // listed.
        String channelKey = "";
        // If the meta-data lookup returns null, the String switch throws NullPointerException, so
        // the entry must exist. Matching is exact and case-sensitive.
        switch (AppUtils.getAppMetaData(Utils.getContext(), "UMENG_CHANNEL")){
            // This channel yields the same empty string as an unknown name, so callers cannot tell
            // the two apart.
            case "zxh":
                channelKey = "";
                break;
            // Each remaining case binds one channel name to its own key. To add a channel, add a
            // case with the exact spelling used in the manifest.
            case "bd_wandoujia":
                channelKey = "C4wDriWI";
                break;
            case "bd_huawei":
                channelKey = "wzhoSp8h";
                break;
            case "bd_oppo":
                channelKey = "ifEfeX4g";
                break;
            case "bd_xiaomi":
                channelKey = "8enfMODj";
                break;
            case "bd_leshi":
                channelKey = "oyNixold";
                break;
            case "bd_liantong":
                channelKey = "QlIy43Zf";
                break;
            case "bd_360APP":
                channelKey = "myL7Hyk8";
                break;
            case "bd_baiduapp":
                channelKey = "qnJH7a5l";
                break;
            case "bd_meizu":
                channelKey = "mfJFT3qw";
                break;
            case "bd_anzhi":
                channelKey = "ougaJxdm";
                break;
            case "bd_91zhushou":
                channelKey = "fVCS2Bp9";
                break;
            case "bd_anbei":
                channelKey = "JV1sJGHR";
                break;
            case "bd_anfen":
                channelKey = "VwSktGIU";
                break;
            case "bd_anzhuo":
                channelKey = "4TuCAirj";
                break;
            case "bd_anzhuoyuan":
                channelKey = "NEht7CBU";
                break;
            case "bd_ppzhushou":
                channelKey = "CRk6oKhC";
                break;
            case "bd_feihuo":
                channelKey = "bHSPt2K9";
                break;
            case "bd_youyi":
                channelKey = "N9ivXwvi";
                break;
            case "bd_woshangdian":
                channelKey = "MiYXzBYC";
                break;
            case "bd_mumayi":
                channelKey = "kWPdWWsJ";
                break;
            case "bd_yingyonghui":
                channelKey = "NLAj7Ido";
                break;
            case "bd_yingyongbao":
                channelKey = "MbkmW8nE";
                break;
            case "bd_yingyongbei":
                channelKey = "2BLdLQCP";
                break;
            case "bd_lianxiang":
                channelKey = "52YVcLrr";
                break;
            case "bd_vivo":
                channelKey = "hZ5m8vOK";
                break;
            case "bd_maotao":
                channelKey = "wOxeYpJi";
                break;
            case "bd_sougou":
                channelKey = "0z5W5Q0P";
                break;
            case "bd_jinli":
                channelKey = "ePuFageK";
                break;
            case "bd_jifeng":
                channelKey = "2Wxs1uZS";
                break;
            // Unlisted names leave channelKey empty.
            default:
                break;
        }
        return channelKey;
    }
}
