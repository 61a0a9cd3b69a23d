/*
 * Shows the talent-pool screen: a title bar with a hidden back button and an explore action, a
 * child talents list, and buttons that open the upload, new-resume and explore screens.
 * onCreateViewLazy binds the views, fills R.id.fragment with MyTanletsFragment, and runs the page
 * guide. onDestroyViewLazy releases the bindings.
 */
package com.norvofen.zlh.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.GuideUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.message.ExploreActivity;
import com.norvofen.zlh.view.activity.upload.UpLoadResumeBasicActivity;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.fragment.UserCenter.MyTanletsFragment;
import com.norvofen.zlh.view.popupwindow.SharePopView;

public class TalentPoolFragment extends LazyNewFragment {

    private MainPagesAdapter adapter;
    private SharePopView sharePopView;
    private Unbinder bind;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    ImageView actionTitleSub;

    /**
     * The returned fragment gets an empty Bundle; tabIndex and isLazyLoad are not stored in it.
     */
    public static TalentPoolFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        TalentPoolFragment fragment = new TalentPoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_talent_pool);
        bind = ButterKnife.bind(this, getContentView());
        // INVISIBLE hides the back button but keeps its layout space in the title bar.
        back.setVisibility(View.INVISIBLE);
        title.setText("人才库");
        actionTitleSub.setImageResource(R.drawable.newfriends_addfriends);
        // After a recreate, the child FragmentManager restores the earlier child, so adding
        // unconditionally would put two lists in the same container.
        if (getChildFragmentManager().findFragmentById(R.id.fragment) == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Adds the talents list as a child fragment in R.id.fragment when the container does
            // not already hold one.
            fragmentTransaction.add(R.id.fragment, MyTanletsFragment.newInstance(false, 0), "").commit();
        }

        // "talentpoolPage" is the key handed to the guide helper for this screen.
        GuideUtils.getInstance().talentpoolPage(getActivity(), "talentpoolPage");
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        bind.unbind();
    }

    @OnClick({R.id.action_title_sub, R.id.upload_tanlet, R.id.new_tanlet, R.id.explore})
    public void onViewClicked(View view) {
        // The title-bar action and the explore button both open ExploreActivity.
        switch (view.getId()) {
            case R.id.action_title_sub:
                LoadingTool.launchActivity(getActivity(), ExploreActivity.class);
                break;
            case R.id.upload_tanlet:
                LoadingTool.launchActivity(getActivity(), UpLoadResumeBasicActivity.class);
                break;
            case R.id.new_tanlet:
                LoadingTool.launchActivity(getActivity(), ResumeBaseInfoActivity.class);
                break;
            case R.id.explore:
                LoadingTool.launchActivity(getActivity(), ExploreActivity.class);
                break;
        }
    }
}
