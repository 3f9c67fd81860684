/*
 * Full-screen image viewer. The caller passes a list of image URLs and a starting index, Glide
 * fills one zoomable PhotoView per URL, and a ViewPager pages through them. A label tracks the
 * current page as a 1-based "n/total", and the back label closes the screen.
 */
package cn.evveza.p2p.activity.choice_bid;

import adapter.ViewListPagerAdapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.CustomViewPager;
import cn.evveza.p2p.base.OnSingleClickListener;

import com.bumptech.glide.Glide;
import com.xwjr.utilcode.customview.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ViewImageActivity extends BaseActivity {
	@Bind(R.id.viewPager)
	CustomViewPager viewPager;
	@Bind(R.id.textView_back)
	TextView textViewBack;
	@Bind(R.id.textView_position)
	TextView textViewPosition;

	private List<View> views;
	private int position;
	/**
	 * Replaced by the intent's list in initTitle; that extra must be present, since its size is
	 * read at once.
	 */
	private ArrayList<String> imageUrls;

	@Override
	protected void initView() {
		views = new ArrayList<>();
		imageUrls = new ArrayList<>();

		setContentView(R.layout.activity_view_image);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitle() {
		// 展示图片
		position = getIntent().getIntExtra("imageUrlPosition", 0);
		imageUrls = getIntent().getStringArrayListExtra("imageUrlList");

		// Addition runs left to right before concatenation: index 2 of 5 gives 2 + 1 = 3, then
		// "3/5".
		textViewPosition.setText(position + 1 + "/" + imageUrls.size());

		views.clear();
		for (int i = 0; i < imageUrls.size(); i++) {
			PhotoView photoView = new PhotoView(this);
			// Each image loads asynchronously into its view, so pages can show before their images
			// arrive.
			Glide.with(this).load(imageUrls.get(i)).animate(R.anim.img_enter_alpha).into(photoView);
			views.add(photoView);
		}

		viewPager.setAdapter(new ViewListPagerAdapter(views));
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(final int position) {
				// Keeps the label in step with swipes, in the same 1-based form.
				textViewPosition.setText(position + 1 + "/" + imageUrls.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void initListener() {
		textViewBack.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				finish();
			}
		});
	}
}
