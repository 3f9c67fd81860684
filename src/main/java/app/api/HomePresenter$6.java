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
 * shows a toast and reports 4031.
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
      // Shows the network error toast and reports 4031, as loadNotices does.
      ToastUtils.showShortToast(R.string.error_net_connect);
      this.presenter.view.statusBack(4031,"");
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
         // A parse failure shows a toast and reports 4031.
         e.printStackTrace();
         ToastUtils.showShortToast(R.string.error_data_analyze);
         this.presenter.view.statusBack(4031,"");
      }
   }
}
