/*
 * Static helpers that open a picker and write the user's choice as text into a given view. City
 * pickers join the province, city and district names with hyphens; the single-column option
 * pickers write the chosen list entry; the date picker writes a yyyy-MM-dd string produced by
 * DateToStr. Each call builds and shows a new picker, and the class holds no fields. The target
 * view is changed only inside the selection callback, so the text is set after the user confirms,
 * not when the method returns.
 */
package com.renrivik.jo3.core.ui.utils.mypicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.renrivik.jo3.core.R;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerViewUtils {

    /**
     * Opens a three-level city picker preset to the literal province, city and district names
     * below. If the user picks names A, B and C, the field becomes "A-B-C".
     */
    public static void showPickerCity(final AppCompatEditText body, Context bodyContext) {

        CityPickerView mPicker = new CityPickerView.Builder(bodyContext)
                //文字的大小
                .textSize(20)
                //文字的颜色
                .cancelTextColor("#333333")
                .confirTextColor("#333333")
                //标题
                .title("")
                //背景的透明度
                .backgroundPop(0xA0000000)
                //设置默认值
                .province("江苏省")
                .city("南京市")
                .district("秦淮区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(5)
                .itemPadding(10)
                .build();
        // The listener is attached after show() in the same call, and it only matters when the
        // user later confirms a choice.
        mPicker.show();

        mPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each of the three beans is dereferenced directly, so all three levels must be
                // present in the selection.
                String provinceName = province.getName();
                String cityName = city.getName();
                String districtName = district.getName();

                body.setText(provinceName+"-"+cityName+"-"+districtName);

            }

            // Cancelling leaves whatever text the field already had.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Same picker for a plain TextView. Because AppCompatEditText is itself a TextView, Java picks
     * the more specific overload above whenever the argument's declared type is AppCompatEditText.
     */
    public static void showPickerCity(final TextView body, Context bodyContext) {

        CityPickerView mPicker = new CityPickerView.Builder(bodyContext)
                //文字的大小
                .textSize(20)
                //文字的颜色
                .cancelTextColor("#333333")
                .confirTextColor("#333333")
                //标题
                .title("")
                //背景的透明度
                .backgroundPop(0xA0000000)
                //设置默认值
                .province("江苏省")
                .city("南京市")
                .district("秦淮区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(5)
                .itemPadding(10)
                .build();
        mPicker.show();

        mPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceName = province.getName();
                String cityName = city.getName();
                String districtName = district.getName();

                body.setText(provinceName+"-"+cityName+"-"+districtName);

            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * One-column picker that fills an edit field, with hard-coded button labels where the TextView
     * variant reads them from resources.
     */
    public static void showPickerSingle(final ArrayList<String> optionItems, final AppCompatEditText body, Context bodyContext){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(bodyContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = optionItems.get(options1);
                body.setText(tx);



            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文
                .setDividerColor(Color.LTGRAY)//分割线的颜色
                .setSelectOptions(0, 1)  //默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。



                .setBackgroundId(0xA0000000)
                .build();



        // The items are passed after build() and before show(), so the wheel has its rows when it
        // appears.
        pvOptions.setPicker(optionItems);//一级选择器
        pvOptions.show();
    }
    /**
     * Variant for any List and a TextView. It is built with MyPickerBuilder and takes its button
     * labels from string resources. An ArrayList argument goes to the EditText or
     * AppCompatTextView overload when the view's declared type matches one of them, and comes here
     * otherwise.
     */
    public static void showPickerSingle(final List<String> optionItems, final TextView body, Context bodyContext){
        MyOptonsPickerView pvOptions =new MyPickerBuilder(bodyContext, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是选中位置
                //返回的分别是三个级别的选中位置
                String tx = optionItems.get(options1);
                body.setText(tx);



            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setSubmitText(bodyContext.getResources().getString(R.string.submit))//确定按钮文字
                .setCancelText(bodyContext.getResources().getString(R.string.quxiao))//取消按钮文
                .setDividerColor(Color.LTGRAY)//分割线的颜色
                .setSelectOptions(22, 1)  //默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                .setBackgroundId(0xA0000000)
                .build();



        pvOptions.setPicker(optionItems);//一级选择器
        pvOptions.show();
    }
    /**
     * Same behaviour as the AppCompatEditText variant, used when the target's declared type is
     * AppCompatTextView and the list is an ArrayList.
     */
    public static void showPickerSingle(final ArrayList<String> optionItems, final AppCompatTextView body, Context bodyContext){
        OptionsPickerView pvOptions =new OptionsPickerBuilder(bodyContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是选中位置
                //返回的分别是三个级别的选中位置
                String tx = optionItems.get(options1);
                body.setText(tx);



            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文
                .setDividerColor(Color.LTGRAY)//分割线的颜色
                .setSelectOptions(0, 1)  //默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                .setBackgroundId(0xA0000000)
                .build();



        pvOptions.setPicker(optionItems);//一级选择器
        pvOptions.show();
    }



    //日期选择器，可选范围 1940-01-01 至 2000-01-01
    public static void showDetePickerView(final TextView body, Context bodyContext){
        // All three calendars start at the current moment. set(year, month, day) below changes
        // only the date fields, so each keeps the current time of day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        System.currentTimeMillis();

        // Calendar months are zero-based, so month 1 is February and the wheel opens at 1 February
        // 1985.
        selectedDate.set(1985,1,1);

        // Month 0 is January in both bounds.
        startDate.set(1940,0,1);
        endDate.set(2000,0,1);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(bodyContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked Date is formatted by DateToStr, e.g. 1 February 1985 becomes
                // "1985-02-01".
                body.setText( DateToStr(date));

            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(bodyContext.getResources().getString(R.string.quxiao))
                .setSubmitText(bodyContext.getResources().getString(R.string.submit))
                .setTitleSize(20)
                .setTitleText("")


                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel(bodyContext.getResources().getString(R.string.nian),bodyContext.getResources().getString(R.string.yue),bodyContext.getResources().getString(R.string.ri),"时","分","秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                .build();
        // Nothing is written to body until the user confirms. Cancelling leaves its text
        // unchanged.
        pvTime.show();
    }
    public static String DateToStr(Date date) {

        // Built fresh on each call with the default locale and time zone, so no formatter instance
        // is shared between callers. MM prints the month starting at 01, so Calendar month 1
        // appears as "02".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String str = format.format(date);
        return str;
    }
}
