/*
 * Base class for fragments hosted in an AppActivity. It inflates the layout from getLayoutId, then
 * runs initView and initData once the view exists, so subclasses can look up views in both.
 * Toasts, the progress dialog, finish and the start, fail and end request callbacks are passed on
 * to the host activity, so fragment and activity share one dialog counter. Success is a no-op for
 * subclasses to override.
 */
package com.tinder.magicBee.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * 带标题栏的 Fragment 基类
 */
public abstract class TitleBarFragment<A extends AppActivity> extends Fragment
        implements View.OnClickListener, OnHttpListener<Object> {

    private View mRootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            // Runs on every resume, but only for subclasses that return true from
            // isStatusBarEnabled, which returns false here.
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public <V extends View> V findViewById(int id) {
        // Searches only this fragment's inflated root; called before onCreateView, it throws a
        // NullPointerException because mRootView is still null.
        return mRootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // Unchecked cast that returns null while the fragment is detached, so the delegating
        // methods below would then throw a NullPointerException.
        return (A) getActivity();
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {}

    /** 标题栏右项被点击 */
    public void onRightClick(View view) {}

    public boolean isStatusBarEnabled() {
        return false;
    }

    public void toast(CharSequence text) {
        getAttachActivity().toast(text);
    }

    public void toast(@StringRes int id) {
        getAttachActivity().toast(id);
    }

    public void showDialog() {
        getAttachActivity().showDialog();
    }

    public void hideDialog() {
        getAttachActivity().hideDialog();
    }

    public void finish() {
        getAttachActivity().finish();
    }

    @Override
    public void onStart(Call call) {
        getAttachActivity().onStart(call);
    }

    @Override
    public void onSucceed(Object result) {}

    @Override
    public void onFail(Exception e) {
        getAttachActivity().onFail(e);
    }

    @Override
    public void onEnd(Call call) {
        getAttachActivity().onEnd(call);
    }
}
