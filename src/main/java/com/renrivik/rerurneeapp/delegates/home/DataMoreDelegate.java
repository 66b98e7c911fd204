/*
 * Shows one profile's extended details on a single screen. newInstance stores a
 * RecommendDetailsBean in the arguments Bundle under "info", and onBindView reads it back. When
 * the bean is present, initada copies each basic field into its bound TextView, and any empty
 * field shows the tell_you_later string instead of staying blank. The annotated view fields are
 * filled by DataMoreDelegate_ViewBinding, which also routes taps on the back arrow to setIvBack.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RecommendDetailsBean;
import com.renrivik.rerurneeapp.util.VlueToPram;

import de.hdodenhof.circleimageview.CircleImageView;


public class DataMoreDelegate extends LeftDelegate {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.ed_nike_name)
    TextView edNikeName;
    @BindView(R.id.tv_chusheng_riqi)
    TextView tvChushengRiqi;
    @BindView(R.id.tv_hgiht)
    TextView tvHgiht;
    @BindView(R.id.tv_tizhong)
    TextView tvTizhong;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.tv_nianshouru)
    TextView tvNianshouru;
    @BindView(R.id.tv_suozaidi)
    TextView tvSuozaidi;
    @BindView(R.id.liuxueguojia)
    TextView liuxueguojia;
    @BindView(R.id.tv_hunying_stutas)
    TextView tvHunyingStutas;
    @BindView(R.id.tv_zhiye)
    TextView tvZhiye;
    @BindView(R.id.xinyang)
    TextView xinyang;
    @BindView(R.id.tv_yinjiu)
    TextView tvYinjiu;
    @BindView(R.id.tv_xiyan)
    TextView tvXiyan;
    @BindView(R.id.tv_zinv)
    TextView tvZinv;
    /**
     * Holds the bean taken from the arguments; it stays null until onBindView runs, and initada
     * reads only this field.
     */
    private RecommendDetailsBean object;

    /**
     * Returns the layout resource id, typed as Object, for LeftDelegate to inflate.
     */
    @Override
    public Object setLayout() {
        return R.layout.delegate_more_data;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // getArguments() must be non-null and hold a RecommendDetailsBean under "info", so the
        // delegate must be built through newInstance; a plain constructor leaves no arguments and
        // this line throws.
        object = (RecommendDetailsBean) getArguments().getSerializable("info");
        if (null != object){
            initada();
        }

    }

    @OnClick(R.id.iv_back)
    void setIvBack(){
        // When ClickUtil.check() returns true the tap is dropped; otherwise the tap goes to the
        // activity's back handling.
        if (ClickUtil.check()){
            return;
        }
        getLifecycleActivity().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    private void initada() {
        // Only a response code of "200" fills the views; any other code leaves the layout's
        // default texts. getCode() must not be null because equals is called on it.
        if (object != null && object.getCode().equals("200")) {
            // getData() and getBasic() are dereferenced without checks, so a "200" response must
            // carry both.
            RecommendDetailsBean.DataBean.BasicBean modeBean = object.getData().getBasic();
            Log.e("ZI", modeBean.getCountry()+ modeBean.getDescription());
            edNikeName.setText(modeBean.getUsername());

            // TextUtils.isEmpty is true for both null and "", so either case falls back to
            // tell_you_later. The same if/else pattern repeats for every field below.
            if (!TextUtils.isEmpty(modeBean.getBirthday())){
                tvChushengRiqi.setText(modeBean.getBirthday());
            }else {
                tvChushengRiqi.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getHeight())){
                // Unit suffixes are appended to the raw text: a height of "172" shows "172cm", and
                // a weight of "58" shows "58kg".
                tvHgiht.setText(modeBean.getHeight()+"cm");
            }else {
                tvHgiht.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getWeight())){
                tvTizhong.setText(modeBean.getWeight() + "kg");
            }else {
                tvTizhong.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getConstell())){
                tvXingzuo.setText(modeBean.getConstell());
            }else {
                tvXingzuo.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getIncome())){
                // Income, marital status, faith, smoking, drinking and children are not shown raw;
                // each goes through a VlueToPram method together with a Context to get its display
                // text.
                tvNianshouru.setText(VlueToPram.setIncome(getContext(), modeBean.getIncome()));
            }else {
                tvNianshouru.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getAddress())){
                tvSuozaidi.setText(modeBean.getAddress());
            }else {
                tvSuozaidi.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getHousehold())){
                liuxueguojia.setText(modeBean.getHousehold());
            }else {
                liuxueguojia.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getMarital())){
                tvHunyingStutas.setText(VlueToPram.setHunyins(_mActivity, modeBean.getMarital()));
            }else {
                tvHunyingStutas.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getJob())){
                tvZhiye.setText(modeBean.getJob());
            }else {
                tvZhiye.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getFaith())){
                // The +"" turns the value into a String before the call; null never reaches here
                // because of the isEmpty check.
                xinyang.setText(VlueToPram.setXingyang(getContext(), modeBean.getFaith()+""));
            }else {
                xinyang.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getIs_smoke())){
                tvXiyan.setText(VlueToPram.setXiyan(getContext(), modeBean.getIs_smoke()+""));
            }else {
                tvXiyan.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getIs_drink())){
                tvYinjiu.setText(VlueToPram.setXiyan(getContext(), modeBean.getIs_drink()+""));
            }else {
                tvYinjiu.setText(R.string.tell_you_later);
            }

            if (!TextUtils.isEmpty(modeBean.getIs_child())){
                // Prefixing "" makes the argument a String, so the CharSequence overload of
                // setText is used whatever setStatus returns.
                tvZinv.setText("" + VlueToPram.setStatus(getContext(), modeBean.getIs_child()));
            }else {
                tvZinv.setText(R.string.tell_you_later);
            }

        }
    }


    /**
     * Stores the bean under "info", the same key onBindView reads, so both sides must change
     * together.
     */
    public static  DataMoreDelegate newInstance(RecommendDetailsBean object){
            Bundle args = new Bundle();
            args.putSerializable("info", object);
            DataMoreDelegate delegate = new DataMoreDelegate();
            delegate.setArguments(args);
            return delegate;

    }
}
