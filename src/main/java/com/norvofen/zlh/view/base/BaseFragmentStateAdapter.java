/*
 * Feeds a view pager one ResumeBatchLayoutFragment per entry of its own page list. setAdapterData
 * rebuilds that list from the given résumés and then reports the data as changed.
 */
package com.norvofen.zlh.view.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvofen.zlh.bean.responsebean.resumeBatch;
import com.norvofen.zlh.view.fragment.ResumeBatchLayoutFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per résumé. With more than three the pages loop: a copy of the last one comes first and
 * a copy of the first one last.
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {
    private final List<resumeBatch.ResumesBean> pages = new ArrayList<>();

    public BaseFragmentStateAdapter(FragmentManager fm, List<resumeBatch.ResumesBean> resumes) {
        super(fm);
        setAdapterData(resumes);
    }

    public void setAdapterData(List<resumeBatch.ResumesBean> resumes) {
        // Rebuilt from scratch on every call. With five résumés A to E the list becomes E, A, B,
        // C, D, E, A and getCount gives 7. Three or fewer are kept as they are.
        pages.clear();
        pages.addAll(resumes);
        if (resumes.size() > 3) {
            pages.add(0, resumes.get(resumes.size() - 1));
            pages.add(resumes.get(0));
        }
        notifyDataSetChanged();
    }

    public int getListSize() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position passed on is the index in the padded list, so once the copies are added,
        // position 1 is the first résumé.
        return ResumeBatchLayoutFragment.newInstance(position, pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every fragment is reported as gone, so each notifyDataSetChanged makes the pager build
        // all pages anew.
        return POSITION_NONE;
    }
}
