/*
 * Lists office documents found on external storage so the user can pick one and send it to the
 * chat partner whose uid arrives in the launching Intent. onLoad reuses a path list cached in
 * ACache under "file". On a miss, MyThread walks the storage tree with doSearch, filling items and
 * fileDate, and MyHandler then sorts, shows and caches the result on the main thread. Typing in
 * the search box shows only the items whose names contain the text. Tapping a file runs portFile:
 * a multipart upload, then a RongIM private message describing the file, then a recallHr call,
 * after which the screen closes.
 */
package com.norvofen.zlh.view.activity.upload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCommissionRx;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.parse.fileInfo;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.hruploadFile;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ACache;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.RongYun.CustomExpression.ResumeMessage;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.binder.Resume.AddFileInfo;
import com.norvofen.zlh.view.binder.Resume.LocalFileViewBinderViewBinder;
import com.norvofen.zlh.view.binder.Resume.LocalImageFile;
import com.norvofen.zlh.view.binder.Resume.LocalImageFileViewBinder;
import com.norvofen.zlh.view.custom.IconCenterEditText;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件选择器
 */
public class FilePickerActivity extends BaseActivity {

    @BindView(R.id.searchView)
    IconCenterEditText searchView;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.root_view)
    LinearLayout rootView;


    private MultiTypeAdapter adapter;
    /**
     * Full, unfiltered list of found files; the search filter builds new lists from it and leaves
     * it unchanged.
     */
    private ArrayList<AddFileInfo> items;
    /**
     * Accepted paths, each followed by the ",@," separator that onLoad splits on; MyHandler strips
     * the last separator before caching.
     */
    private String fileDate = "";
    private ACache aCache;
    private MyHandler handler;
    /**
     * Root of the scan: the external storage directory with a trailing separator appended.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + java.io.File.separator;

    boolean isRefresh = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_file_picker;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        empty.setVisibility(View.INVISIBLE);
        // Created on the UI thread, so the messages MyThread sends are handled on that thread.
        handler = new MyHandler(this);
        adapter = new MultiTypeAdapter();
        LocalImageFileViewBinder imageFileViewBinder = new LocalImageFileViewBinder();
        adapter.register(LocalImageFile.class, imageFileViewBinder);
        // Each file row's view carries its absolute path as a String tag. A file for which
        // FileUtils.Daewoo5M returns true is refused with the 5M toast; any other file is uploaded
        // to the uid extra.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                java.io.File file = new File(((String) v.getTag()));
                if (FileUtils.Daewoo5M(file)) {
                    showToast("文件不能超过5M");
                } else {
                    portFile(file, getIntent().getStringExtra("uid"));
                }
            }
        };
        adapter.register(AddFileInfo.class, new LocalFileViewBinderViewBinder(listener));
        list.addItemDecoration(new MyDecoration(this, 0));
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        items = new ArrayList<>();
        aCache = ACache.get(this);
        onLoad();
        searchView.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds a fresh list each time, so items keeps every entry and later searches
                // still see all files.
                ArrayList<AddFileInfo> itemsea = new ArrayList<>();
                for (AddFileInfo bean : items) {
                    // String.contains is case-sensitive, and empty text matches every name, so
                    // clearing the box shows the whole list again.
                    if (bean.getName().contains(s)) {
                        itemsea.add(bean);
                    }
                }
                adapter.setItems(itemsea);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onLoad() {
        String file = aCache.getAsString("file");
        // A null value means nothing is cached or the cached entry has expired, so a full scan
        // runs with the progress dialog open until MyHandler closes it.
        if (file == null) {
            isRefresh = true;
            progressDialog.show();
            progressDialog.setContent("正在努力搜索文档中，还需要一些时间");
            MyThread mythread = new MyThread();
            mythread.start();
        } else {
            // Splits the cached string on the same ",@," separator used when it was built, e.g.
            // "/a.doc,@,/b.pdf" gives two paths.
            String[] paths = file.split(",@,");
            for (int i = 0; i < paths.length; i++) {
                File f = new File(paths[i]);
                // Cached paths whose files no longer exist are skipped; the remaining ones are
                // appended to fileDate in the same way doSearch appends them.
                if (f.exists()) {
                    try {
                        FileInputStream fis = new FileInputStream(f);
                        String time = new SimpleDateFormat(
                                "yyyy-MM-dd").format(new Date(
                                f.lastModified()));
                        // The size comes from fis.available() and the date string is lastModified
                        // formatted as yyyy-MM-dd; the raw timestamp is passed as the last
                        // argument.
                        AddFileInfo info = new AddFileInfo(f.getName(), fis.available(), time, false, f.getAbsolutePath(), f.lastModified());
                        fis.close();
                        fileDate += f.getAbsolutePath() + ",@,";
                        items.add(info);
                    } catch (Exception e) {
                        // Any failure opening or reading a file returns at once, before the sort
                        // and adapter update below.
                        return;
                    }
                }
            }
            ListSort(items);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();

        }
    }

    @OnClick({R.id.back, R.id.loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    // Recursively collects readable office documents under the given directory
    private void doSearch(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            File[] fileArray = file.listFiles();
            // listFiles returns null when the directory cannot be listed; such a directory is
            // skipped silently.
            if (fileArray == null) {
                return;
            }
            for (File f : fileArray) {
                if (f.isDirectory()) {
                    // Recursion goes one level per directory, so the whole tree under the root is
                    // visited depth-first.
                    doSearch(f.getPath());
                } else {
                    String name = f.getName().toLowerCase();
                    // The name is lower-cased first, so "CV.PDF" matches ".pdf" in the same way as
                    // "cv.pdf".
                    if (name.endsWith(".ppt") || name.endsWith(".pptx") || name.endsWith(".docx") || name.endsWith(".xls") || name.endsWith(".doc") || name.endsWith(".pdf")) {
                        // Names containing "log", or made only of ASCII letters, digits and dots,
                        // are skipped. For example, "cv.pdf" is dropped, while "my cv.pdf" (it has
                        // a space) or "简历.docx" is kept.
                        if (name.endsWith(".log") || name.contains("log") || name.matches("[a-zA-Z0-9.]+"))
                            continue;
                        try {
                            FileInputStream fis = new FileInputStream(f);
                            String time = new SimpleDateFormat(
                                    "yyyy-MM-dd").format(new Date(
                                    f.lastModified()));
                            final AddFileInfo info = new AddFileInfo(f.getName(), fis.available(), time, false, f.getAbsolutePath(), f.lastModified());
                            fis.close();
                            // Only readable files longer than 1024 bytes are listed, so a file of
                            // exactly 1024 bytes is left out.
                            if (f.canRead()) {
                                if (f.length() > 1024) {
                                    items.add(info);
                                    fileDate += f.getAbsolutePath() + ",@,";
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders by getDate, largest first; for example, values 200, 500, 300 become 500, 300, 200.
     * Equal values compare as 0, and Collections.sort is stable, so those keep their existing
     * order.
     */
    private static void ListSort(List<AddFileInfo> list) {
        Collections.sort(list, new Comparator<AddFileInfo>() {
            public int compare(AddFileInfo o1, AddFileInfo o2) {
                int flag = 0;
                try {
                    if (o1.getDate() < o2.getDate())
                        flag = 1;
                    else if (o1.getDate() > o2.getDate())
                        flag = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return flag;
            }
        });
    }

    private void portFile(final File url, final String conversationTargetId) {
        progressDialog.show();
        // The file is sent as a part named file_data under its own name; the token and the target
        // id follow as separate plain-text parts.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), url);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file_data", url.getName(), requestFile);
        String token = PreferencesUtility.getInstance().getPostToken();
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody targetId = RequestBody.create(MediaType.parse("multipart/form-data"), conversationTargetId);
        // The upload runs on the io scheduler with its callbacks on the main thread, and it is
        // disposed when the activity is destroyed.
        ServiceFactory.getInstacne().createService(RetrofitService.class).hruploadFile(description, targetId, body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<hruploadFile>(AL.instance()) {
                    @Override
                    public void onNext(hruploadFile data) {
                        showToast("发送成功");
                        // The dialog closes as soon as the upload succeeds; the message send and
                        // recallHr below run without it.
                        progressDialog.dismiss();
                        // Describes the sent file with the current user's name and uid plus the
                        // size and view URL returned by the upload; Gson serializes it as the
                        // message content.
                        fileInfo info = new fileInfo();
                        info.setReceiver_name(UserInfo.instance().getName());
                        info.setReceiver_uid(UserInfo.instance().getUid());
                        info.setName(url.getName());
                        info.setSize(data.getFile_size());
                        info.setUrl(data.getFile_view_url());
                        Gson gson = new Gson();
                        ResumeMessage tx = new ResumeMessage();
                        Message resumeMessage = Message.obtain(conversationTargetId, Conversation.ConversationType.PRIVATE, tx);
                        String fileInfo = gson.toJson(info);
                        tx.setContent(fileInfo);
                        // The same JSON string is passed as the second argument, which RongIM uses
                        // as push content. Failures are handled only by the logging in onError.
                        RongIM.getInstance().sendMessage(resumeMessage, fileInfo, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                Log.d("TAG", "indexS:onAttached ");
                            }

                            @Override
                            public void onSuccess(Message message) {
                                Log.d("TAG", "indexS:onSuccess ");
                                // Notifies the server about the receiver given by the uid extra,
                                // with is_file set to 1.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                                    jsonObject.put("receiver_uid", getIntent().getStringExtra("uid"));
                                    jsonObject.put("is_file", 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ServiceFactory.getInstacne().getProxy(RetrofitService.class).recallHr(jsonObject)
                                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                                            @Override
                                            public void onNext(BaseReopenseBean baseReopenseBean) {
                                                // Posts index 3 on RxBus so that subscribers
                                                // elsewhere can react to the file being sent.
                                                ResumeCommissionRx rx = new ResumeCommissionRx();
                                                rx.setIndex(3);
                                                RxBus.getInstance().post(rx);
                                                // When the push extra is true, the target id is
                                                // stored, a FRIEND_STATUS broadcast with type 13 is
                                                // sent for the uid, and a private chat is opened
                                                // with the name extra as its title.
                                                if (getIntent().getBooleanExtra("push", false)) {
                                                    PreferencesUtility.getInstance().setIMtargtID(getIntent().getStringExtra("uid"));
                                                    Intent intent = new Intent("FRIEND_STATUS");
                                                    intent.putExtra("uid", getIntent().getStringExtra("uid"));
                                                    intent.putExtra("type", 13);
                                                    AL.instance().sendBroadcast(intent);
                                                    RongIM.getInstance().startPrivateChat(FilePickerActivity.this,
                                                            getIntent().getStringExtra("uid"),
                                                            getIntent().getStringExtra("name"));
                                                }
                                                // The picker closes only after recallHr succeeds; if
                                                // the message send fails, it is only logged and the
                                                // screen stays open.
                                                finish();
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                super.onError(e);
                                            }
                                        });
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode i) {
                                Log.d("TAG", "indexS:errorCode " + i);
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On upload failure the dialog is closed before BaseSubscriber handles the
                        // error.
                        progressDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * Runs doSearch off the main thread, writing into items and fileDate. It then waits 500 ms and
     * sends message what=1 so that MyHandler shows and caches the result.
     */
    public class MyThread extends Thread {

        public void run() {
            super.run();
            try {
                doSearch(filePath);
                Thread.sleep(500);
                android.os.Message msg = new android.os.Message();
                msg.what = 1;
                msg.obj = 1;
                handler.sendMessage(msg);
                isRefresh = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, holding the activity only through a WeakReference, so a queued message does not keep
     * a closed activity alive; if the activity has already been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<FilePickerActivity> mActivty;

        public MyHandler(FilePickerActivity activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            FilePickerActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            activity.progressDialog.dismiss();
                            // Sorting and adapter updates happen here on the main thread, after
                            // the background scan has finished filling items.
                            ListSort(activity.items);
                            activity.adapter.setItems(activity.items);
                            activity.adapter.notifyDataSetChanged();
                            // Drops the trailing ",@," separator and caches the path list for
                            // 600 seconds (60 * 10). An empty fileDate makes substring throw,
                            // which the empty catch swallows, so nothing is cached.
                            activity.aCache.put("file",
                                    activity.fileDate.substring(0, activity.fileDate.length() - 3), 60 * 10);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }
    }
}
