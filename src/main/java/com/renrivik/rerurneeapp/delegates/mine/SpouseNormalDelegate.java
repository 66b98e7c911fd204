/*
 * Backs a screen built from the delegate_mine_spousenormal layout, where ButterKnife binds twelve
 * text views and a finish button and sends every tap on them into one onclick handler. The
 * newInstance factory packs a mobile and a passWord string into the fragment arguments.
 * initOptionData fills the picker option lists for ages, heights, weights and yearly incomes from
 * numeric ranges, and only on first use. The m-prefixed string fields all start as empty strings.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.ArrayList;

public class SpouseNormalDelegate extends LeftDelegate {

    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_hight)
    TextView tv_hight;
    @BindView(R.id.tv_tizhong)
    TextView tv_tizhong;
    /**
     * This field is bound to the liuxueguojia id, not to a tv_huji id, so the layout must have a
     * TextView with that id.
     */
    @BindView(R.id.liuxueguojia)
    TextView tv_huji;
    @BindView(R.id.tv_nianshouru)
    TextView tv_nianshouru;
    @BindView(R.id.tv_xueli)
    TextView tv_xueli;
    @BindView(R.id.tv_qiwangjiehunshijian)
    TextView tv_qiwangjiehunshijian;
    @BindView(R.id.tv_hunyingzhuangkuang)
    TextView tv_hunyingzhuangkuang;
    @BindView(R.id.tv_xingyang)
    TextView tv_xingyang;
    @BindView(R.id.tv_yinjiu)
    TextView tv_yinjiu;
    @BindView(R.id.tv_xiyan)
    TextView tv_xiyan;
    @BindView(R.id.tv_zinv)
    TextView tv_zinv;
    @BindView(R.id.btn_wancheng)
    Button btn_wancheng;

    private BaseDialogUtils baseDialogUtils;

    private String mNianLing = "";
    private String mShenGao = "";
    private String mTiZhong = "";
    private String mHuJi = "";
    private String mNianShouRu = "";
    private String mQiWangJieHunShiJian = "";
    private String mHunYingZhuangKuang = "";
    private String mXingYang = "";
    private String mXueLi = "";
    private String mYinJiu = "";
    private String mXiYan = "";
    private String mZiNv = "";
    private ArrayList<String> nams;
    /**
     * ageList, shengaoList, tizhongList and nianshouruList start as empty lists, which lets
     * initOptionData append to them on its first call.
     */
    ArrayList<String> ageList = new ArrayList<>();
    ArrayList<String> shengaoList = new ArrayList<>();
    ArrayList<String> tizhongList = new ArrayList<>();
    ArrayList<String> hujiList;
    ArrayList<String> nianshouruList = new ArrayList<>();
    ArrayList<String> xueliList;
    ArrayList<String> hunyinList;
    ArrayList<String> xinyangList;

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_spousenormal;
    }
    /**
     * Both strings go in with putSerializable under the exact keys "mobile" and "passWord", so any
     * reader of the arguments must use those same keys.
     */
    public static SpouseNormalDelegate newInstance(String mobile, String passWord) {
        Bundle args = new Bundle();
        args.putSerializable("mobile", mobile);
        args.putSerializable("passWord", passWord);
        SpouseNormalDelegate fragment = new SpouseNormalDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }


    /**
     * All thirteen bound views are listed here, so a tap on any of them reaches this method.
     */
    @OnClick({R.id.tv_age, R.id.tv_hight, R.id.tv_tizhong, R.id.liuxueguojia, R.id.tv_nianshouru, R.id.tv_xueli, R.id.tv_qiwangjiehunshijian
            , R.id.tv_hunyingzhuangkuang, R.id.tv_xingyang, R.id.tv_yinjiu, R.id.tv_xiyan, R.id.tv_zinv, R.id.btn_wancheng})
    public void onclick(View view) {
        // When ClickUtil.check returns true for the clicked id, the handler returns at once.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        view.getId();
    }


    public void submit() {

    }


    /**
     * 加载数据源
     */
    private void initOptionData(int flag) {

        // flag picks one list: 1 for ages, 2 for heights, 3 for weights and 4 for yearly incomes;
        // any other value changes no list.
        switch (flag) {
            // The size check turns a second call with the same flag into a no-op, so entries are
            // never added twice.
            case 1:
                //年龄
                if (ageList == null || ageList.size() <= 0) {
                    // The range is inclusive on both ends, giving 43 entries from "18" to "60".
                    for (int i = 18; i <= 60; i++) {
                        ageList.add(String.valueOf(i));
                    }
                }

                break;
            case 2:
                //身高
                if (shengaoList == null || shengaoList.size() <= 0) {
                    // This gives 81 entries, from "150" to "230".
                    for (int i = 150; i <= 230; i++) {
                        shengaoList.add(String.valueOf(i));
                    }
                }

                break;
            case 3:
                //体重
                if (tizhongList == null || tizhongList.size() <= 0) {
                    // This gives 111 entries, from "40" to "150".
                    for (int i = 40; i <= 150; i++) {
                        tizhongList.add(String.valueOf(i));
                    }
                }
                break;
            case 4:
                //年收入
                if (nianshouruList == null || nianshouruList.size() <= 0) {
                    // The step of 5 gives 30 entries: "5", "10", "15" and so on up to "150".
                    for (int i = 5; i <= 150; i += 5) {
                        nianshouruList.add(String.valueOf(i));
                    }
                }

                break;

        }

    }

    private void initOptionsPicker() {

    }
}
