/*
 * Screen for writing and publishing a direct-recruitment job post. Each field lands in
 * viewModel.publish from a text listener, a picker or a child activity's result, and
 * viewModel.edited records unsaved changes. That flag decides whether leaving shows the save-draft
 * dialog. submit() sends the post as JSON, and the response picks one of three outcomes: a success
 * popup, a certification popup or a toast. Draft saving (conserveReq) and draft deletion
 * (processDelete) are separate requests. Each request is bound to the DESTROY event, and its
 * outcome is posted on RxBus as DirectFragmentData or GoingFragmentData so list screens can
 * refresh.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.DirectFragmentData;
import com.norvofen.zlh.bean.RxBean.GoingFragmentData;
import com.norvofen.zlh.bean.push.PublishAndDirect;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.PostIDnew;
import com.norvofen.zlh.bean.responsebean.postId;
import com.norvofen.zlh.databinding.ActivityPublishNewBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.PositionManagementActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.popupwindow.EnterpriseCertPopView;
import com.norvofen.zlh.view.popupwindow.PublishDirectSuccessPopView;
import com.norvofen.zlh.viewmodel.activity.PublishNewViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the binding and view model created in initView; every handler below reads and writes the
 * post through viewModel.publish.
 */
public class PublishNewActivity extends BaseActivity  {
    private ActivityPublishNewBinding binding;
    private PublishNewViewModel viewModel;

    /**
     * Intent extra key; its boolean is passed to the view model as the draft flag, defaulting to
     * false.
     */
    public static final String isDraft = "isDraft";
    /**
     * Intent extra key for the post id; the view model and processDelete both read it with default
     * 0.
     */
    public static final String postId = "post_id";
    public static final String isCounselor = "isCounselor";

    /**
     * Read from the "isDelete" extra; when true, the header's secondary action shows the delete
     * label and opens the delete dialog.
     */
    private boolean isDelete;


    @BindView(R.id.title)
    TextView title;

    /**
     * Keeps the most recent certification popup built by competeCert.
     */
    EnterpriseCertPopView certPopView;

    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;

