/*
 * Lets the user pick which community board a new post goes to, then publishes the post whose
 * title, content and image paths arrived in the launching intent. When there are images, the
 * complete button compresses and uploads each one first and collects one URL per successful upload
 * in array. post() is called only once the success count equals the number of selected photos; a
 * post without images goes straight to post(). newsType, set by the three board buttons, is sent
 * as news_type and also decides which events go out on RxBus after a successful publish.
 * progressDialog stays up for the whole flow and is dismissed on failure or success.
 */
package com.norvofen.zlh.view.activity.community;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommuintyPublishRx;
import com.norvofen.zlh.bean.RxBean.CommunityRx;
import com.norvofen.zlh.bean.push.CommunityPush;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.BitmapUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.GlideCacheUtil;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPlateActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.talk)
    RelativeLayout talk;
    @BindView(R.id.mutual_help)
    RelativeLayout mutualHelp;
    @BindView(R.id.strategy)
    RelativeLayout strategy;
    /**
     * Defaults to 1, so tapping complete without choosing a board publishes with type 1.
     */
    private int newsType =1;//1 聊一聊 2 权益通 3 互帮助
    private String content;
    private String titleData;
    private ArrayList<String> selectedPhotos;
    /**
     * Holds the uploaded image URLs sent as imgs; it stays empty when no photos are selected, so
     * post() then sends an empty array.
     */
    private JSONArray array;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_plate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.select_plate);
        titleData = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        selectedPhotos = getIntent().getStringArrayListExtra("images");
        // Starting with an empty array means a text-only post still sends an imgs field.
        array =  new JSONArray();
    }

    @OnClick({R.id.back, R.id.talk, R.id.mutual_help, R.id.strategy,R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
               finish();
                break;
            case R.id.talk:
                newsType =1;
                // Each board button gives its own view the bordered background and resets the
                // other two to the plain one, so after any board click only the tapped board looks
                // selected.
                talk.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4_broad_primare));
                mutualHelp.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4));
                strategy.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4));
                break;
            case R.id.mutual_help:
                // mutual_help stores 3 and strategy stores 2, which is not the order of the
                // buttons; post() relies on these exact values when it picks the page index.
                newsType =3;
                talk.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4));
                mutualHelp.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4_broad_primare));
                strategy.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4));
                break;
            case R.id.strategy:
                newsType =2;
                talk.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4));
                mutualHelp.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4));
                strategy.setBackground(ContextCompat.getDrawable(AL.instance(), R.drawable.shape_white_4_broad_primare));
                break;
            case R.id.complete:
                // Any selected photo routes through uploadImage(), which calls post() itself after
                // every upload has succeeded.
                if (selectedPhotos.size()!=0) uploadImage();
                else post();
                break;
        }
    }

    /**
     * isUpload blocks a second upload while one is running. currentImageNumber counts successful
     * uploads and is reset, together with array, at the start of each upload attempt.
     */
    boolean isUpload =false;
    int currentImageNumber =0;
    /**
     * 上传图片
     */
    private void uploadImage() {
        if (isUpload) {
            showToast("正在上传，请稍候");
            return;
        }
        try {
            // Frees the image pipeline's memory cache before several bitmaps are compressed; a
            // failure here is ignored so the upload still starts.
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {
        }
        isUpload =true;
        currentImageNumber =0;
        array =  new JSONArray();
        progressDialog.show();
        // Emits each selected path on an io thread and compresses it there to bytes, then hands
        // each byte array to the main thread for its own upload; the chain is disposed when the
        // activity is destroyed.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                for (String path : selectedPhotos) {
                    e.onNext(path);
                }
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<String, byte[]>() {
                    @Override
                    public byte[] apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        return BitmapUtils.getCompByte(AL.instance(), s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<byte[]>() {
                    // Starts one upload per compressed image without waiting for the previous one,
                    // so several uploads can be running at once and finish in any order.
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // 生成图片名
                        final String key = FileUtils.generateRandomFilename()+"Cpublish";
                        // 七牛上传类
                        final UploadManager uploadManager = QiniuUtil.uploadManager();
                        // 上传图片
                        uploadManager.put(bytes, key, PreferencesUtility.getInstance().getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        // Any response that is not OK counts as a failure here;
                                        // only successful uploads have their URL added.
                                        if(!info.isOK()){
                                            isUpload =false;
                                            showToast("上传图片失败,请稍候再试");
                                            progressDialog.dismiss();
                                            return;
                                        }
                                        currentImageNumber ++;
                                        // URLs are appended in the order the uploads complete, so
                                        // imgs may not follow the order of selection.
                                        array.put("http://cdn.example/"+key);
                                        Log.d(TAG, "key" + key);
                                        // Example: with three photos, the third successful
                                        // callback raises the count to 3 and triggers post(); a
                                        // failed callback returns before counting, so for that
                                        // attempt the count never reaches 3 and post() is not
                                        // called.
                                        if (currentImageNumber==selectedPhotos.size()){
                                            Log.d(TAG, "complete: 上传图片全部成功");
                                            isUpload =false;
                                            post();
                                        }
                                    }
                                }, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when compression or the stream itself throws, rather than when
                        // an upload is rejected in the completion callback above.
                        isUpload =false;
                        showToast("上传图片失败,请稍候再试");
                        progressDialog.dismiss();
                    }
                });

    }

    /**
     * Sends the post token, title, content, collected image URLs and board type; a JSONException
     * while building the body is only logged, and the request still goes out with whatever fields
     * were set.
     */
    private void post(){
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("title",titleData);
            jsonObject.put("content",content);
            jsonObject.put("imgs",array);
            jsonObject.put("news_type",newsType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .publishDynamic(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("发布成功");
                        // On success, CommunityPush is cleared and a CommuintyPublishRx carrying
                        // the raw newsType is posted before the page event below.
                        CommunityPush.getIntance().clear();
                        CommuintyPublishRx rx =new CommuintyPublishRx();
                        rx.setIndex(newsType);
                        RxBus.getInstance().post(rx);
                        int index =2;
                        // Turns newsType into the page index carried by CommunityRx: 1 gives 2, 2
                        // gives 3, 3 gives 4, and any other value keeps the default 2; index 5 is
                        // set alongside it.
                        switch (newsType){
                            case 1:
                                index =2;
                                break;
                            case 2:
                                index =3;
                                break;
                            case 3:
                                index =4;
                                break;
                        }
                        CommunityRx communityRx = new CommunityRx();
                        communityRx.setPageIndex(index);
                        communityRx.setIndex(5);
                        RxBus.getInstance().post(communityRx);
                        // 清除图片框架缓存
                        GlideCacheUtil.getInstance().clearImageAllCache(AL.instance());
                        // The screen closes only after both events are posted and the image cache
                        // is cleared.
                        finish();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // super.onError runs first, so BaseSubscriber handles the error before the
                        // dialog closes.
                        progressDialog.dismiss();
                    }
                });
    }

}
