package cn.cyvovan.vzanmanager.adapter;

import android.view.ViewGroup;

import cn.cyvovan.vzanmanager.constant.ForumFragment;
import cn.cyvovan.vzanmanager.constant.HomeMenuFragment;
import cn.cyvovan.vzanmanager.constant.PersonalCenterFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends android.support.v4.a.s {
    private android.support.v4.a.l fragmentManager;
    private ArrayList fragments;

    public MainPagerAdapter(android.support.v4.a.l fm) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = new ArrayList<>();
        HomeMenuFragment fragmentOne = new HomeMenuFragment();
        ForumFragment fragmentTwo = new ForumFragment();
        PersonalCenterFragment fragmentThree = new PersonalCenterFragment();
        this.fragments.add(fragmentOne);
        this.fragments.add(fragmentTwo);
        this.fragments.add(fragmentThree);
    }

    @Override
    public int b() {
        return 3;
    }

    @Override
    public int a(Object object) {
        return -2;
    }

    @Override
    public android.support.v4.a.f a(int position) {
        return (android.support.v4.a.f) this.fragments.get(position);
    }

    @Override
    public Object a(ViewGroup container, int position) {
        return (android.support.v4.a.f) super.a(container, position);
    }
}
