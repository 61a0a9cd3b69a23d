/*
 * Fills the shared NewRecordBean singleton for the new-record screen from a UserinfoBean and
 * derives its display text. The constructor binds this model to the layout and keeps the
 * singleton. setInfo replaces the singleton's contents, then overwrites index-coded fields with
 * readable labels.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.util.Log;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.bean.responsebean.ResumeBaseMore;
import com.norvofen.zlh.databinding.ActivityNewRecordBinding;
import com.norvofen.zlh.utils.MyHelpers;

public class NewRecordViewModel extends BaseViewModel {

    public ObservableBoolean nameShow = new ObservableBoolean();
    public final ObservableBoolean isMore = new ObservableBoolean();

    ActivityNewRecordBinding mBinding;
    public NewRecordBean newRecordBean;

    public NewRecordViewModel(LifecycleProvider<ActivityEvent> provider, ActivityNewRecordBinding mBinding) {
        super(provider);
        this.mBinding = mBinding;
        mBinding.setViewModel(this);

        newRecordBean = NewRecordBean.instance();

    }

    public void setInfo(ResumeBaseMore.UserinfoBean news){
        Gson gson = new Gson();
        // Serialising to JSON and parsing back copies fields by matching JSON names into a new
        // NewRecordBean, and fields with no match keep their defaults.
        String newsStr = gson.toJson(news);
        NewRecordBean.instance().setInstance(gson.fromJson(newsStr, NewRecordBean.class));
        newRecordBean = NewRecordBean.instance();

        // Married code 2 and code 1 get their own labels; any other code keeps the display text
        // that came from the copy.
        if (NewRecordBean.instance().getMarried() == 2){
            NewRecordBean.instance().setMarriedShow("已婚");
        }else if (NewRecordBean.instance().getMarried() == 1){
            NewRecordBean.instance().setMarriedShow("未婚");
        }
        // Values from 1 to 10 show as that number of years and anything above 10 as "10年以上";
        // zero and negatives leave the display text as it came.
        if (NewRecordBean.instance().getWorkyears() < 11 && NewRecordBean.instance().getWorkyears() > 0) {
            NewRecordBean.instance().setWorkyears_show(NewRecordBean.instance().getWorkyears() + "年");
        }else if (NewRecordBean.instance().getWorkyears() > 10) {
            NewRecordBean.instance().setWorkyears_show("10年以上");
        }

        // Each lookup maps an index field to display text through MyHelpers and stores it on the
        // same singleton.
        NewRecordBean.instance().setGender(MyHelpers.getGender(NewRecordBean.instance().getGenderIndex()));
        NewRecordBean.instance().setHighest_edu(MyHelpers.getEducation(NewRecordBean.instance().getHighest_edu_index()));
        NewRecordBean.instance().setWork_status(MyHelpers.getWork_status(NewRecordBean.instance().getWork_status_index()));
        // Parsing and reprinting normalises the salary text, so "08000" becomes "8000". Empty or
        // non-numeric text throws NumberFormatException, and the remaining steps then do not run.
        NewRecordBean.instance().setExpect_year_salary(String.valueOf(Integer.parseInt(NewRecordBean.instance().getExpect_year_salary())));
        NewRecordBean.instance().setPolitical_status(MyHelpers.getPoliticalStatus(NewRecordBean.instance().getPolitical_status_index()));
        NewRecordBean.instance().setFace_score(MyHelpers.getFaceScore(NewRecordBean.instance().getFace_score_index()));
        Log.e(TAG, "setInfo: "+ NewRecordBean.instance().toString());
    }
}
