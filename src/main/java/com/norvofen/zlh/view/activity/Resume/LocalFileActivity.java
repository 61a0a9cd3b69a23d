/*
 * Lets the user pick a document file from external storage and returns its absolute path to the
 * caller. onLoad first tries a path list cached under "file". Without that list, MyThread scans
 * the storage tree through doSearch, filling items and fileDate, and MyHandler then sorts and
 * shows the list on the main thread and caches the paths. isRefresh is shared by the worker and
 * the main thread and blocks a refresh while a scan runs. Refresh clears the cache so that the
 * next load rescans. getData separately lists media-store images into the same adapter.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.ACache;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Resume.AddFileInfo;
import com.norvofen.zlh.view.binder.Resume.AddFileInfoViewBinder;
import com.norvofen.zlh.view.binder.Resume.LocalImageFile;
import com.norvofen.zlh.view.binder.Resume.LocalImageFileViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LocalFileActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.list)
    RecyclerView list;
    private MultiTypeAdapter adapter;

    private MyHandler handler;
    private ACache aCache;
    /**
     * Paths of the listed files, each followed by ",@,", rebuilt on every load; after a scan it is
     * cached without the final separator, so "a,@,b,@," is stored as "a,@,b".
     */
    private String fileDate = "";
    /**
     * Taken from the "index" extra. Values 0 and 1 choose the title, and any other value leaves
     * the title unchanged.
     */
    private int index;
    private ArrayList<AddFileInfo> items;
    /**
     * Root of the scan: the external storage directory with a trailing separator.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + File.separator;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_file;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        index = getIntent().getIntExtra("index", 0);
        ButterKnife.bind(this);
        handler = new MyHandler(this);
        switch (index) {
            case 0:
                title.setText("图片");
                break;
            case 1:
                title.setText("文档");
                break;
        }
        actionTitleSub.setText("刷新文档");

        adapter = new MultiTypeAdapter();
        LocalImageFileViewBinder imageFileViewBinder = new LocalImageFileViewBinder();
        adapter.register(LocalImageFile.class, imageFileViewBinder);
        // Tapping an AddFileInfo row returns the row view's tag as the "path" extra with result
        // code 0 and closes the screen.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("path", (String) v.getTag());
                setResult(0, intent);
                finish();
            }
        };
        adapter.register(AddFileInfo.class, new AddFileInfoViewBinder(listener));
        list.addItemDecoration(new MyDecoration(this, 0));
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        items = new ArrayList<>();
        aCache = ACache.get(this);
        onLoad();
    }

    /**
     * Uses the cached path list when present, and otherwise starts a background scan. From the
     * cache, only paths that still exist are listed, with sizes taken from
     * FileInputStream.available(). An exception on any one file returns at once, so that load
     * shows nothing.
     */
    public void onLoad() {
        String cachedPaths = aCache.getAsString("file");
        if (cachedPaths == null) {
            // isRefresh is set before the thread starts, so a refresh tap during the scan is
            // refused.
            isRefresh = true;
            progressDialog.show();
            progressDialog.setContent("正在努力搜索文档中，还需要一些时间");
            new MyThread().start();
        } else {
            String[] paths = cachedPaths.split(",@,");
            for (int i = 0; i < paths.length; i++) {
                File f = new File(paths[i]);
                if (f.exists()) {
                    try {
                        FileInputStream fis = new FileInputStream(f);
                        String time = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(f.lastModified()));
                        AddFileInfo info = new AddFileInfo(f.getName(), fis.available(), time, false, f.getAbsolutePath(), f.lastModified());
                        fis.close();
                        fileDate += f.getAbsolutePath() + ",@,";
                        items.add(info);
                    } catch (Exception e) {
                        return;
                    }
                }
            }
            ListSort(items);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Refresh clears the whole cache, not just the "file" entry, and then empties the
                // list, so onLoad finds no cache and rescans.
                if (!isRefresh) {
                    aCache.clear();
                    items.clear();
                    fileDate = "";
                    adapter.setItems(new ArrayList<AddFileInfo>());
                    adapter.notifyDataSetChanged();
                    onLoad();
                } else {
                    showToast("正在努力扫描文档，请稍候");
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending message does not keep a finished activity alive; a
     * message that arrives after the activity was collected is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LocalFileActivity> mActivty;

        public MyHandler(LocalFileActivity activity) {
            mActivty = new WeakReference<LocalFileActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LocalFileActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                // Message 1 is the worker's scan-finished signal: the collected items are sorted,
                // shown and cached.
                switch (msg.what) {
                    case 1:
                        try {
                            activity.progressDialog.dismiss();
                            ListSort(activity.items);
                            activity.adapter.setItems(activity.items);
                            activity.adapter.notifyDataSetChanged();
                            // Drops the trailing ",@," separator; an empty fileDate makes substring
                            // throw, which is swallowed and nothing is cached. The entry lasts 600
                            // seconds.
                            activity.aCache.put("file", activity.fileDate.substring(0, activity.fileDate.length() - 3), 600);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }
    }

    /**
     * True while a scan is running. It is set on the main thread in onLoad and reset by the worker
     * after it posts its result.
     */
    boolean isRefresh = false;

    /**
     * Scans, waits 500 ms, then posts message 1 so the handler updates the list on the main
     * thread. The worker fills items and fileDate directly, and the handler reads them only after
     * this message.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                doSearch(filePath);
                Thread.sleep(500);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = 1;
                handler.sendMessage(msg);
                isRefresh = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // 递归搜索目录下的文档文件
    private void doSearch(String path) {
        // Walks the tree depth-first. A missing path, a non-directory or a null listing ends that
        // branch.
        File file = new File(path);
        if ((!file.exists()) || (!file.isDirectory()))
            return;
        File[] fileArray = file.listFiles();
        if (fileArray == null)
            return;
        for (File f : fileArray) {
            if (f.isDirectory()) {
                doSearch(f.getPath());
            } else {
                String fileName = f.getName().toLowerCase();

                // Only names ending in .ppt, .pptx, .doc, .docx, .xls, .pdf or .txt go on. The
                // test uses the lower-cased name, so "A.PDF" counts.
                if (!(fileName.endsWith(".ppt") || fileName.endsWith(".pptx") || fileName.endsWith(".docx")) && !(fileName.endsWith(".xls")) && !(fileName.endsWith(".doc")) && !(fileName.endsWith(".pdf")) && !(fileName.endsWith(".txt")))
                    continue;
                // A matching name that contains "log" or uses only ASCII letters, digits and dots
                // is skipped, and the scan goes on with the next file; for example
                // "report.pdf" matches the pattern.
                if (fileName.endsWith(".log") || fileName.contains("log") || fileName.matches("[a-zA-Z0-9.]+"))
                    continue;
                // A kept file must be readable and longer than 1024 bytes: a 2048-byte file is
                // added, a 1024-byte one is not. The listed size comes from
                // FileInputStream.available(), while the threshold uses File.length().
                try {
                    FileInputStream fis = new FileInputStream(f);
                    String time = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(f.lastModified()));
                    AddFileInfo info = new AddFileInfo(f.getName(), fis.available(), time, false, f.getAbsolutePath(), f.lastModified());
                    fis.close();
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

    /**
     * Sorts by getDate() in descending order, larger values first, so 200 is placed before 100.
     * Equal values compare as 0.
     */
    private static void ListSort(List<AddFileInfo> list) {
        Collections.sort(list, new Comparator<AddFileInfo>() {

            @Override
            public int compare(AddFileInfo o1, AddFileInfo o2) {
                int i = 0;
                try {

                    if (o1.getDate() < o2.getDate()) {
                        i = 1;
                    } else if (o1.getDate() > o2.getDate()) {
                        i = -1;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            }
        });
    }

    /**
     * Lists media-store images whose size, after two integer divisions by 1024, is at most 10. For
     * example, 11,000,000 bytes gives 10 and is kept, while 12,000,000 gives 11 and is dropped.
     * The result replaces the adapter's items.
     */
    private void getData() {
        Items items = new Items();

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));//图片名
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));//图片路径
            String desc = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));//描述
            int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) / 1024 / 1024; //大小MB
            if (size <= 10) {
                items.add(new LocalImageFile("file:///" + path));
                Log.e(TAG, "getData: " + path);
            }
        }
        cursor.close();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
