/*
 * Base for the app's fragments. It inflates and binds the layout and runs onLazyInitView once, the
 * first time the fragment is visible. It hands out a Realm and a CompositeDisposable that are
 * created on demand and released in onDestroy. The navigation helpers work on the host activity's
 * support FragmentManager, within the container the fragment was inflated into: start hides the
 * visible siblings and stacks the new page under its class name, and popTo finds that name again.
 * Child fragments are added with loadMultipleRootFragment and then switched with showHideFragment.
 */
package com.fentevel.mall.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * Fragment 基类：布局、绑定，以及在 support FragmentManager 上的页面栈
 */
public abstract class BaseFragment extends Fragment {
	
	protected FragmentActivity _mActivity;
	private Unbinder unbinder;
	private Realm realm;
	private CompositeDisposable compositeSubscription;
	private boolean lazyInit = false;
	private int containerId;
	
	protected abstract int getLayoutResource ();
	
	@Override
	public void onAttach (Context context) {
		super.onAttach(context);
		// The host must be a FragmentActivity; every navigation helper uses its support manager.
		_mActivity = (FragmentActivity) context;
	}
	
	@Nullable
	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResource(), container, false);
		unbinder = ButterKnife.bind(this, view);
		// start and startWithPop add into this id, so they need a fragment that was placed in a
		// container view; otherwise the id is 0.
		containerId = container != null ? container.getId() : 0;
		return view;
	}
	
	@Override
	public void onActivityCreated (@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fragments added hidden, such as the later tabs in MainActivity, wait for their first
		// onHiddenChanged(false).
		if (!isHidden()) lazyInit(savedInstanceState);
	}
	
	@Override
	public void onHiddenChanged (boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) lazyInit(null);
	}
	
	private void lazyInit (Bundle savedInstanceState) {
		// The flag makes onLazyInitView run once per instance, however often the fragment is shown
		// again.
		if (lazyInit) return;
		lazyInit = true;
		onLazyInitView(savedInstanceState);
	}
	
	// 第一次显示时调用
	public void onLazyInitView (@Nullable Bundle savedInstanceState) {
	}
	
	// 返回 true 表示已处理返回键
	public boolean onBackPressedSupport () {
		return false;
	}
	
	public void setKeyword (String keyword) {
	}
	
	public void multiSelected () {
	}
	
	public Realm realm () {
		// Opened on first use and closed in onDestroy, so the instance lasts as long as this
		// fragment.
		if (realm == null) realm = Realm.getDefaultInstance();
		return realm;
	}
	
	public CompositeDisposable getCompositeSubscription () {
		if (compositeSubscription == null) compositeSubscription = new CompositeDisposable();
		return compositeSubscription;
	}
	
	// 打开新页面，当前页面隐藏
	public void start (BaseFragment fragment) {
		FragmentManager fm = _mActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		for (Fragment f : fm.getFragments()) {
			// Only fragments in the same container are hidden, so other containers keep their
			// content.
			if (f.getId() == containerId && !f.isHidden()) transaction.hide(f);
		}
		String name = fragment.getClass().getName();
		transaction.add(containerId, fragment, name).addToBackStack(name).commit();
	}
	
	// 关闭当前页面，打开新页面
	public void startWithPop (BaseFragment fragment) {
		FragmentManager fm = _mActivity.getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			// The current entry is removed synchronously, so start sees the fragment beneath it.
			// With an empty stack, replace swaps the root without adding a back-stack entry.
			fm.popBackStackImmediate();
			start(fragment);
		} else {
			fm.beginTransaction().replace(containerId, fragment, fragment.getClass().getName()).commit();
		}
	}
	
	public void pop () {
		_mActivity.getSupportFragmentManager().popBackStack();
	}
	
	// 回到栈中的 target（没有在栈中时即为根页面），然后执行 afterPopTransactionRunnable
	public void popTo (Class<?> target, boolean includeTarget, Runnable afterPopTransactionRunnable) {
		FragmentManager fm = _mActivity.getSupportFragmentManager();
		String name = null;
		// Scanning from the newest entry, the loop stops at the first entry whose name is the
		// target's class name.
		for (int i = fm.getBackStackEntryCount() - 1; i >= 0 && name == null; i--) {
			if (target.getName().equals(fm.getBackStackEntryAt(i).getName())) name = target.getName();
		}
		// With stack [A, B, C] and target B, includeTarget false leaves [A, B] and true leaves
		// [A].
		if (name != null) fm.popBackStackImmediate(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
		else if (fm.getBackStackEntryCount() > 0) fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		if (afterPopTransactionRunnable != null) afterPopTransactionRunnable.run();
	}
	
	// 子页面：全部加入，只显示 showPosition
	public void loadMultipleRootFragment (int containerId, int showPosition, BaseFragment... fragments) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			// The index in the tag keeps two fragments of the same class apart, for example tags
			// ending in 0 and 1.
			transaction.add(containerId, fragments[i], fragments[i].getClass().getName() + i);
			if (i != showPosition) transaction.hide(fragments[i]);
		}
		transaction.commit();
	}
	
	public void showHideFragment (BaseFragment show) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		for (Fragment f : getChildFragmentManager().getFragments()) {
			if (f != show && !f.isHidden()) transaction.hide(f);
		}
		transaction.show(show).commit();
	}
	
	protected void hideSoftInput () {
		View view = _mActivity.getCurrentFocus() != null ? _mActivity.getCurrentFocus() : getView();
		InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (view != null && imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	protected void showSoftInput (View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
	
	@Override
	public void onDestroyView () {
		super.onDestroyView();
		if (unbinder != null) unbinder.unbind();
	}
	
	@Override
	public void onDestroy () {
		super.onDestroy();
		if (compositeSubscription != null) compositeSubscription.dispose();
		if (realm != null) realm.close();
	}
}
