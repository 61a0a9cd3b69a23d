/*
 * Prepares the new-recruitment screen around PublishAndDirect. For a draft it fetches the post
 * detail, copies it into a fresh PublishAndDirect through a Gson round trip, marks it as recruit
 * way 2 and writes each field into the matching row view; otherwise it marks the shared singleton
 * as recruit way 1. clearStatus blanks those rows and the description box. edited is reset to
 * false once a draft has loaded.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.bean.push.PublishAndDirect;
import com.norvofen.zlh.bean.responsebean.demandReqdetail;
import com.norvofen.zlh.databinding.ActivityPublishNewBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishNewViewModel extends BaseViewModel {
    public ObservableBoolean isShowLoading = new ObservableBoolean();//是否显示加载等待
    public ObservableField<String> errorMessage = new ObservableField<>();//界面错误提示
    /**
     * Reset to false after a draft loads; no other code here sets it.
     */
    public boolean edited = false;
    /**
     * For non-drafts this stays the shared singleton, so the recruit way set below is seen by
     * every holder of getInstance().
     */
    public PublishAndDirect publish = PublishAndDirect.getInstance();
    ActivityPublishNewBinding binding;

    public PublishNewViewModel(LifecycleProvider<ActivityEvent> lifecycle, final ActivityPublishNewBinding binding, boolean is_draft, int post_id) {
        super(lifecycle);

        this.binding = binding;
        binding.setViewModel(this);
        // is_draft true uses post_id to fetch the saved post; false ignores post_id.
        if (is_draft){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("post_id",post_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .demandReqdetail(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getProvider().<demandReqdetail>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<demandReqdetail>(AL.instance()) {
                        @Override
                        public void onNext(demandReqdetail data) {
                            Gson gson = new Gson();
                            String str = gson.toJson(data);
                            // Gson carries over fields whose names match between the response and
                            // PublishAndDirect; the rest keep their defaults.
                            publish = gson.fromJson(str,PublishAndDirect.class);
                            binding.setViewModel(PublishNewViewModel.this);
                            // Drafts are marked recruit way 2 and new posts 1; setting it after
                            // the copy keeps the response from overriding it.
                            publish.setRecruit_way(2);
                            binding.rlProcessingYears.setContent(MyHelpers.getWorkyearsEnterprise(publish.getWorkyears()));
                            binding.rlRealName.setContent(data.getTitle());
                            binding.rlTrade.setContent(data.getTrade());
                            binding.rlAddress.setContent(data.getAddress());
                            // Education and work years are stored as codes and turned into display
                            // text through MyHelpers; title, trade, address and salary are shown
                            // as received.
                            binding.rlHighestEdu.setContent(MyHelpers.getEducationDirect(publish.getEducation()));
                            binding.rlProcessingYears.setContent(MyHelpers.getWorkyearsEnterprise(publish.getWorkyears()));
                            binding.rlSalary.setContent(data.getSalary());

                            // Cleared after the row writes so the freshly loaded draft starts out
                            // as unedited.
                            edited = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });


        }else {
            publish.setRecruit_way(1);
        }
    }
    /**
     * Blanks the rows filled on draft load plus the description field; publish and edited are left
     * untouched.
     */
    public void clearStatus(){
        binding.rlProcessingYears.setContent("");
        binding.rlRealName.setContent("");
        binding.rlTrade.setContent("");
        binding.rlAddress.setContent("");
        binding.rlHighestEdu.setContent("");
        binding.rlProcessingYears.setContent("");
        binding.rlSalary.setContent("");
        binding.etDes.setText("");
    }
}
