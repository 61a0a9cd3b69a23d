package com.norvofen.zlh.view.fragment.PostJob;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.AddressPickTask;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.InputInformtionActivity;
import com.norvofen.zlh.view.base.BaseFragment;

/**
 * Holds the post fields for display in plain TextViews; title and head count come back through set,
 * and the picked work address is shown in workAddress.
 */
public class PostRequireFragment extends BaseFragment {
    @BindView(R.id.post_title)
    TextView postTitle;
    @BindView(R.id.req_nums)
    TextView reqNums;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.work_type)
    TextView workType;
    @BindView(R.id.entry_time)
    TextView entryTime;
    @BindView(R.id.duty)
    TextView duty;
    @BindView(R.id.post_requirements)
    TextView postRequirements;
    Unbinder unbinder;

    /**
     * tabIndex is accepted but not stored; only the lazy-load flag reaches the arguments.
     */
    public static PostRequireFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PostRequireFragment postRequireFragment = new PostRequireFragment();
        postRequireFragment.setArguments(bundle);
        return postRequireFragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_post_require, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The click binding also lists type, time, duty and requirements rows, but those fall
     * out of the switch without doing anything.
     */
    @OnClick({R.id.rl_post_title, R.id.rl_req_nums, R.id.rl_work_address, R.id.rl_work_type, R.id.rl_entry_time, R.id.rl_duty, R.id.rl_post_requirements})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_post_title:
                Intent intent = new Intent();
                intent.putExtra("isSingle", true);
                intent.putExtra("title", getString(R.string.post_title));
                intent.putExtra("content", postTitle.getText());
                // Request code 0 matches case 0 in set, which is how the edited title reaches
                // postTitle.
                LoadingTool.launchResultActivity(getActivity(), InputInformtionActivity.class, intent, 0);
                break;
            case R.id.rl_req_nums:
                Intent numsIntent = new Intent();
                numsIntent.putExtra("isSingle", true);
                numsIntent.putExtra("title", "招聘人数");
                numsIntent.putExtra("content", reqNums.getText());
                // Request code 1 matches case 1 in set, which is how the head count reaches reqNums.
                LoadingTool.launchResultActivity(getActivity(), InputInformtionActivity.class, numsIntent, 1);
                break;
            case R.id.rl_work_address:
                // This case opens a province/city/county address picker for the work address row.
                AddressPickTask task = new AddressPickTask(getActivity());
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // A county can be null when that level is not shown or not available, so
                        // only province and city are joined then.
                        if (county == null) {
                            workAddress.setText(province.getAreaName() + city.getAreaName());
                        } else {
                            workAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        }
                    }
                });
                // Sets the initial wheel selection to these three area names.
                task.execute("广东", "深圳", "南山");
                break;
        }
    }

    /**
     * Called by the host with the request code and text from InputInformtionActivity; codes other
     * than 0 and 1 are ignored.
     */
    public void set(int forward_code, String content) {
        switch (forward_code) {
            case 0:
                postTitle.setText(content);
                break;
            case 1:
                reqNums.setText(content);
                break;

        }
    }
}
