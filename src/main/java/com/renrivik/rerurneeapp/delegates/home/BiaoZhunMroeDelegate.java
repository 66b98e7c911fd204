/*
 * Shows one person's partner-preference details, passed in as a RecommendDetailsBean. newInstance
 * stores the bean in the arguments bundle, and onBindView reads it back under the same key before
 * initData fills the labels. Each preference is shown, formatted, when present and as the
 * tell_you_later text when empty, and nothing is filled unless the bean's code is 200. The back
 * icon returns through the activity's back handling.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RecommendDetailsBean;
import com.renrivik.rerurneeapp.util.VlueToPram;

public class BiaoZhunMroeDelegate extends LeftDelegate {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_chusheng_riqi)
    TextView tvChushengRiqi;
    @BindView(R.id.tv_hgiht)
    TextView tvHgiht;
    @BindView(R.id.tv_tizhong)
    TextView tvTizhong;
    @BindView(R.id.tv_suozaidi)
    TextView tvSuozaidi;
    @BindView(R.id.tv_nianshouru)
    TextView tvNianshouru;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_jiehunshijian)
    TextView tvJiehunshijian;
    @BindView(R.id.tv_hunying_stutas)
    TextView tvHunyingStutas;
    @BindView(R.id.xinyang)
    TextView xinyang;
    @BindView(R.id.yingjiu)
    TextView yingjiu;
    @BindView(R.id.tv_xiyan)
    TextView tvXiyan;
    @BindView(R.id.tv_zinv)
    TextView tvZinv;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Bean read from the arguments; when it is null, initData returns at once and the labels keep
     * their layout text.
     */
    private RecommendDetailsBean object;

    @Override
    public Object setLayout() {
        return R.layout.delegate_more_biaozhun;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The key must match the one used in newInstance, or the bean comes back null.
        object = (RecommendDetailsBean) getArguments().getSerializable("择偶标准数据");

        initData();
    }

    private void initData() {

          if (object==null)return;

        String code = object.getCode();
        // A null or empty code, or any value other than 200, skips all filling.
        if(!TextUtils.isEmpty(code)&&code.equals("200")){
            RecommendDetailsBean.DataBean.SelectionBean  selection = object. getData().getSelection();
            Log.e("ZZ", String.valueOf(selection.getMarry_time()));


            String age = selection.getAge();
            // Each block below follows the same rule: a non-empty value is shown, often passed
            // through a VlueToPram converter, and an empty or null one shows tell_you_later.
            if(!TextUtils.isEmpty(age)){
                tvChushengRiqi.setText(age);

            }else{
                tvChushengRiqi.setText(R.string.tell_you_later);

            }

            if(!TextUtils.isEmpty(selection.getHight())){
                // Units are appended to the raw text, e.g. a height of "170" shows as "170cm" and
                // a weight of "60" as "60kg".
                tvHgiht.setText(selection.getHight()+"cm");
            }else{
                tvHgiht.setText(R.string.tell_you_later);
            }

            if(!TextUtils.isEmpty(selection.getWeight())){
                tvTizhong.setText(selection.getWeight()+"kg");
            }else{
                tvTizhong.setText(R.string.tell_you_later);
            }




            if(!TextUtils.isEmpty(selection.getIncome())){
                tvNianshouru.setText(VlueToPram.setIncome(getContext(),selection.getIncome()));

            }else{
                tvNianshouru.setText(R.string.tell_you_later);

            }

            if(!TextUtils.isEmpty(selection.getHousehold())){
                tvSuozaidi.setText(selection.getHousehold());
            }else{
                tvSuozaidi.setText(R.string.tell_you_later);

            }

            if(!TextUtils.isEmpty(selection.getEducation())){
                tvXueli.setText(VlueToPram.setXueli(getContext(),selection.getEducation()));

            }else{
                tvXueli.setText(R.string.tell_you_later);

            }

            if(!TextUtils.isEmpty(selection.getMarry_time())){
                tvJiehunshijian.setText(VlueToPram.setjihunshijian(getContext(),(selection.getMarry_time()+"")));
            }else{
                tvJiehunshijian.setText(R.string.tell_you_later);

            }

            if(!TextUtils.isEmpty(selection.getMarital())){
                tvHunyingStutas.setText(VlueToPram.setHunyins(_mActivity,selection.getMarital()));

            }else{
                tvHunyingStutas.setText(R.string.tell_you_later);

            }

            if(!TextUtils.isEmpty(selection.getFaith())){
                xinyang.setText(VlueToPram.setXingyang(getContext(),selection.getFaith()));

            }else{
                xinyang.setText(R.string.tell_you_later);

            }




            if(!TextUtils.isEmpty(selection.getIs_smoke())){
                tvXiyan.setText(VlueToPram.setXiyan(getContext(),selection.getIs_smoke()+""));

            }else{
                tvXiyan.setText(R.string.tell_you_later);

            }


            if(!TextUtils.isEmpty(selection.getIs_drink())){
                // The drinking value goes through the same setXiyan converter as the smoking
                // value.
                yingjiu.setText(VlueToPram.setXiyan(getContext(),selection.getIs_drink()+""));

            }else{
                yingjiu.setText(R.string.tell_you_later);

            }

            if(!TextUtils.isEmpty(selection.getIs_child())){
                tvZinv.setText(VlueToPram.setStatus(getContext(),selection.getIs_child()+""));

            }else{
                tvZinv.setText(R.string.tell_you_later);

            }


        }




    }
    /**
     * Creates the fragment with the bean stored as a Serializable under the key onBindView reads.
     */
    public static BiaoZhunMroeDelegate newInstance(RecommendDetailsBean object) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("择偶标准数据", object);
        BiaoZhunMroeDelegate fragment = new  BiaoZhunMroeDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick(R.id.iv_back)
    void setIvBack(){
        // When ClickUtil.check() returns true the tap is ignored; otherwise the activity's back
        // handling runs.
        if (ClickUtil.check()) return;
        getLifecycleActivity().onBackPressed();
    }
}
