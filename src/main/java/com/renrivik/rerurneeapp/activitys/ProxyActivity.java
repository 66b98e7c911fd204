/*
 * Base activity for a single-activity screen built on the Fragmentation library. It builds a
 * container view in code, loads the subclass's root LeftDelegate into it on a fresh start, and
 * forwards ISupportActivity, touch, back and lifecycle calls to one SupportActivityDelegate.
 * Before attaching, the base context is passed through LocalManageUtil.setLocal. While alive, the
 * activity receives EventBus CodeEvents on the main thread. It turns a file-picker result into a
 * RETURN_FILE callback through CallbackManager, and one permission result into the abstract
 * authorizeResult hook.
 */
package com.renrivik.rerurneeapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ContentFrameLayout;

import com.renrivik.jo3.core.util.FindFile;
import com.renrivik.jo3.core.util.callback.CallbackManager;
import com.renrivik.jo3.core.util.callback.CallbackType;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.CodeEvent;
import com.renrivik.rerurneeapp.util.LocalManageUtil;
import com.renrivik.rerurneeapp.util.NetCodeUtils;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ProxyActivity extends AppCompatActivity implements ISupportActivity {

    /**
     * One delegate for the activity's whole life. Each navigation method below forwards to it, so
     * its onCreate, onPostCreate and onDestroy must keep being called from the matching activity
     * callbacks.
     */
    private final SupportActivityDelegate DELEGATE = new SupportActivityDelegate(this);
    private boolean mDialogShowed;
    private String path;


    /**
     * Subclasses may override this to change the context that attachBaseContext attaches. The
     * default returns whatever LocalManageUtil.setLocal gives for newBase.
     */
    public Context setAttachBaseContext(Context newBase) {

        return LocalManageUtil.setLocal(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(setAttachBaseContext(newBase));
    }

    /**
     * Supplies the root fragment. initContainer calls it only when savedInstanceState is null; on
     * recreation the fragment manager restores the existing stack instead.
     */
    public abstract LeftDelegate setRootDelegate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered here and unregistered first thing in onDestroy. EventBus needs at least one
        // @Subscribe method on this class, which receiverCodeEvent provides.
        EventBus.getDefault().register(this);
        //disable autofill
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        // Runs before initContainer, which calls loadRootFragment on this same delegate.
        DELEGATE.onCreate(savedInstanceState);

        initContainer(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverCodeEvent(CodeEvent codeEvent) {

        // Each posted CodeEvent is handled on the main thread by a new NetCodeUtils bound to this
        // activity.
        new NetCodeUtils(this).handlerNetCodeEvent(codeEvent);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

        // Keeps only uiMode from the requested override and copies every other field, locale
        // included, from the base context's resources. So the context set up in attachBaseContext
        // wins while the override's night-mode value survives. A null override is passed on
        // unchanged.
        if (overrideConfiguration != null) {

            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * The three overloads all forward to ToastUtils.show. Java picks one by static type, so a
     * CharSequence or an int resource id never goes through the Object version.
     */
    public void toast(CharSequence string) {

        ToastUtils.show(string);
    }

    public void toast(@StringRes int id) {

        ToastUtils.show(id);
    }

    public void toast(Object object) {

        ToastUtils.show(object);
    }

    /**
     * setContentView runs on every creation, but the root fragment is added only on a fresh start.
     * Restored fragments find their container again by R.id.delegate_container, so that id must
     * not change.
     */
    private void initContainer(Bundle savedInstanceState) {

        final ContentFrameLayout container = new ContentFrameLayout(this);
        container.setId(R.id.delegate_container);//根Fragment的容器id
        setContentView(container);

        if (savedInstanceState == null) {

            DELEGATE.loadRootFragment(R.id.delegate_container, setRootDelegate());//加载根Fragment
        }
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {

        return DELEGATE;
    }

    @Override
    public ExtraTransaction extraTransaction() {

        return DELEGATE.extraTransaction();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        DELEGATE.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        DELEGATE.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The delegate sees each touch first; if it reports the event consumed, normal view
        // dispatch is skipped.
        return DELEGATE.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 该类下大部分函数都由以下代理方法实现
     */
    @Override
    public final void onBackPressed() {

        // Declared final, so subclasses change back handling by overriding onBackPressedSupport
        // rather than this method.
        DELEGATE.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {

        DELEGATE.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {

        return DELEGATE.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {

        DELEGATE.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {

        return DELEGATE.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {

        DELEGATE.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {

        DELEGATE.loadRootFragment(containerId, toFragment);
    }

    public void start(ISupportFragment toFragment) {

        DELEGATE.start(toFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {

        DELEGATE.start(toFragment, launchMode);
    }

    public void pop() {

        DELEGATE.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {

        DELEGATE.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {

        DELEGATE.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {

        DELEGATE.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * Both lookups search this activity's support fragment manager directly, not through the
     * delegate.
     */
    public ISupportFragment getTopFragment() {

        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {

        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        //处理选择文件的结果，把文件路径回调出去
        if (requestCode == 111 && resultCode == RESULT_OK) {

            // Only request code 111 with RESULT_OK gets here. A cancelled pick fires no
            // RETURN_FILE callback at all.
            Uri uri = data.getData();
            FindFile mFindFile = new FindFile(this);

            // Both branches store the resolved path in the path field and pass it to the
            // RETURN_FILE callback; only the resolver differs. For example, SDK 30 uses getPath,
            // while SDK 19 uses getRealPathFromURI.
            if (Build.VERSION.SDK_INT > 19) {//4.4以上
                path = mFindFile.getPath(uri);
                CallbackManager.getInstance().getCallback(CallbackType.RETURN_FILE).executeCallback(path);
            } else {//4.4及以下
                path = mFindFile.getRealPathFromURI(uri);
                CallbackManager.getInstance().getCallback(CallbackType.RETURN_FILE).executeCallback(path);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for any other request code are ignored here. For example, grantResults {GRANTED,
        // DENIED} still reports true, because only index 0 is checked.
        if (requestCode == 113) {

            // Only the first result is checked. An empty result array counts as not granted.
            authorizeResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, Arrays.asList(permissions));
        }
    }

    /**
     * Subclass hooks. Of the three, only authorizeResult is called in this class, from
     * onRequestPermissionsResult.
     */
    public abstract void afterQRCode(String result);

    public abstract void afterLogin(String result);

    public abstract void authorizeResult(boolean isGrant, List<String> permissions);
}
