/*
 * Finds the device location and asks PaymentPresenter for a list of nearby entries, keyed by the
 * user's id number and the coordinates. Each entry's name and distance is shown in a list, and its
 * pay button opens SwiftTransferActivity with that entry. On Android 6.0 and later, location
 * starts only once both location permissions are granted, and a refusal of either closes the
 * screen. The loading layout shown in initData is dismissed when statusBack handles a result or
 * when the location listener cannot be registered. feedPlants holds the last loaded list and is
 * the source for the name filter that runs as the user types, but only after a list has been
 * shown.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.contract.BankContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.base.ViewHolder;
import cn.evveza.p2p.model.bean.FeedPlantBean;
import cn.evveza.p2p.model.bean.UserInfo;

import com.xwjr.utilcode.utils.LocationUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import app.api.PaymentPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchFeedPlantActivity extends BaseActivity implements BankContract.BankStatusCallback {
    /**
     * Created with this activity, whose statusBack handles code 2010 with the loaded list and 2011
     * with a message.
     */
    private PaymentPresenter feedPlantPresenter;
    @Bind(R.id.title_back) RelativeLayout titleBack;
    @Bind(R.id.title_center) TextView titleCenter;
    @Bind(R.id.listView) ListView myListView;
    @Bind(R.id.editText_search) EditText editTextSearch;
    @Bind(R.id.relativeLayout_searchNull) RelativeLayout relativeLayoutSearchNull;
    /**
     * Stays null until the first list is shown, and the search watcher uses that to skip filtering
     * before any data has arrived.
     */
    private BaseListAdapter adapter;
    private List<FeedPlantBean.ResultBean> feedPlants;
    private List<FeedPlantBean.ResultBean> filteredPlants;
    /**
     * Longitude stays null until the first fix, which is how onLocationChanged tells its first
     * call from later ones.
     */
    private String longitude;
    private String latitude;
    private View statusBarView;
    /**
     * Tags the permission request. onRequestPermissionsResult compares against this.requestCode
     * because its parameter has the same name.
     */
    private final int requestCode = 0;

    @Override
    protected void initView() {
        feedPlants = new ArrayList<FeedPlantBean.ResultBean>();
        filteredPlants = new ArrayList<FeedPlantBean.ResultBean>();
        feedPlantPresenter = new PaymentPresenter(this);
        setContentView(R.layout.activity_search_feed_plant);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        statusBarView = findViewById(R.id.view_statusBar);
        // The loading layout stays up until statusBack runs or location registration fails.
        showLoadingLayout();
    }

    @Override
    protected void initListener() {
        try {
            // Before Android 6.0, location permissions are granted at install time, so updates
            // start directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // location permissions must be granted before listening for location updates
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)
                    startLocationUpdates();
                else
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
            } else
                startLocationUpdates();
        } catch (Exception e) {
            // A failure here is only printed, so the title below is still set.
            e.printStackTrace();
        }
        titleBack.setVisibility(View.VISIBLE);
        titleCenter.setText(R.string.buy_product);
    }

    @Override
    protected void initTitle() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query matches every name, because contains with an empty string is
                // true, and so it restores the full list.
                if (adapter != null) {
                    filterPlants(s.toString());
                }
            }
        });
    }

    private void filterPlants(String string) {
        List<FeedPlantBean.ResultBean> beans = new ArrayList<FeedPlantBean.ResultBean>();
        for (FeedPlantBean.ResultBean bean : feedPlants) {
            // Case-sensitive substring match on the name: the query "ab" keeps "cab" but not "AB".
            if (bean.getOtherInvestorName().contains(string)) {
                beans.add(bean);
            }
        }
        filteredPlants = beans;
        // When nothing matches, the previous adapter stays in the list and only the empty-state
        // layout is made visible.
        if (filteredPlants.size() > 0) {
            showPlants(filteredPlants);
            relativeLayoutSearchNull.setVisibility(View.GONE);
        } else
            relativeLayoutSearchNull.setVisibility(View.VISIBLE);
    }

    private void showPlants(final List<FeedPlantBean.ResultBean> products) {
        // Builds a new adapter each time, replacing the one the list had.
        adapter = new BaseListAdapter<FeedPlantBean.ResultBean>(this, products, R.layout.listview_feed_plant) {

            @Override
            public void convert(ViewHolder helper, final FeedPlantBean.ResultBean item) {
                TextView name = (TextView) helper.findView(R.id.textView_name);
                TextView textViewDistance = (TextView) helper.findView(R.id.textView_distance);
                TextView buttonPay = (TextView) helper.findView(R.id.button_pay);
                name.setText(item.getOtherInvestorName());
                textViewDistance.setText(item.getDistance());
                buttonPay.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(SearchFeedPlantActivity.this, SwiftTransferActivity.class);
                        Bundle bundle = new Bundle();
                        // The tapped entry travels to the next screen as a Serializable extra
                        // under the key payFactory.
                        bundle.putSerializable("payFactory", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        myListView.setAdapter(adapter);
    }

    // Listens for location updates and loads the nearby feed plants from the last known location
    // or the first update.
    private void startLocationUpdates() {
        // Updates are requested at most every 1,000,000 ms (about 16.7 minutes) or after moving 10
        // m. The last known location triggers a load, or without one the first update does; later
        // updates just refresh the stored coordinates. The listener is released in onDestroy.
        boolean registered = LocationUtils.register(1000 * 1000, 10, new LocationUtils.OnLocationChangeListener() {
            @Override
            public void getLastKnownLocation(Location location) {
                // Setting longitude here makes later onLocationChanged calls only refresh the
                // coordinates instead of loading again.
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                feedPlantPresenter.loadFeedPlants(UserInfo.getInstance().getUser().getIdNumber(), longitude, latitude, "");
            }

            @Override
            public void onLocationChanged(Location location) {
                // 没有最后已知位置时，第一次定位到的位置加载附近网点
                boolean firstFix = longitude == null;
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                if (firstFix) {
                    feedPlantPresenter.loadFeedPlants(UserInfo.getInstance().getUser().getIdNumber(), longitude, latitude, "");
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

        });
        // 定位服务未开时不会有位置，取消加载中，用户可以返回
        if (!registered) {
            dismissLoadingLayout();
        }
    }

    @Override
    public void statusBack(int code, Object result) {
        try {
            switch (code) {
                case 2010:
                    // The unchecked cast makes this list the new filter source. It is shown in
                    // full even if search text is already typed.
                    feedPlants = (List<FeedPlantBean.ResultBean>) result;
                    showPlants(feedPlants);
                    break;
                case 2011:
                    ToastUtils.showShortToast((String) result);
                    break;
            }
            // Runs for every code, but an exception from either cast skips it and the loading
            // layout stays up.
            dismissLoadingLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开页面时注销位置监听
        LocationUtils.unregister();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored.
        if (requestCode == this.requestCode)
            try {
                // Indices 0 and 1 are coarse and fine, in the order they were requested. An empty
                // result array, as when the request is interrupted, throws and falls into the
                // catch, which toasts and finishes the same way as a denial.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    startLocationUpdates();
                else {
                    ToastUtils.showShortToast(R.string.hint63);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(R.string.hint63);
                finish();
            }
    }
}
