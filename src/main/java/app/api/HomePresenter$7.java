package app.api;

import com.xwjr.utilcode.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Callback whose only effect is sending 3032 once its request finishes. The body is read and
 * ignored.
 */
class HomePresenter$7 extends StringCallback {
   final HomePresenter presenter;

   HomePresenter$7(HomePresenter presenter){
      super();
      this.presenter=presenter;
   }

   @Override
   public void onAfter(){
      // onAfter runs whatever the outcome, so 3032 is sent after success and after error alike.
      this.presenter.view.statusBack(3032,"");
      super.onAfter();
   }

   @Override
   public void onBefore(Request request){
      super.onBefore(request);
   }

   @Override
   public void onError(Call call,Exception e){
   }

   @Override
   public void onResponse(Object response){
      this.ignoreResponse((String)response);
   }

   public void ignoreResponse(String response){
   }
}