    /**
     * Returns 0 because initView inflates the layout itself through DataBindingUtil.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }
    /**
     * setContentView through data binding must run before ButterKnife.bind, so the bound views
     * such as title and actionTitleSub exist when bound.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {


        isDelete=getIntent().getBooleanExtra("isDelete",false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish_new);
        viewModel=new PublishNewViewModel(this,binding,getIntent().getBooleanExtra(isDraft,false)
                ,getIntent().getIntExtra(postId,0));
        ButterKnife.bind(this);

        if (isDelete){
            actionTitleSub.setText(getString(R.string.delete));
        }

        binding.counselor.setText("确定发布");
        title.setText("企业直招发布");


        // The title field sets edited from its own emptiness, so clearing the title resets edited
        // to false even if other fields were changed. The text is copied into the post on every
        // change.
        binding.rlRealName.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)){
                    viewModel.edited=false;
                }else{
                    viewModel.edited=true;
                }
                viewModel.publish.setTitle(s);
            }
        });

        // Updates the character counter, for example "37/2000", and marks the form edited; the
        // description text itself is only copied into the post in submit().
        binding.etDes.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.numberDes.setText(s.length() + "/2000");
                viewModel.edited=true;
            }
        });

        // A non-empty "title" extra pre-fills both the post and the input field.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            viewModel.publish.setTitle(getIntent().getStringExtra("title"));
            binding.rlRealName.setContent(getIntent().getStringExtra("title"));
        }

    }

    /**
     * Dispatches taps on the header actions, the field rows, the clause link and the publish
     * button; one Intent is reused by the cases that launch another screen.
     */
    @OnClick({R.id.back, R.id.action_title_sub,R.id.rl_address, R.id.rl_processing_years, R.id.rl_trade, R.id.rl_highest_edu, R.id.rl_salary,R.id.lisence,R.id.counselor})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports true for this view id, the tap is dropped.
        if (NoDoubleClick.check(view.getId())) return;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                exit();
                break;
                case R.id.action_title_sub:
                    delete();
                    break;
            //地址
            case R.id.rl_address: {
                InputUtils.hintKeyboard(this);
                intent.putExtra("title", getString(R.string.apply_address));
                intent.putExtra("switch", 3);
                intent.putExtra("title","工作地区");
                intent.putExtra("province",viewModel.publish.getProvince());
                intent.putExtra("city",viewModel.publish.getCity());
                intent.putExtra("county",viewModel.publish.getCounty());
                intent.putExtra("detailed_address",viewModel.publish.getDetail_address());
                LoadingTool.launchResultActivity(PublishNewActivity.this, AddressActivity.class, intent, 4);
            }
            break;
            //处理年限
            case R.id.rl_processing_years: {
                InputUtils.hintKeyboard(this);
                SinglePicker<String> processingDataPicker = MyHelpers.getWorkYearsPicker(this);
                processingDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        viewModel.publish.setWorkyears(index);
                        binding.rlProcessingYears.setContent(item);
                        viewModel.edited=true;
                    }
                });
                processingDataPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                processingDataPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                processingDataPicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                processingDataPicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                processingDataPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));
                processingDataPicker.setSelectedIndex(viewModel.publish.getWorkyears());
                processingDataPicker.show();
            }
            break;
            
            // Request code 1 is matched in onActivityResult, which stores the returned "function"
            // string as the trade.
            case R.id.rl_trade:
                intent.putExtra("category",2);
                intent.putExtra("function",viewModel.publish.getTrade());
                LoadingTool.launchResultActivity(PublishNewActivity.this,ChooseFunctionActivity.class,intent,1);
                break;

            // Same pattern as work years: the picked index is stored as education and used as the
            // initial selection next time.
            case R.id.rl_highest_edu: {

                InputUtils.hintKeyboard(this);
                SinglePicker<String> educationDataPicker = MyHelpers.getEducationPicker(this);
                educationDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        binding.rlHighestEdu.setContent(item);
                        viewModel.publish.setEducation(index);
                        viewModel.edited=true;
                    }
                });
                educationDataPicker.setSelectedIndex(viewModel.publish.getEducation());
                educationDataPicker.show();
            }
            break;
            //薪资范围
            case R.id.rl_salary:
                InputUtils.hintKeyboard(this);
                final ArrayList<String> firstData = new ArrayList<>();
                for (int i = 1; i <= 100; i++) {
                    firstData.add(String.valueOf(i));
                }
                final ArrayList<String> secondData = new ArrayList<>();
                for (int i = 1; i <= 100; i++) {
                    secondData.add(String.valueOf(i));
                }
                final DoublePicker picker = new DoublePicker(this, firstData, secondData);
                picker.setDividerVisible(true);
                picker.setCycleDisable(false);
                picker.setSelectedIndex(9,9);
                picker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                picker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                picker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                picker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                picker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));
                picker.setTextSize(12);
                picker.setTitleText("薪资范围（k）");
                picker.setContentPadding(15, 10);
                picker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        // The wheels may be picked in either order, so the smaller index becomes
                        // the minimum. Example: first index 14 (15k) and second index 4 (5k) give
                        // "5k至15k", min_salary 5 and max_salary 15.
                        if (selectedFirstIndex>selectedSecondIndex){
                            binding.rlSalary.setContent(secondData.get(selectedSecondIndex) + "k至" + firstData.get(selectedFirstIndex)+ "k" );
                            viewModel.publish.setMin_salary(selectedSecondIndex+1);
                            viewModel.publish.setMax_salary(selectedFirstIndex+1);
                        }else{
                            binding.rlSalary.setContent(firstData.get(selectedFirstIndex) + "k至" + secondData.get(selectedSecondIndex)+ "k" );
                            viewModel.publish.setMin_salary(selectedFirstIndex+1);
                            viewModel.publish.setMax_salary(selectedSecondIndex+1);
                        }
                        viewModel.edited=true;
                    }
                });
                picker.show();
                break;
            //服务条例
            case R.id.lisence:
                intent.putExtra("url","http://www.jobsite.example/post_release_clause");
                LoadingTool.launchActivity(PublishNewActivity.this,WebGeneralActivity.class,intent);
                break;

            //确定发布
            case R.id.counselor:
                submit();
                break;
        }
    }

    /**
     * Save runs conserveReq, which finishes the screen on success; the other button finishes at
     * once without saving.
     */
    private void SaveDraft(){
        new MaterialDialog.Builder(this)
                .title("您要保存编辑的信息吗？")
                .positiveText("保存")
                .negativeText("算了").negativeColor(ContextCompat.getColor(this,R.color.greyblack))
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        conserveReq();

                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                PublishNewActivity.this.finish();
            }
        })
                .show();

    }

    /**
     * Copies the title and description from the views into the post, then lets
     * MyHelpers.checkPublish validate it; only the result "ok" leads to a request.
     */
    private void submit(){
        viewModel.publish.setTitle(binding.rlRealName.getContent());
        viewModel.publish.setDuty(binding.etDes.getText().toString());
        String mst=MyHelpers.checkPublish(viewModel.publish,binding);
        if (mst.equals("ok")) {
            progressDialog.dismiss();
            Gson gson=new Gson();
            // The post is stamped with the stored token and step 1 before being serialized with
            // Gson for directreq.
            viewModel.publish.setToken(PreferencesUtility.getInstance().getPostToken());
            viewModel.publish.setStep(1);
            String json = gson.toJson(viewModel.publish);
            Observable<PostIDnew> observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).directreq(json);
            observable.observeOn(AndroidSchedulers.mainThread())
                    .compose(PublishNewActivity.this.<PostIDnew>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<PostIDnew>(AL.instance()) {
                        @Override
                        public void onNext(PostIDnew response) {
                            progressDialog.dismiss();
                            // A no_person value of 1 means the post was not accepted, and the
                            // returned reason is shown as a toast. Otherwise need_do selects the
                            // outcome; values other than 0, 1 and 2 do nothing.
                            if (response.getNo_person()==1){
                                noPerson(response.getNo_person_reason());
                            }else{
                                switch (response.getNeed_do()){
                                    // Success: the cached post, the view model's state and edited
                                    // are reset, so a later back press finishes without the save
                                    // prompt.
                                    case 0:
                                        //清除缓存
                                        PublishAndDirect.clear();
                                        viewModel.publish.clear();
                                        viewModel.clearStatus();
                                        viewModel.edited=false;
                                        PublishDirectSuccessPopView popView=new PublishDirectSuccessPopView(PublishNewActivity.this,getWindow().getDecorView()) {
                                            @Override
                                            public void onUpdateClick(int index) {
                                                DirectFragmentData directFragmentData=new DirectFragmentData();
                                                directFragmentData.setIndex(0);
                                                RxBus.getInstance().post(directFragmentData);
                                                GoingFragmentData goingFragmentData=new GoingFragmentData();
                                                goingFragmentData.setIndex(0);
                                                RxBus.getInstance().post(goingFragmentData);

                                                if (index==2) {
                                                    LoadingTool.launchActivity(PublishNewActivity.this, PositionManagementActivity.class);
                                                    PublishNewActivity.this.finish();
                                                }
                                            }
                                        };
                                        popView.show();
                                        break;
                                    // need_do 1 and 2 open the certification popup in the matching
                                    // mode.
                                    case 1:
                                        competeCert(1);
                                        break;
                                    case 2:
                                        competeCert(2);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            super.onError(e);
                          progressDialog.dismiss();
                        }
                    });
        }

    }

    /**
     * Shows the server's explanation for why the post was refused.
     */
    private void noPerson(String no_person_reason) {
        showToast(no_person_reason);

    }

    /**
     * Shows a popup in the given mode. Button 1 opens enterprise data and button 2 opens
     * certification, and after any button the post is saved as a draft and both lists are told to
     * refresh.
     */
    public void competeCert(int mode){
        certPopView = new EnterpriseCertPopView(this,getWindow().getDecorView(),mode) {
            @Override
            public void onUpdateClick(int index) {

                switch (index){
                    case 1:
                        LoadingTool.launchActivity(PublishNewActivity.this, EnterpriseDataActivity.class);
                        break;
                    case 2:
                        LoadingTool.launchActivity(PublishNewActivity.this, EnterpriseCretNewActivity.class);
                        break;
                }
                conserveReq();

                DirectFragmentData directFragmentData=new DirectFragmentData();
                directFragmentData.setIndex(0);
                RxBus.getInstance().post(directFragmentData);
                GoingFragmentData goingFragmentData=new GoingFragmentData();
                goingFragmentData.setIndex(0);
                RxBus.getInstance().post(goingFragmentData);

            }
        };
        certPopView.show();
    }

    /**
     * Saves the current post as a draft: the token is refreshed, recruit_way is set to 2 and the
     * post is serialized for demandConserveReq.
     */
    private  void conserveReq(){
        progressDialog.show();
        Gson gson=new Gson();
        viewModel.publish.setToken(PreferencesUtility.getInstance().getPostToken());
        viewModel.publish.setRecruit_way(2);
        String json = gson.toJson(viewModel.publish);
        Observable<postId> observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandConserveReq(json);
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(PublishNewActivity.this.<postId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<postId>(AL.instance()) {
                    @Override
                    public void onNext(postId response) {
                        // On success the post is cleared and the screen finishes, then a refresh
                        // event is posted for the list matching recruit_way.
                        progressDialog.dismiss();
                        viewModel.publish.clear();
                        PublishNewActivity.this.finish();
                        if (viewModel.publish.getRecruit_way()==1){
                            GoingFragmentData goingFragmentData=new GoingFragmentData();
                            goingFragmentData.setIndex(0);
                            RxBus.getInstance().post(goingFragmentData);
                        }else {
                            DirectFragmentData directFragmentData=new DirectFragmentData();
                            directFragmentData.setIndex(0);
                            RxBus.getInstance().post(directFragmentData);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                       progressDialog.dismiss();
                    }
                });

    }

    /**
     * Any returned Intent marks the form edited, even before the request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data!=null)
        viewModel.edited=true;
        switch (requestCode){
            case 1:
                if (data!=null){
                    binding.rlTrade.setContent(data.getStringExtra("function"));
                    viewModel.publish.setTrade(data.getStringExtra("function"));
                }break;
            // The display address is the plain concatenation of the parts, so province "A", city
            // "B", county "C" and detail "D" give "ABCD".
            case 4:
                if (data!=null){
                    viewModel.publish.setProvince(data.getStringExtra("province"));
                    viewModel.publish.setCity(data.getStringExtra("city"));
                    viewModel.publish.setCounty(data.getStringExtra("county"));
                    viewModel.publish.setDetail_address(data.getStringExtra("detailed_address"));
                    viewModel.publish.setAddress(viewModel.publish.getProvince()+viewModel.publish.getCity()+viewModel.publish.getCounty()+viewModel.publish.getDetail_address());
                    binding.rlAddress.setContent(viewModel.publish.getAddress());
                }break;
        }

    }

    /**
     * The hardware back key goes through exit() and is consumed by returning true, so the activity
     * is not finished directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Without edits the screen closes at once; with edits the user chooses between saving a draft
     * and leaving without saving.
     */
    private void exit(){
        if (viewModel.edited){
            new MaterialDialog.Builder(this)
                    .title("您确定要退出职位发布？")
                    .positiveText("保存草稿")
                    .negativeText("退出发布").negativeColor(ContextCompat.getColor(this,R.color.greyblack))
                    .buttonsGravity(GravityEnum.CENTER)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // conserveReq serializes the post synchronously before it returns, so
                            // clearing the cache and the post right afterwards does not change the
                            // request body.
                            conserveReq();
                            PublishAndDirect.clear();
                            viewModel.publish.clear();
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    PublishNewActivity.this.finish();
                    PublishAndDirect.clear();
                    viewModel.publish.clear();
                }
            })
                    .show();
        }else {
            finish();
        }
    }


    /**
     * Asks for confirmation and starts the deletion only on the positive button; the negative
     * button has no callback and only closes the dialog.
     */
    private void delete(){
        new MaterialDialog.Builder(this)
                .title("确定删除草稿职位？")
                .positiveText("确定")
                .negativeText("取消").negativeColor(ContextCompat.getColor(this,R.color.greyblack))
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                        processDelete();

                    }
                })
                .show();
    }

    /**
     * Sends the token and the post_id from the launching Intent, which defaults to 0, to
     * tempreqdel. A JSONException while building the body is only printed, and the request is
     * still sent.
     */
    private void processDelete(){
        progressDialog.show();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id",getIntent().getIntExtra(postId,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .tempreqdel(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        // On success a toast is shown, a DirectFragmentData with no index set is
                        // posted so the direct list can refresh, and the screen closes.
                        showToast("删除成功");
                        progressDialog.dismiss();
                        DirectFragmentData directFragmentData=new DirectFragmentData();
                        RxBus.getInstance().post(directFragmentData);
                        PublishNewActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                      progressDialog.dismiss();
                        super.onError(e);

                    }
                });
    }


}
