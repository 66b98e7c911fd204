/*
 * Acts as one host screen that picks which fragment to show from an int extra named switchType in
 * the launching intent. onCreate sets the activity_temp layout, reads switchType, and loads one
 * fragment as the root of the frame_main container. Each case forwards the string or int extras
 * that its fragment's factory takes. A caller chooses the screen only by number, so the number and
 * extra keys a caller puts in the intent must match the cases here.
 */
package com.renrivik.rerurneeapp.delegates.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.BaseSupportAppCompatActivity;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.delegates.heartbet.HeartbeatYourDelegate;
import com.renrivik.rerurneeapp.delegates.home.FilterDelelgate;
import com.renrivik.rerurneeapp.delegates.home.RecommendDetailsDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.CertificationDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.VideoCertificationDelegate;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;
import com.renrivik.rerurneeapp.delegates.message.EaseChatFragment;
import com.renrivik.rerurneeapp.delegates.message.KefuDelegate;
import com.renrivik.rerurneeapp.delegates.message.SayHiSettingDelegate;
import com.renrivik.rerurneeapp.delegates.message.ZuiJinFangkeDelegate;
import com.renrivik.rerurneeapp.delegates.mine.DataEditionDelegate;
import com.renrivik.rerurneeapp.delegates.mine.DateEditionDelegate;
import com.renrivik.rerurneeapp.delegates.mine.HelpDelegate;
import com.renrivik.rerurneeapp.delegates.mine.SetAuthDelegate;
import com.renrivik.rerurneeapp.delegates.mine.SetmassageDelegate;
import com.renrivik.rerurneeapp.delegates.mine.SettingDelegate;
import com.renrivik.rerurneeapp.delegates.mine.auth.CameraDelegate;
import com.renrivik.rerurneeapp.delegates.mine.auth.CertificationTypeDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.AcademicCertificateDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.AuthenticationDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.DataEditingDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.FeedbackDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.MateSelectionCriteriaDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.MyXiangCeDelegete;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.SelfIntroductionDelegate;
import com.renrivik.rerurneeapp.util.LocalManageUtil;

/**
 * 内容描述：临时的Activity，用来存储带Fragment的Activity。这里动态加载Fragment
 */
public class TempActivity extends BaseSupportAppCompatActivity {

