/*
 * Supplies the main pager with three fragments that are created once in the constructor and
 * returned by index: home menu, then forum, then personal center.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.cyvovan.vzanmanager.constant.ForumFragment;
import cn.cyvovan.vzanmanager.constant.HomeMenuFragment;
import cn.cyvovan.vzanmanager.constant.PersonalCenterFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList fragments;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        // The order of these adds defines the page indexes that MainActivity's tab constants
        // select.
        this.fragments = new ArrayList<>();
        HomeMenuFragment homeFragment = new HomeMenuFragment();
        ForumFragment forumFragment = new ForumFragment();
        PersonalCenterFragment personalFragment = new PersonalCenterFragment();
        this.fragments.add(homeFragment);
        this.fragments.add(forumFragment);
        this.fragments.add(personalFragment);
    }

    @Override
    public int getCount() {
        // Fixed at 3 to match the three fragments added in the constructor; getItem would throw
        // for any other index.
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed when the data set changes, so
        // it rebuilds the pages instead of keeping them.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
