/*
 * Base class for the app's activities. After the layout is set up, it applies an immersive status
 * bar when the screen has no action bar, and shows the up arrow when it has one. It also listens
 * for network requests. When a request starts it shows one shared progress dialog that cannot be
 * cancelled, and it hides the dialog when the request ends. A counter keeps the dialog open while
 * requests overlap, until the last one finishes. A failed request is shown as a short toast of the
 * exception message.
 */
package com.tinder.magicBee.app;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.allspark8.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * 业务 Activity 基类：沉浸式状态栏、标题栏返回、吐司、加载对话框和请求回调
 */
public abstract class AppActivity extends BaseActivity implements OnHttpListener<Object> {

    private ImmersionBar mImmersionBar;
    private AppCompatDialog mDialog;
    /**
     * Number of showDialog calls not yet matched by a hideDialog call; the dialog is dismissed
     * only when this drops back to zero.
     */
    private int mDialogCount;

    @Override
    protected void initLayout() {
        super.initLayout();
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Screens with an action bar keep the theme's status bar; the others draw under a transparent one. */
    public boolean isStatusBarEnabled() {
        return getSupportActionBar() == null;
    }

    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(android.R.color.white);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow takes the same back path as the title bar's left item.
        onLeftClick(null);
        return true;
    }

    /** 标题栏左项（返回）被点击 */
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int id) {
        toast(getString(id));
    }

    public void showDialog() {
        // A finishing or destroyed activity cannot show a window, so the call is dropped and the
        // count is left unchanged.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mDialogCount++;
        if (mDialog == null) {
            mDialog = new AppCompatDialog(this);
            mDialog.setContentView(new ProgressBar(this));
            mDialog.setCancelable(false);
        }
        mDialog.show();
    }

    public void hideDialog() {
        // A hide with no pending show is ignored, so the count never goes negative. Example: two
        // requests start (count 2), the first ends (1, still shown), the second ends (0,
        // dismissed).
        if (mDialogCount > 0 && --mDialogCount == 0 && mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {}

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity if it closes while a
        // request is still running.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
