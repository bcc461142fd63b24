/*
 * Base for fragments that host child fragments, with every show and hide going through
 * getChildFragmentManager and children addressed by container id or directly. showFragment adds a
 * child not yet added, tagged with its class name, or shows one already added. With isReplace it
 * then hides each other visible child, except those of the same class or tagged "publish".
 * isAddedFragment looks children up by simple class name.
 */
package com.lanvolio.app.ui.base;

import android.support.v4.app.Fragment;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.di.AppComponent;
import com.lanvolio.app.navigation.Navigator;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseParentFragment extends CompatParentFragment {

    @Inject
    Navigator mNavigator;

    protected AppComponent getAppComponent() {
        return AndroidApplication.getAppComponent();
    }

    public Navigator getNavigator() {
        return mNavigator;
    }

    @Override
    @AfterInject
    protected void afterInject() {
        // Also marked @AfterInject, so AndroidAnnotations calls it; injecting first leaves
        // mNavigator set for the parent hook.
        getAppComponent().inject(this);
        super.afterInject();
    }

    @Override
    public void hideFragment(int containerViewId) {
        // Acts on whatever child currently sits in that container; an empty container does
        // nothing.
        Fragment findFragment = getChildFragmentManager().findFragmentById(containerViewId);
        if (findFragment != null) {
            hideFragment(findFragment);
        }
    }

    @Override
    public void showFragment(int containerViewId, Fragment fragment) {
        // Without replace, other children keep their current visibility.
        showFragment(containerViewId, fragment, false);
    }

    @Override
    public void showFragment(int containerViewId) {
        Fragment findFragment = getChildFragmentManager().findFragmentById(containerViewId);
        if (findFragment != null) {
            showFragment(findFragment);
        }
    }

    @Override
    public void showFragment(int containerViewId, Fragment fragment, boolean isReplace) {

        // 是否已经添加过,add或replace
        if (fragment.isAdded()) {
            // Already added: only a show, committed allowing state loss so it does not throw after
            // state is saved.
            getChildFragmentManager()
                    .beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else {
            // New child: tagged with its full class name; this plain commit, unlike the others,
            // throws if state was already saved.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(containerViewId, fragment, fragment.getClass().getName())
                    .commit();
        }


        if (isReplace) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments == null) return;
            // Example: children A (class X), B (tagged "publish") and C; showing another X with
            // replace keeps A and B and hides C if visible.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f == null) continue;
                // Compared by full class name, so every instance of the shown class is kept, not
                // just this one.
                if (f.getClass().getName().equals(fragment.getClass().getName())) continue;
                Object tag = f.getTag();

                if (tag != null && tag.toString().equals("publish")) continue;

                hideFragment(f);
            }
        }
    }

    @Override
    public void showFragment(Fragment fragment, boolean isReplace) {
        // With no container given, children go into android.R.id.content.
        showFragment(android.R.id.content, fragment, isReplace);
    }

    @Override
    public void showFragment(Fragment fragment) {
        showFragment(fragment, false);
    }

    @Override
    public void hideFragment(Fragment fragment) {
        // Only visible fragments get a transaction, so hiding a hidden fragment does nothing.
        if (fragment.isVisible()) {
            getChildFragmentManager().
                    beginTransaction().
                    hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isAddedFragment(String clazzName) {
        // A null or empty list gives false; matching by simple name ignores packages, so
        // same-named classes in different packages match.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) return false;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f == null) continue;
            if (f.getClass() == null) continue;
            if (f.getClass().getSimpleName().equals(clazzName)) {
                return true;
            }
        }
        return false;
    }
}
