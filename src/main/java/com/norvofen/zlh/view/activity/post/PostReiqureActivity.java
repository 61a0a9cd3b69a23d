/*
 * Hosts the requirement-editing fragment and publishes the job held in the shared PostJob
 * singleton. Child screens report their edits through onActivityResult, which writes them into
 * that singleton according to the request code. On confirm, MyHelpers.CheckPostInfomation must
 * pass, and a low-salary dialog may come up before post(). post() serialises the singleton with
 * Gson and sends it to the server. On success it sets result 500 carrying public_id, clears the
 * singleton, and finishes, opening PostPublishActivity first when the screen was launched for a
 * new post.
 */
package com.norvofen.zlh.view.activity.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.databean.PostJob;
import com.norvofen.zlh.bean.responsebean.postId;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.PostJob.PostReiqureFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PostReiqureActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    private PostReiqureFragment postReiqureFragment;

    /**
     * Read from the is_new extra and false when absent; it decides whether a successful publish
     * opens PostPublishActivity before this screen closes.
     */
    private boolean is_new;


    @BindView(R.id.confirm_post)
    public TextView confirmPost;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_reiqure;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        is_new = getIntent().getBooleanExtra("is_new", false);
        // Read as a CharSequence and cast to String before it goes to the fragment factory; a
        // missing extra gives null.
        String posid = (String) getIntent().getCharSequenceExtra("public_id");
        ButterKnife.bind(this);
        // A fragment is added only on first creation, because after recreation the FragmentManager
        // has already restored it and adding again would put a second copy in R.id.fragment.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            postReiqureFragment = PostReiqureFragment.newInstance(posid, false);
            fragmentTransaction.add(R.id.fragment, postReiqureFragment, "").commit();
        } else {
            // After recreation the restored instance is looked up so the field points at the
            // fragment actually on screen.
            postReiqureFragment = (PostReiqureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        title.setText(R.string.publish_post);


    }


    @OnClick({R.id.back, R.id.confirm_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm_post:
                if (MyHelpers.CheckPostInfomation(this)) {
                    // Validation has passed here. With year_salary 10 the dialog appears: its
                    // positive button only closes it so the salary can be edited, and its negative
                    // button closes it and publishes anyway. With 12 or more, post() runs
                    // directly.
                    if (PostJob.instance().year_salary < 12) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.low_salary)
                                .content(getString(R.string.low_salary_tip))
                                .positiveText(R.string.update_salary)
                                .negativeText(R.string.publish)
                                .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                                .buttonsGravity(GravityEnum.CENTER)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        post();
                                    }
                                })
                                .show();
                    } else {
                        post();

                    }

                }

                break;
        }
    }

    /**
     * Sends the whole PostJob singleton as one JSON string, so every field set by the fragment and
     * onActivityResult must already be in place.
     */
    private void post() {
        progressDialog.show();
        Gson gson = new Gson();
        Log.e(TAG, "UserInfo.instance().getUid(): " + UserInfo.instance().getUid());
        // The token is written onto the singleton just before serialising so that it goes out
        // inside the JSON body.
        PostJob.instance().token = PreferencesUtility.getInstance().getPostToken();
        String postreiqure = gson.toJson(PostJob.instance());
        // The request runs on the io scheduler and its result is delivered on the main thread. It
        // is disposed at DESTROY, so callbacks never touch a destroyed activity.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .requirementPublish(postreiqure)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<postId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<postId>(AL.instance()) {
                    @Override
                    public void onNext(postId data) {

                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        // public_id is captured into the intent before clean() runs on the next
                        // lines.
                        intent.putExtra("public_id", PostJob.instance().public_id);
                        // The same intent serves as this screen's result with code 500 and, when
                        // is_new, as the launch intent for PostPublishActivity.
                        setResult(500,intent);
                        PostJob.instance().clean();
                        if (is_new) {
                            LoadingTool.launchActivity(PostReiqureActivity.this, PostPublishActivity.class, intent);
                            finish();
                        } else {
                            finish();
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // clean() is not reached on this path, so everything the user entered
                        // stays in the singleton for another attempt.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * resultCode is not checked. When data is null, content stays empty: codes 0, 2, 3 and 4 write
     * an empty string into their field, and code 1 leaves the address unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String content = "";
        if (data != null)
            content = (String) data.getCharSequenceExtra("content");

        switch (requestCode) {
            case 0:
                // TextUtils.isEmpty also covers null, so a missing content extra stores null as
                // the title instead of calling trim on it.
                if (!TextUtils.isEmpty(content))
                    content = content.trim();
                PostJob.instance().title = content;
                break;
            case 1:
                if (data != null) {
                    PostJob.instance().setProvince(data.getStringExtra("province"));
                    PostJob.instance().setCity(data.getStringExtra("city"));
                    PostJob.instance().setCounty(data.getStringExtra("county"));
                    PostJob.instance().setDetails(data.getStringExtra("detailed_address"));
                    // The four parts are joined with no separator; province "A", city "B", county
                    // "C" and details "D" give "ABCD".
                    PostJob.instance().setWork_address(PostJob.instance().getProvince()
                            + PostJob.instance().getCity()+PostJob.instance().getCounty()
                            + PostJob.instance().getDetails());
                }
                break;
            // Request codes 2 and 3 both write to duty.
            case 2:
            case 3:
                PostJob.instance().duty = content;
                break;
            case 4:
                PostJob.instance().post_requirements = content;
                break;
        }
    }


}
