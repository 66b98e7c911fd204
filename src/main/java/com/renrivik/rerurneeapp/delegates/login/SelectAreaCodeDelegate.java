/*
 * Lets the user pick a country calling code from a list given by AreaCodeUtils. The full list
 * fills a RecyclerView. Touching a letter on the side bar scrolls to the first entry whose spell
 * matches that letter. Typing in the search box swaps the list for filterContacts results and
 * hides the bar until the box is empty again. Tapping a row saves the name and code to the stored
 * profile, sets the fragment result and goes back. Step one reads those profile values when it is
 * shown again.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.common.widget.sliderbar.SliderBar;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.jo3.core.weigt.ClearEditText;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.AreaCodeBean;
import com.renrivik.rerurneeapp.util.AreaCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaCodeDelegate extends LeftDelegate {

    @BindView(R.id.rv_country)
    RecyclerView mRvCountry;
    @BindView(R.id.sb_country)
    SliderBar mSbCountry;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    /**
     * Each update replaces the rows this adapter shows.
     */
    protected AreaCodeAdapter mAdapter;
    /**
     * The full, unfiltered list. Every search filters this list rather than the last result, and
     * an empty search restores it.
     */
    private List<AreaCodeBean> mAreaCodes;


    public static SelectAreaCodeDelegate newInstance(){
        Bundle args = new Bundle();
        SelectAreaCodeDelegate fragment = new SelectAreaCodeDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_login_select_area_code;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initCountryData();
    }

    @OnClick({R.id.iv_back})
    void onBack(){
        _mActivity.onBackPressed();
    }

    private void initCountryData() {
        mAreaCodes = AreaCodeUtils.getInstance(_mActivity).getAreaCodes();

        mAdapter = new AreaCodeAdapter();
        mRvCountry.setAdapter(mAdapter);
        mRvCountry.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.updateData(mAreaCodes);

        // The bar scrolls to an index in spells, which lines up with rows only while the full list
        // is shown. That is why the bar is hidden while a filter is active.
        List<String> spells = AreaCodeUtils.getInstance(_mActivity).getFirstSpells(mAreaCodes);
        mSbCountry.setOnTouchingLetterChangedListener(str -> {
            if (spells.size() > 0) {
                for (int x = 0; x < spells.size(); x++) {
                    // Case is ignored and the first match wins. For example, spells [A, A, B] and
                    // letter "b" scroll to position 2. No match means no scroll.
                    if (spells.get(x).compareToIgnoreCase(str) == 0) {
                        mRvCountry.scrollToPosition(x);
                        break;
                    }
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces alone count as an empty search and bring back the full list.
                if(!"".equals(s.toString().trim())){
                    mAdapter.updateData(AreaCodeUtils.getInstance(_mActivity)
                            .filterContacts(mAreaCodes,s.toString().trim()));
                    mSbCountry.setVisibility(View.GONE);
                }else{
                    mSbCountry.setVisibility(View.VISIBLE);
                    mAdapter.updateData(mAreaCodes);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * An inner class, so it uses the delegate's _mActivity and handlerSelectedItem.
     */
    class AreaCodeAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;
        /**
         * A private copy, so updateData's clear never empties the list passed in, such as
         * mAreaCodes.
         */
        private List<AreaCodeBean> mAdapterAreaCodes = new ArrayList<>();

        public AreaCodeAdapter() {
            mInflater = LayoutInflater.from(_mActivity);
        }

        class ContentHolder extends RecyclerView.ViewHolder {

            TextView mTvName;
            TextView mTvNum;

            public ContentHolder(View view) {
                super(view);
                mTvName = view.findViewById(R.id.tv_country_name);
                mTvNum = view.findViewById(R.id.tv_country_num);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContentHolder(mInflater.inflate(
                    R.layout.layout_area_code_item, parent, false));
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            // The cast holds because onCreateViewHolder only makes ContentHolder.
            ContentHolder h = (ContentHolder) holder;
            AreaCodeBean areaCodeBean = mAdapterAreaCodes.get(position);
            // Null entries are skipped.
            if (areaCodeBean != null) {
                h.mTvName.setText(areaCodeBean.name);
                h.mTvNum.setText("+" + areaCodeBean.code);
                // The lambda keeps this row's bean, so a tap selects the entry that was bound
                // here.
                h.itemView.setOnClickListener(v -> handlerSelectedItem(areaCodeBean));
            }
        }

        @Override
        public int getItemCount() {
            return mAdapterAreaCodes.size();
        }

        /**
         * A null or empty list clears the rows. For example, if filterContacts returns nothing,
         * the list is shown empty.
         */
        public void updateData(List<AreaCodeBean> areaCodeBeans) {
            // The list is cleared before the null check, so a null argument still empties the
            // rows.
            mAdapterAreaCodes.clear();
            if (areaCodeBeans != null) {
                mAdapterAreaCodes.addAll(areaCodeBeans);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The profile is written before going back, so step one's onSupportVisible reads the new name
     * and code. The same two values are also returned in the fragment result under the same keys.
     */
    private void handlerSelectedItem(AreaCodeBean areaCodeBean){
        
        LeftPreference.addCustomAppProfile("area_name",areaCodeBean.name);
        LeftPreference.addCustomAppProfile("area_code",areaCodeBean.code);

        Bundle arg = new Bundle();
        arg.putString("area_name",areaCodeBean.name);
        arg.putString("area_code",areaCodeBean.code);

        setFragmentResult(RESULT_OK,arg);
        _mActivity.onBackPressed();
        
    }
}
