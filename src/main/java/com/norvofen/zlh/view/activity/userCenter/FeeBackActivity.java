/*
 * Collects a feedback message, a category and a picked photo, then submits them. Each category
 * button highlights itself, greys the other three and stores its label in tag, which starts as the
 * function category. Tapping the image opens the photo picker, and onActivityResult replaces
 * selectedPhotos with the pick and previews it. On submit, empty text is rejected. With a photo,
 * the photo is compressed off the main thread, uploaded with the stored token under a generated
 * key, and the resulting URL is passed to requrse; without a photo, requrse gets null. requrse
 * posts the feedback and on success clears the image cache, shows the server message and closes
 * the screen.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.BitmapUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.GlideCacheUtil;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.photoPicker.PhotoPicker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeeBackActivity extends BaseActivity {

    @BindView(R.id.bug)
    TextView bug;
    @BindView(R.id.function)
    TextView function;
    @BindView(R.id.suggest)
    TextView suggest;
    @BindView(R.id.complain)
    TextView complain;
    @BindView(R.id.iv)
    SimpleDraweeView iv;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.root_view)
    View rootView;
    /**
     * Paths chosen in the picker, asked for one photo. The list is also handed back to the picker
     * as its current selection.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fee_back;
    }

    /**
     * Sent as feedback_type. This default matches the function button highlighted in initView.
     */
    String tag = "功能";

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.feedback);
        actionTitleSub.setText(R.string.submit);

        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length in an orange span over 500. For example, 42
                // typed characters show as 42/500 with 42 coloured.
                String num = "<font color=\"#ff864b\">" + s.length() + "</font>/500";
                number.setText(Html.fromHtml(num));
            }
        });

        // Highlights the function button at start to match tag's default.
        function.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        function.setBackgroundResource(R.drawable.button_blue_small);

    }

    @OnClick({R.id.back, R.id.function, R.id.iv, R.id.bug,
            R.id.action_title_sub, R.id.suggest, R.id.complain})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports a repeat for this view id, the tap is dropped before
        // any case runs.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Each category case paints its own button blue and the other three grey, then sets
            // tag, so only one button is highlighted at a time.
            case R.id.bug:
                bug.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                bug.setBackgroundResource(R.drawable.button_blue_small);

                function.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                function.setBackgroundResource(R.drawable.button_grey_small);

                suggest.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                suggest.setBackgroundResource(R.drawable.button_grey_small);

                complain.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                complain.setBackgroundResource(R.drawable.button_grey_small);

                tag = "bug";
                break;
            case R.id.action_title_sub:
                sumbit();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv:
                // Passing selectedPhotos as the selection lets the picker open with the earlier
                // pick marked. The result comes back through onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setGridColumnCount(3)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(this);
                break;
            case R.id.function:
                function.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                function.setBackgroundResource(R.drawable.button_blue_small);

                bug.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                bug.setBackgroundResource(R.drawable.button_grey_small);

                suggest.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                suggest.setBackgroundResource(R.drawable.button_grey_small);

                complain.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                complain.setBackgroundResource(R.drawable.button_grey_small);
                tag = "功能";
                break;
            case R.id.suggest:
                suggest.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                suggest.setBackgroundResource(R.drawable.button_blue_small);

                function.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                function.setBackgroundResource(R.drawable.button_grey_small);

                bug.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                bug.setBackgroundResource(R.drawable.button_grey_small);

                complain.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                complain.setBackgroundResource(R.drawable.button_grey_small);
                tag = "建议";
                break;
            case R.id.complain:
                complain.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                complain.setBackgroundResource(R.drawable.button_blue_small);

                suggest.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                suggest.setBackgroundResource(R.drawable.button_grey_small);

                function.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                function.setBackgroundResource(R.drawable.button_grey_small);

                bug.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                bug.setBackgroundResource(R.drawable.button_grey_small);
                tag = "投诉";
                break;
        }
    }


    //提交数据
    private void sumbit() {
        // The dialog is shown first, so every exit below has to dismiss it: the empty-text check,
        // both upload failure paths, and requrse's success and error callbacks.
        progressDialog.show();
        //判断是选择图片
        //获取et里面的文字 先进行勾选
        if (TextUtils.isEmpty(et.getText().toString())) {
            showToast("请先填写反馈内容");
            progressDialog.dismiss();
            return;
        }
        if (selectedPhotos.size() > 0) {
            // Each emitted path leads to its own compression, its own upload and its own call to
            // requrse.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@NonNull final ObservableEmitter<String> e) throws Exception {
                    for (String photoPath : selectedPhotos) {
                        e.onNext(photoPath);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .map(new Function<String, byte[]>() {
                        // Runs on the IO scheduler set above, so compression stays off the main
                        // thread.
                        @Override
                        public byte[] apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                            return BitmapUtils.getCompByte(AL.instance(), s); // 路径转字节数组
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<byte[]>() {
                        @Override
                        public void accept(byte[] bytes) throws Exception {
                            // The key is a generated name plus a fixed suffix. The same key,
                            // passed back to complete, forms the image URL.
                            String key = FileUtils.generateRandomFilename() + "Cpublish";
                            UploadManager uploadManager = QiniuUtil.uploadManager();
                            // The upload uses the stored getToken value, not the post token that
                            // the API requests use. The final null passes no extra upload options.
                            uploadManager.put(bytes, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    // On success the URL is the CDN prefix followed by the key. On
                                    // failure the dialog closes and no feedback is sent.
                                    if (info.isOK()) {
                                        String imgKey = "http://cdn.example/" + key;
                                        requrse(imgKey);
                                    } else {
                                        showToast("上传图片失败,请稍候再试");
                                        progressDialog.dismiss();
                                    }
                                }


                            }, null);

                        }
                    }, new Consumer<Throwable>() {
                        // Reached when reading or compressing the photo throws; nothing is
                        // submitted.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showToast("上传图片失败,请稍候再试");
                            progressDialog.dismiss();
                        }
                    });

        } else {
            requrse(null);
        }

    }

    /**
     * Sends the feedback; imgkey is null when no photo was chosen.
     */
    private void requrse(String imgkey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("feedback_content", et.getText().toString());
            jsonObject.put("feedback_type", tag);
            // With org.json, putting null removes the key, so a feedback without a photo has no
            // feedback_img field at all.
            jsonObject.put("feedback_img", imgkey);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).userFeedback(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<MsgBean>(AL.instance()) {
                    @Override
                    public void onNext(MsgBean ps) {
                        // The image cache is cleared only after the server accepts the feedback.
                        GlideCacheUtil.getInstance().clearImageAllCache(AL.instance());
                        progressDialog.dismiss();
                        showToast(ps.getMsg());
                        FeeBackActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base class's error handling and also closes the dialog, so the
                        // user can submit again.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233: photo picker, 666: photo preview
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666) && data != null) {
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // The selection is replaced, not appended, so the earlier pick is dropped even when
            // the returned list is empty or null.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            if (selectedPhotos.size() > 0) {
                iv.setImageURI("file://" + selectedPhotos.get(0));
            } else {
                // An empty URI clears the preview when nothing was picked.
                iv.setImageURI("");
            }
        }
    }
}
