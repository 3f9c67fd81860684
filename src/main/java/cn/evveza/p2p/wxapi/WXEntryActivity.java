/*
 * Receives WeChat callbacks for this app: onCreate builds an IWXAPI and passes it the launching
 * intent, and the api reports results back through onReq and onResp. A successful login response
 * carries a code. requestAccessToken exchanges that code over HTTP for an access token and openid,
 * and fetchUserInfo then requests the user profile with them. A successful response that is not a
 * login counts as a share. Every path that ends the handled cases calls finish, so the activity
 * lasts only for one callback and its requests.
 */
package cn.evveza.p2p.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.evveza.p2p.R;
import cn.evveza.p2p.model.bean.WXBackBeen;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.GsonUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import okhttp3.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    @Override    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // handleIntent must come after createWXAPI; it is what delivers the result carried in the
        // intent to onResp on this activity.
        api.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp resp) {
        // Only success, user cancel and denied authorization are handled; any other code reaches
        // default and leaves the activity open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if(resp instanceof SendAuth.Resp){//登陆回调
                    SendAuth.Resp newResp=((SendAuth.Resp)resp);

                    String code = newResp.code; //即为所需的code
                    requestAccessToken(code);
                }else {
                    // Any successful response that is not an authorization, such as a share
                    // result, shows the share toast and closes.
                    ToastUtils.showShortToast(R.string.share_success);
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showShortToast(R.string.share_fail);
                finish();
                break;
            default:
                break;
        }
    }

    private void requestAccessToken(String code) {
        // The one-time code goes into the authorization_code grant, and the JSON reply is parsed
        // in parseAccessToken.
        String url="https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+code+"&grant_type=authorization_code";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response) {
                // The response object is cast to String, so the callback is expected to deliver
                // the body text.
                parseAccessToken((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.i("onError");
                ToastUtils.showShortToast(R.string.error_net_connect);
                finish();
            }

            public void parseAccessToken(final String response){
                WXBackBeen wxBackBeen=GsonUtils.GsonToBean(response,WXBackBeen.class);
                // 返回错误或空内容时没有令牌，提示后关闭
                if (wxBackBeen == null || wxBackBeen.getAccess_token() == null) {
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                    finish();
                    return;
                }
                // Both the token and the openid from this response are needed for the profile
                // request.
                fetchUserInfo(wxBackBeen.getAccess_token(),wxBackBeen.getOpenid());
            }
        });
    }

    private void fetchUserInfo(String token, String openid) {
        String url="https://api.weixin.qq.com/sns/userinfo?access_token="+token+"&openid="+openid;

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onResponse(Object response) {
                parseUserInfo((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.i("onError");
                ToastUtils.showShortToast(R.string.error_net_connect);
                finish();
            }

            public void parseUserInfo(final String response){
                WXBackBeen wxBackBeen=GsonUtils.GsonToBean(response,WXBackBeen.class);
                // The parsed profile is only logged, and then the activity closes.
                LogUtils.i(wxBackBeen.toString());
                finish();

            }


        });
    }

    private void onShareCallback(final String unionId,       String Token,String response) {

    }
    private void onShareCallbackAlt(final String unionId,       String Token,String response) {

    }

}
