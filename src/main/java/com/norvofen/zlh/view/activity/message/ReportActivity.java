/*
 * Lets the user report a friend or a post: pick one reason from a list, optionally type text and
 * attach up to three photos, then submit. initView wires the views, the photo picker and an RxBus
 * listener that moves the reason selection, and processNetworkData shows a built-in reason list
 * that the server's list for the current type then replaces. Pressing submit with photos runs
 * uploadImage, which compresses each photo on an IO thread, uploads it from the main thread and
 * calls submit only after the last one succeeds. With no photos, submit is called directly. submit
 * posts the report to one of two endpoints chosen by type and shows a dialog whose dismissal
 * closes the screen.
 */
package com.norvofen.zlh.view.activity.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.bean.responsebean.accuseData;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.BitmapUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.binder.message.report;
import com.norvofen.zlh.view.binder.message.reportViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;
import com.norvofen.zlh.view.photoPicker.PhotoPicker;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;
import com.norvofen.zlh.view.photoPicker.activityAdapter.PhotoAdapter;
import com.norvofen.zlh.view.photoPicker.activityAdapter.RecyclerItemClickListener;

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

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView list;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.list)
    RecyclerView images;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Reason rows shown in the list. Exactly one has its selected flag set: row 0 after each load,
     * then whichever row the RxBus handler picks.
     */
    private ArrayList<report> datas;
    /**
     * Position in datas of the selected reason, sent as reason_id. It starts at 0 to match the
     * first row, which both loads preselect.
     */
    private int currentSecelt = 0;
    private MultiTypeAdapter adapter;
    private PhotoAdapter photoAdapter;
    /**
     * Cleared and refilled in place by onActivityResult, never reassigned. Its size decides
     * whether pressing submit uploads images first or submits directly.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Read from the "type" extra with default 0. It is sent as accuse_type when loading reasons,
     * and in submit 0 selects friendAccuseData while 1 selects accusePost.
     */
    private int type;
    private String url;
    /**
     * Collects the uploaded image URLs in completion order. Each upload round starts it anew.
     */
    JSONArray array = new JSONArray();
    /**
     * Guards uploadImage() against re-entry while uploads are still running. It is reset once
     * every image succeeds or one of them fails.
     */
    boolean isUpload = false;
    /**
     * Counts successful uploads. It is compared against size - 1 before it is incremented, so the
     * count starts at 0 for each round.
     */
    int currentImageNumber = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);
        title.setText("举报");
        actionTitleSub.setText("提交");
        // Only the colour of the submit label follows the text: primary colour while the field has
        // text, the secondary colour when it is empty. The click handler does not check the text.
        et.addTextChangedListener(new MyTextChangedListener(){
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length()>0){
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                }else{
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));
                }
            }
        });
        // On focus the hint is saved into the view's tag and cleared; on blur it is restored from
        // that tag. The restore therefore depends on an earlier focus having stored the hint.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    String hint = et.getHint().toString();
                    et.setTag(hint);
                    et.setHint(null);
                }
            }
        });
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new MyDecoration(this, 0));
        adapter.register(report.class, new reportViewBinder());
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        // Selected photos are shown in a three-column vertical staggered grid.
        images.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        images.setAdapter(photoAdapter);
        images.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // View type 1 is handled as the add tile: it opens the picker capped at 3 photos
                // with the current selection preselected. Any other position opens a preview
                // starting at the tapped photo. Both return through onActivityResult.
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder().setPhotoCount(3).setGridColumnCount(3).setShowGif(false).setPreviewEnabled(false).setSelected(selectedPhotos).start(ReportActivity.this);
                } else {
                    PhotoPreview.builder().setPhotos(selectedPhotos).setCurrentItem(position).start(ReportActivity.this);
                }
            }
        }));
        // Each report event carries an index. The loop selects the row whose list position equals
        // it, clears every other row and records the position. For example, index 2 selects the
        // third row and sets currentSecelt to 2. An index matching no row clears all rows and
        // leaves currentSecelt unchanged, and any exception here is swallowed.
        RxBus.getInstance().register(report.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<report>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<report>() {
                    @Override
                    public void accept(report data) throws Exception {
                        try {
                            for (int i = 0; i < datas.size(); i++) {
                                if (i == data.getIndex()) {
                                    currentSecelt = i;
                                    datas.get(i).setSecelt(true);

                                } else {
                                    datas.get(i).setSecelt(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                });
    }


    @Override
    protected void processNetworkData() {
        // A fixed list with row 0 selected is shown at once, so the screen works before the
        // response arrives. Because onError is empty, a failed request leaves these rows in place.
        datas = new ArrayList<>();
        datas.add(new report(0, "广告", true));
        datas.add(new report(1, "色情", false));
        datas.add(new report(2, "政治有害", false));
        datas.add(new report(3, "身份作假", false));
        datas.add(new report(4, "其他（辱骂，恶意灌水等）", false));
        adapter.setItems(datas);
        adapter.notifyDataSetChanged();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("accuse_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .accuseData(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<accuseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<accuseData>(AL.instance()) {
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onNext(accuseData data) {
                        // The server list fully replaces the defaults. Each row keeps the server's
                        // index and content, and the first row is preselected again.
                        datas.clear();
                        for (accuseData.DataBean item : data.getData()
                        ) {
                            datas.add(new report(item.getIndex(), item.getContent(), false));

                        }
                        datas.get(0).setSecelt(true);
                        adapter.setItems(datas);
                        adapter.notifyDataSetChanged();
                    }

                });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        // A true result from NoDoubleClick.check drops the click, so a quick repeat tap cannot
        // start a second upload or submit.
        if (NoDoubleClick.check(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // With photos attached, submit runs only from the upload completion handler, after
                // every image has succeeded.
                if (selectedPhotos.size()>0){
                    uploadImage();
                }else{
                    submit();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker or preview keeps the current photos.
        // Both screens return the whole selection, so the list is replaced rather than appended
        // to. A missing extra empties it.
        if (resultCode == Activity.RESULT_OK) {
            // 233: photo picker, 666: photo preview
            if (requestCode == 233 || requestCode == 666) {
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                selectedPhotos.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Builds the report body from the selected position, the "uid" extra, the uploaded URL array,
     * the typed text and the post id extra (default 0). The progress dialog shown first is
     * dismissed in both onError and onNext.
     */
    private void submit() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("reason_id", currentSecelt);
            jsonObject.put("friend_uid", getIntent().getStringExtra("uid"));
            jsonObject.put("accuse_imgurl", array);
            jsonObject.put("accuse_content", et.getText().toString());
            jsonObject.put("post_id",getIntent().getIntExtra(Constant.postId,0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<MsgBean> observable = null;
        if (type == 0) {
            observable = ServiceFactory.getInstacne()
                    .getProxy(RetrofitService.class)
                    .friendAccuseData(jsonObject);
        } else if (type == 1) {
            observable = ServiceFactory.getInstacne()
                    .getProxy(RetrofitService.class)
                    .accusePost(jsonObject);
        }

        // Results are observed on the main thread because the callbacks dismiss dialogs, show a
        // new one and finish the activity.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<MsgBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<MsgBean>(AL.instance()) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onNext(MsgBean data) {
                        progressDialog.dismiss();

                        // Shows the server's message. Cancelling the dialog or pressing its button
                        // both finish the activity.
                        new MaterialDialog.Builder(ReportActivity.this)
                                .title(R.string.sumbit_sucess)
                                .content(data.getMsg())
                                .positiveText(R.string.know)
                                .buttonsGravity(GravityEnum.CENTER)
                                .cancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        finish();
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                                        finish();
                                        dialog.dismiss();

                                    }
                                }).show();
                    }
                });
    }

    private void uploadImage() {
        if (isUpload) {
            showToast("正在上传，请稍候");
        } else {
            isUpload = true;
            // Each round starts with an empty URL array and a zero success counter, so a retry
            // after a failure does not mix in results from the earlier round.
            array = new JSONArray();
            currentImageNumber = 0;
            progressDialog.show();
            // Emits every selected path in list order on the IO scheduler.
            Observable.create(new ObservableOnSubscribe<String>() {

                @Override
                public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                    for (String path : selectedPhotos
                    ) {
                        e.onNext(path);
                    }
                }
            }).subscribeOn(Schedulers.io()).map(new Function<String, byte[]>() {
                @Override
                public byte[] apply(@NonNull String path) throws Exception {
                    return BitmapUtils.bitmap2ByteArray(BitmapUtils.comp(AL.instance(), path));

                }
            }).observeOn(AndroidSchedulers.mainThread()).compose(this.<byte[]>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<byte[]>() {
                @Override
                public void accept(byte[] bytes) throws Exception {
                    final String key = FileUtils.generateRandomFilename() + "Cpublish";
                    UploadManager uploadManager = QiniuUtil.uploadManager();
                    uploadManager.put(bytes, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {

                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                array.put("http://images.example/" + key);
                                if (currentImageNumber == selectedPhotos.size() - 1) {
                                    Log.d(TAG, "complete: 上传图片全部成功");
                                    isUpload = false;
                                    submit();
                                }
                                currentImageNumber++;
                                Log.d(TAG, "key" + key);
                            } else {
                                // One failed upload clears the guard, shows an error toast and
                                // hides the progress dialog. submit is not reached for that round,
                                // because the count never reaches the last image.
                                isUpload = false;
                                showToast("上传图片失败,请稍候再试");
                                progressDialog.dismiss();
                            }

                        }

                    }, null);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An error in the compression stage is reported the same way as a failed
                    // upload.
                    isUpload = false;
                    showToast("上传图片失败,请稍候再试");
                    progressDialog.dismiss();
                }
            });
        }

    }

}
