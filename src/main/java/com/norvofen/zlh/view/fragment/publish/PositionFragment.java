/*
 * Builds a lazily created screen that hides the back control, sets its title, and puts one
 * UnEvaluateFragment (showHr false) into the R.id.fragment container through the child fragment
 * manager. The inner adapter describes an IndicatorViewPager setup with one tab per entry in tags,
 * where each tab label is a TextView and each page is a new UnEvaluateFragment.
 */
package com.norvofen.zlh.view.fragment.publish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.LazyFragment;

public class PositionFragment extends LazyFragment {


    private String[] tags = {"顾问职位", "普通职位"};
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;

    /**
     * Puts the tab index under "index" and the lazy flag under "intent_boolean_lazyLoad" in the
     * arguments, which the framework restores when it recreates the fragment.
     */
    public static PositionFragment newInstance(int mTabIndex, boolean lazy){
        Bundle b = new Bundle();
        b.putInt("index", mTabIndex);
        b.putBoolean("intent_boolean_lazyLoad", lazy);
        PositionFragment frag = new PositionFragment();
        frag.setArguments(b);
        return frag;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_position);
        findViewById(R.id.back).setVisibility(View.INVISIBLE);
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText("职位");

        // Using the child fragment manager ties the embedded list fragment to this fragment's
        // lifecycle rather than the activity's.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        UnEvaluateFragment unEvaluateFragment = UnEvaluateFragment.newInstance(false);
        // commit() is asynchronous, so the list fragment is attached when the transaction later
        // runs, not during this call.
        transaction.add(R.id.fragment,unEvaluateFragment,"").commit();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused, and a new one is inflated only when none is passed
            // in; the layout root must be a TextView for the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside tags, so position 3 with two tags shows tags[1].
            textView.setText(tags[position % tags.length]);

            // Ten dp becomes a pixel padding for the left and right sides only.
            int padding = UIUtils.dip2px(AL.instance(), 10);
            textView.setPadding(padding, 0, padding, 0);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Every page gets its own new UnEvaluateFragment with showHr false, so both tabs host
            // the same kind of list.
            Fragment fragment = UnEvaluateFragment.newInstance(false);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed after
            // notifyDataSetChanged, so it recreates pages instead of keeping existing ones.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
