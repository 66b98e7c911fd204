/*
 * Shows a list of country and region names from AreaCodeUtils, sorted by the first pinyin letter,
 * with a letter side bar for jumping and a letter header pinned at the top that the next letter
 * group pushes up as the list scrolls. onBindView fills options1Items first and then builds the
 * sorted SortModel list, the adapter and the listeners from it. Tapping a row hands the chosen
 * name back as a fragment result under the key "留学国家" and closes the screen.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.LIuXueGuojiaAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.area.City;
import com.renrivik.rerurneeapp.bean.area.CityStateOnly;
import com.renrivik.rerurneeapp.bean.area.CountryRegion;
import com.renrivik.rerurneeapp.util.AreaCodeUtils;
import com.renrivik.rerurneeapp.util.CharacterParser;
import com.renrivik.rerurneeapp.util.PinyinComparator;
import com.renrivik.rerurneeapp.util.SideBar;
import com.lljjcoder.citylist.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiuXueGouJIaDelegate extends LeftDelegate {
    /**
     * Created in initdata; the side bar and scroll listeners both call it to map between list
     * positions and letter sections.
     */
    LIuXueGuojiaAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.country_lvcountry)
    ListView countryLvcountry;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.top_char)
    TextView topChar;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    /**
     * The click handler looks up the tapped row by position in this list, so it must stay in the
     * same order as the list given to the adapter.
     */
    private List<SortModel> SourceDateList;
    private String jsonData;
    private CharacterParser characterParser;
    /**
     * Starts at -1 so that the first onScroll call always counts as a change of top row and sets
     * the header letter.
     */
    private int lastFirstVisibleItem = -1;
    private PinyinComparator pinyinComparator;

    @Override
    public Object setLayout() {
        return R.layout.delegate_liuxieguojia;
    }

    /**
     * One entry per region from getCountryRegionExcept, in the order returned; only this list
     * feeds the screen's rows.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Runs parallel to options1Items: for each region, its city names, or a one-element list
     * holding the region's own name when it has no state data or no city list.
     */
    private List<List<String>> options2Items = new ArrayList<>();


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Must run before initdata, which turns options1Items into rows; swapping the two calls
        // would show an empty list.
        initJsonData();
        initdata();
    }

    private void initdata() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        // Gives the side bar the dialog TextView from this layout.
        sidrbar.setTextView(dialog);

        //设置字母索引右边栏滑动监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with the touched letter, so the list is left where it is.
                if (position != -1) {
                    countryLvcountry.setSelection(position);
                }

            }
        });
        countryLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("留学国家", SourceDateList.get(position).getName());
                // The result is set before going back so that it is already in place when this
                // screen closes.
                setFragmentResult(RESULT_OK, bundle);
                _mActivity.onBackPressed();
            }
        });
        // Turns each name into a SortModel tagged with its first pinyin letter.
        SourceDateList = filledData(options1Items);

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new LIuXueGuojiaAdapter(getContext(), SourceDateList);
        countryLvcountry.setAdapter(adapter);
        countryLvcountry.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The section is a character code, as the cast below shows. nextSection is the
                // position of the row after the top one if it starts a different letter, else -1.
                int section = adapter.getSectionForPosition(firstVisibleItem);
                // Example: if row 3 is the top row and starts with A and row 4 starts with B,
                // nextSection is 4; if row 4 also starts with A, it is -1.
                int nextSection = firstVisibleItem + 1 < totalItemCount
                        && adapter.getSectionForPosition(firstVisibleItem + 1) != section
                        ? firstVisibleItem + 1 : -1;
                // The header margin is reset and its letter set only when the top row has changed
                // since the last call.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
                    params.topMargin = 0;
                    topLayout.setLayoutParams(params);
                    topChar.setText(String.valueOf((char) section));
                }
                // Only when the row right below the top row begins a new letter can the header be
                // pushed up.
                if (nextSection == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = topLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
                        // Example: header height 40 px and top row bottom 25 px gives a top margin
                        // of -15, so the header slides up 15 px as the next group reaches it.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            topLayout.setLayoutParams(params);
                        } else {
                            // The margin is set back to 0 only if it was pushed, which saves an
                            // extra layout pass on every scroll event.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                topLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                // Stored so that the next onScroll can tell whether the top row changed.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<String> date) {
        // For each name, takes the first character of its pinyin from characterParser,
        // upper-cased, as the sort letter, or "#" when that character is not A to Z. Example: a
        // name whose pinyin starts with "m" gets "M". The pinyin must not be empty, because
        // substring(0, 1) throws on an empty string.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i));
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i));
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    private void initJsonData() {//解析数据
        // Reads every region and its nested cities; only the region names end up as rows.
        List<CountryRegion> city = AreaCodeUtils.getInstance(_mActivity).getCountryRegionExcept();
        for (int i = 0; i < city.size(); i++) {
            String codecity = city.get(i).getName();
            options1Items.add(codecity);
            CityStateOnly stateOnly = city.get(i).getStateOnly();
            List<String> options2Items_s = new ArrayList<String>();
            // A missing state, or a state with no city list, falls back to the region's own name,
            // so each inner list has at least one entry.
            if (stateOnly != null) {
                List<City> quxian = stateOnly.getCity();
                if (quxian != null) {

                    for (int k = 0; k < quxian.size(); k++) {
                        String s = quxian.get(k).getName();
                        options2Items_s.add(s);
                    }
                } else {
                    options2Items_s.add(codecity);
                }
            } else {
                options2Items_s.add(codecity);
            }
            options2Items.add(options2Items_s);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Returns without doing anything when ClickUtil.check is true for this view id.
        if (ClickUtil.check(view.getId()))
            return;
        // Only the back icon has an action here; a click on the title matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
        }
    }
}
