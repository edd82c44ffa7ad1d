/*
 * Gives activities a root-fragment loader and back handling. The topmost visible BaseFragment is
 * asked first, then the fragment back stack is popped, and the default behaviour runs only when
 * that stack is empty.
 */
package com.fentevel.mall.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * 承载 BaseFragment 的 Activity
 */
public class BaseActivity extends AppCompatActivity {
	
	public void loadRootFragment (int containerId, BaseFragment root) {
		getSupportFragmentManager().beginTransaction().add(containerId, root, root.getClass().getName()).commit();
	}
	
	// 返回键先交给最上层的 Fragment
	@Override
	public void onBackPressed () {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (int i = fragments.size() - 1; i >= 0; i--) {
			Fragment fragment = fragments.get(i);
			if (fragment instanceof BaseFragment && fragment.isVisible()) {
				// Only the last visible BaseFragment in the manager's list is asked; if it
				// declines, the loop stops rather than asking fragments beneath it.
				if (((BaseFragment) fragment).onBackPressedSupport()) return;
				break;
			}
		}
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) getSupportFragmentManager().popBackStack();
		else super.onBackPressed();
	}
}
