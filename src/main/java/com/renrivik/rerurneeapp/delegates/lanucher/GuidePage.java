/*
 * Shows a swipeable five-page beginner guide. onBindView sets the top-bar title, hides the top-bar
 * button and fills the pager from a fixed list of image resources, and an inline PagerAdapter
 * inflates each page on demand. The back label returns through the host activity's back handling.
 * The @BindView fields must be bound before onBindView runs, since it uses them directly.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.ArrayList;

public class GuidePage extends LeftDelegate {


    @BindView(R.id.topbar_back)
    TextView topbarBack;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.topbar_btn)
    Button topbarBtn;
    @BindView(R.id.banner_viewpager)
    ViewPager bannerViewpager;

    @Override
    public Object setLayout() {
        return R.layout.delegate_guide_page;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        topbarTitle.setText("新手指南");
        topbarBtn.setVisibility(View.GONE);
        initBanner();
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Pages appear in insertion order, and the page count is the list size, 5.
        final ArrayList<Integer> INTEGERS = new ArrayList<>();
        INTEGERS.add(R.mipmap.min1);
        INTEGERS.add(R.mipmap.min2);
        INTEGERS.add(R.mipmap.min3);
        INTEGERS.add(R.mipmap.min4);
        INTEGERS.add(R.mipmap.min5);
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return INTEGERS.size();
            }

            @SuppressLint("InflateParams")
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                //vp返回一个item的内容
                View view = LayoutInflater.from(getContext()).inflate(R.layout.app_banner_item, null);
                // The item is inflated without a parent, so the XML root's layout parameters are
                // not applied; addView below attaches it to the pager.
                ImageView banner_iv = (ImageView) view.findViewById(R.id.banner_iv);
                banner_iv.setImageResource(INTEGERS.get(position));
                container.addView(view);
                // The page's key is the view itself, which is why isViewFromObject compares by
                // identity and destroyItem can cast the object back to View.
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing each page the pager discards keeps only pages near the current one in
                // the container.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        bannerViewpager.setAdapter(mPagerAdapter);

    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.topbar_back})
    public void onViewClicked(View view) {
        // A click that ClickUtil.check flags is dropped before any handling.
        if(ClickUtil.check(view.getId())){
            return;
        }
        if(view.getId() == R.id.topbar_back){
            // Back is routed through the activity so its normal back handling decides what closes.
            getLifecycleActivity().onBackPressed();
        }
    }

}
