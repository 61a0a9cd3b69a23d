/*
 * Binds the submission screen to the shared Publish singleton and, when that object already
 * carries a post id, fills its education and work-years display labels from the stored codes. A
 * post_id of zero or less leaves those labels as they are.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.bean.push.Publish;
import com.norvofen.zlh.databinding.ActivityPublishBinding;
import com.norvofen.zlh.utils.MyHelpers;

/**
 * Description:提交招工信息
 */

public class PublishViewModel extends BaseViewModel {
    //是否显示加载等待
    public ObservableBoolean isShowLoading = new ObservableBoolean();
    //界面错误提示
    public ObservableField<String> errorMessage = new ObservableField<>();
    /**
     * The same instance PublishEditViewModel copies from when not in direct mode, so values set
     * through this screen feed that one.
     */
    public Publish publish = Publish.getInstance();
    ActivityPublishBinding binding;

    public PublishViewModel(LifecycleProvider<ActivityEvent> lifecycle, ActivityPublishBinding binding) {
        super(lifecycle);
        this.binding = binding;
        binding.setViewModel(this);
        if (publish.getPost_id()>0){
            publish.setEducation_show(MyHelpers.getEducationShow(publish.getEducation()));
            publish.setWorkyears_show(MyHelpers.getWorkyearsEnterpriseShow(publish.getWorkyears()));
        }
    }

}