    /**
     * Hands the incoming context to LocalManageUtil.setLocal and returns whatever that gives back,
     * rather than newBase itself.
     */
    @Override
    public Context setAttachBaseContext(Context newBase) {
        return LocalManageUtil.setLocal(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every case below loads its fragment into
        // frame_main, which this layout supplies.
        setContentView(R.layout.activity_temp);

        Intent intent = getIntent();
        // A missing switchType reads as -1. That value and every number without a case (3, 10 to
        // 16, 23, 26 to 31, 35, 37, 39, 42 to 47, 50) match nothing, so the activity shows the
        // bare layout with no fragment.
        int switchType = intent.getIntExtra("switchType",-1);
        switch (switchType) {
            case 1:  //推荐详情
                // A missing string extra reaches the factory as null and a missing flag as 0; case
                // 33 below reads the same three extras under the same keys.
                loadRootFragment(R.id.frame_main, RecommendDetailsDelegate.newInstance(intent.getStringExtra("userId"),
                        intent.getStringExtra("imNAME"),
                        intent.getIntExtra("flag",0)));
                break;
            case 2:  //跳转筛选界面
                loadRootFragment(R.id.frame_main, FilterDelelgate.newInstance());
                break;
            case 4:  //CertificationDelegate
                // formPage is passed on as read, null when absent; cases 9, 18 and 20 forward the
                // same key.
                loadRootFragment(R.id.frame_main, CertificationDelegate.newInstance(intent.getStringExtra("formPage")));
                break;
            case 5:  //SelectVipPriceDelegate
                loadRootFragment(R.id.frame_main, SelectVipPriceDelegate.newInstance());
                break;
            case 6:  //EaseChatFragment
                loadRootFragment(R.id.frame_main, EaseChatFragment.newInstance(intent.getStringExtra("imNAME")));
                break;
            case 7: //最近访客
                loadRootFragment(R.id.frame_main, ZuiJinFangkeDelegate.newInstance());
                break;
            case 8: //SettingDelegate
                // hiclose is forwarded as a string here and in cases 36 and 38.
                loadRootFragment(R.id.frame_main,SettingDelegate.newInstance(intent.getStringExtra("hiclose")));
                break;
            case 9: //我的相册
                loadRootFragment(R.id.frame_main,MyXiangCeDelegete.newInstance(intent.getStringExtra("formPage")));
                break;
            case 17:  //AuthenticationDelegate 身份认证
                loadRootFragment(R.id.frame_main,AuthenticationDelegate.newInstance());
                break;
            case 18:  //录制视频认证
                // Argument order is isShowNext, url, formPage. All three are read as strings, so a
                // boolean or int extra put under isShowNext reads back as null here.
                loadRootFragment(R.id.frame_main,VideoCertificationDelegate.newInstance(intent.getStringExtra("isShowNext"),intent.getStringExtra("url"),intent.getStringExtra("formPage")));
                break;
            case 19:  //AcademicCertificateDelegate 学历认证
                loadRootFragment(R.id.frame_main,AcademicCertificateDelegate.newInstance());
                break;
            case 20:  //SelfIntroductionDelegate 自我介绍
                loadRootFragment(R.id.frame_main,SelfIntroductionDelegate.newInstance(intent.getStringExtra("formPage")));
                break;
            case 21:  //DataEditingDelegate 资料编辑
                loadRootFragment(R.id.frame_main,DataEditingDelegate.newInstance());
                break;
            case 22:  //MateSelectionCriteriaDelegate 择偶标准编辑
                loadRootFragment(R.id.frame_main,MateSelectionCriteriaDelegate.newInstance());
                break;
            case 24:  //FeedbackDelegate  意见反馈
                loadRootFragment(R.id.frame_main,FeedbackDelegate.newInstance());
                break;
            case 25:  //设置界面认证
                loadRootFragment(R.id.frame_main, SetAuthDelegate.newInstance());
                break;
            case 32:
                loadRootFragment(R.id.frame_main,HelpDelegate.newInstance());
                break;
            case 33:   //DateEditionDelegate
                loadRootFragment(R.id.frame_main,DateEditionDelegate.newInstance(intent.getStringExtra("userId"),intent.getStringExtra("imNAME"),intent.getIntExtra("flag",0)));
                break;
            case 34:  //DataEditionDelegate
                loadRootFragment(R.id.frame_main,DataEditionDelegate.newInstance());
                break;
            case 36:  //SetmassageDelegate
                loadRootFragment(R.id.frame_main,SetmassageDelegate.newInstance(intent.getStringExtra("hiclose")));
                break;
            case 38:  //LauncherLoginDelegate
                loadRootFragment(R.id.frame_main,LauncherLoginDelegate.newInstance(intent.getStringExtra("hiclose")));
                break;
            case 40:  //SayHiSettingDelegate
                loadRootFragment(R.id.frame_main,SayHiSettingDelegate.newInstance());
                break;
            case 41:  //CertificationTypeDelegate
                loadRootFragment(R.id.frame_main,CertificationTypeDelegate.newInstance());
                break;
            case 48: //HeartbeatYourDelegate
                // Passes the fixed value true and reads no extra.
                loadRootFragment(R.id.frame_main, HeartbeatYourDelegate.newInstance(true));
                break;
            case 49: //帮助中心
                // Cases 49 and 53 both open WebDelegate with the url extra; they differ only in
                // the first argument, here the help_cheaf string resource and in case 53 a literal
                // "".
                loadRootFragment(R.id.frame_main,WebDelegate.newInstance(getString(R.string.help_cheaf),intent.getStringExtra("url")));
                break;
            case 51: //客服
                // Cases 51 and 52 create the fragment with its constructor instead of a
                // newInstance factory and pass it no intent extras.
                loadRootFragment(R.id.frame_main,new KefuDelegate());
                break;
            case 52: //CameraDelegate
                loadRootFragment(R.id.frame_main,new CameraDelegate());
                break;
            case 53: //webview页面
                loadRootFragment(R.id.frame_main,WebDelegate.newInstance("",intent.getStringExtra("url")));
                break;
        }
    }
}
