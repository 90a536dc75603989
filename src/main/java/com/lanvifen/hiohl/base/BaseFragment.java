/*
 * Base class for the app's fragments. It inflates the layout and binds views, then gives
 * subclasses two hooks. lazyLoad runs once, at the first moment the fragment is both resumed and
 * visible. It is checked from onResume and from onHiddenChanged, because a tab that is switched by
 * hide and show is never resumed again. A tab added hidden therefore loads only on its first show.
 * It also keeps at most one loading dialog at a time.
 */
package com.lanvifen.hiohl.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvifen.hiohl.advertise.dialog.LoadingDialog;

/**
 * Inflates getLayoutId(), binds the fragment's *_ViewBinding, then calls initView(View) and
 * initViews() with getView() set. lazyLoad() runs once, the first time the fragment is shown.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is non-null from then on.
     */
    protected Context hostContext;
    private Unbinder unbinder;
    /**
     * Never reset, not even in onDestroyView, so lazyLoad runs once per fragment instance.
     */
    private boolean loaded;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    protected void initViews() {
    }

    protected void lazyLoad() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can drop the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView gets the view as an argument; initViews runs second, when getView() is already
        // set.
        initView(view);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfShown();
    }

    private void loadIfShown() {
        if (!loaded && isResumed() && !isHidden()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, because the fragment can outlive its view.
        unbinder.unbind();
    }

    protected void showLoading(String message) {
        // Closes any earlier dialog first, so only one shows.
        hideLoading();
        loadingDialog = new LoadingDialog(message);
        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            // Allows the dismissal even after the state has been saved, so it cannot fail late in
            // the lifecycle.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }
}
