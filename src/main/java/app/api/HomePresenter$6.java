package app.api;

import cn.evveza.p2p.R;
import cn.evveza.p2p.model.bean.NoticeListBean;

import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.GsonUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Notice callback that holds the presenter explicitly and reports through its view. On failure it
 * shows only a toast.
 */
class HomePresenter$6 extends StringCallback {
   final HomePresenter presenter;

   HomePresenter$6(HomePresenter presenter){
      super();
      this.presenter=presenter;
   }

   @Override
   public void onAfter(){
      super.onAfter();
   }

   @Override
   public void onBefore(Request request){
      super.onBefore(request);
   }

   @Override
   public void onError(Call call,Exception e){
      // Shows a toast keyed by a resource id and reports no status code.
      ToastUtils.showShortToast(R.drawable.login_uncheck);
   }

   @Override
   public void onResponse(Object response){
      this.parseNotices((String)response);
   }

   public void parseNotices(String response){
      try{
         List<NoticeListBean> notices=GsonUtils.GsonToList(response,NoticeListBean.class);
         // Uses the same mapping as loadNotices: a non-empty list gives 4030, anything else 4031.
         if(notices!=null&&notices.size()>0){
            this.presenter.view.statusBack(4030,notices);
         }else{
            this.presenter.view.statusBack(4031,"");
         }
      }catch(Exception e){
         // A parse failure shows a toast but reports no status.
         ToastUtils.showShortToast(R.drawable.loading);
      }
   }
}
