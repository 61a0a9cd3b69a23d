/*
 * Provides the editor for a new community post: a title field, a body field with a live character
 * counter, and a three-column photo grid. initView restores any earlier title, body and images
 * from the CommunityPush singleton. From then on, the text listeners and the photo results in
 * onActivityResult write every change back to that singleton, so the draft is held outside this
 * activity. The publish action checks the two fields and then opens SelectPlateActivity with the
 * title, content and images in an Intent. Any CommuintyPublishRx event posted on RxBus closes the
 * editor, and that subscription lasts until the activity is destroyed.
 */
package com.norvofen.zlh.view.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommuintyPublishRx;
import com.norvofen.zlh.bean.push.CommunityPush;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.photoPicker.PhotoPicker;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;
import com.norvofen.zlh.view.photoPicker.activityAdapter.PhotoAdapter;
import com.norvofen.zlh.view.photoPicker.activityAdapter.RecyclerItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CPublishActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * Backing list for the photo grid. It is filled from CommunityPush and is cleared and refilled
     * in place by onActivityResult, with the adapter notified after each change.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cpublish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        title.setText(R.string.community);
        actionTitleSub.setText(R.string.publish);
        // Stored images are copied in before the adapter is built from selectedPhotos, so the grid
        // starts with the saved draft's photos.
        if (CommunityPush.getIntance().getImages() != null && CommunityPush.getIntance().getImages().size() > 0) {
            selectedPhotos.addAll(CommunityPush.getIntance().getImages());
        }

        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        if (CommunityPush.getIntance().getImages() != null && CommunityPush.getIntance().getImages().size() > 0) {
            photoAdapter.notifyDataSetChanged();
        }

        list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(photoAdapter);
        list.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the "add photo" cell
                if (photoAdapter.getItemViewType(position) == 1) {
                    // Opens the picker with at most 6 photos, 3 columns, no GIFs and no in-picker
                    // preview, passing the current selection in. The chosen list returns through
                    // onActivityResult.
                    PhotoPicker.builder()
                            .setPhotoCount(6)
                            .setGridColumnCount(3)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .setSelected(selectedPhotos)
                            .start(CPublishActivity.this);

                } else {
                    // Any other cell previews the selected photos, starting at the tapped
                    // position, which is used directly as an index into selectedPhotos.
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(CPublishActivity.this);
                }
            }
        }));

        // While the body field has focus, its hint is moved into the view's tag and cleared. On
        // blur it is restored from the tag, so blur depends on an earlier focus gain having set
        // that tag.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    String old = et.getTag().toString();
                    et.setHint(old);
                } else {
                    String current = et.getHint().toString();
                    et.setTag(current);
                    et.setHint(null);
                }
            }
        });

        // Same hint stash and restore as the body field, applied to the title field.
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    String old = et.getTag().toString();
                    et.setHint(old);
                } else {
                    String current = et.getHint().toString();
                    et.setTag(current);
                    et.setHint(null);
                }
            }
        });

        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the body length over a limit of 500, with the count in orange; for
                // example, 12 characters render as 12/500.
                String content = "<font color=\"#ff864b\">" + charSequence.length() + "</font>/500";
                number.setText(Html.fromHtml(content));
                // The publish action uses the primary colour only when both body and title are
                // non-empty. Only body edits re-run this check, so typing in the title alone does
                // not recolour it.
                if (charSequence.length() > 0 && !TextUtils.isEmpty(etTitle.getText().toString())) {
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                } else {
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));
                }

                // Mirrors the body into the draft singleton on each change.
                CommunityPush.getIntance().setContent(charSequence.toString());
            }
        });

        etTitle.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Mirrors the title into the draft singleton on each change.
                CommunityPush.getIntance().setTitle(charSequence.toString());
            }
        });

        // Restoring runs after the listeners are attached, so these setText calls also fire them.
        // The restored body therefore updates the counter and the publish colour straight away,
        // and the same values are written back to CommunityPush.
        if (!TextUtils.isEmpty(CommunityPush.getIntance().getTitle())) {
            etTitle.setText(CommunityPush.getIntance().getTitle());
        }


        if (!TextUtils.isEmpty(CommunityPush.getIntance().getContent())) {
            et.setText(CommunityPush.getIntance().getContent());
        }


        // Closes the editor when a CommuintyPublishRx arrives on the main thread. The subscription
        // is dropped at DESTROY, so a finished editor does not keep receiving events.
        RxBus.getInstance().register(CommuintyPublishRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommuintyPublishRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommuintyPublishRx>() {
                    @Override
                    public void accept(CommuintyPublishRx data) throws Exception {

                        finish();
                    }
                });


    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true for this view id, the click is dropped.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:

                finish();
                break;
            case R.id.action_title_sub:

                // The title must be at least 5 characters by String.length, and the body must not
                // be empty. For example, a 4-character title shows the first toast and stops
                // before the body check. Each failure breaks out of the switch without launching
                // anything.
                if (etTitle.getText().toString().length() < 5) {
                    showToast("请输入标题且不少于5个字");
                    break;


                } else if (et.getText().toString().length() == 0) {
                    showToast("请输入内容");
                    break;
                }
                // selectedPhotos is an ArrayList, so putExtra stores it through the Serializable
                // overload. The receiving screen reads title, content and images from these keys.
                Intent intent = new Intent();

                intent.putExtra("title", etTitle.getText().toString());
                intent.putExtra("content", et.getText().toString());
                intent.putExtra("images", selectedPhotos);

                LoadingTool.launchActivity(this, SelectPlateActivity.class, intent);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, and the two request codes take identical paths.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {

                List<String> photos = null;
                if (data != null) {
                    photos = data
                            .getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // The list is cleared before adding, so the returned selection replaces the old
                // one. If data or its SELECTED_PHOTOS extra is null, the grid ends up empty while
                // CommunityPush keeps its earlier images.
                selectedPhotos.clear();

                if (photos != null) {
                    selectedPhotos.addAll(photos);

                    CommunityPush.getIntance().setImages(selectedPhotos);
                }
                // Refreshes the grid after the in-place change to selectedPhotos.
                photoAdapter.notifyDataSetChanged();

            } else if (requestCode == 666) {
                List<String> photos = null;
                if (data != null) {
                    photos = data
                            .getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Same replace-and-store steps as the branch above.
                selectedPhotos.clear();

                if (photos != null) {
                    selectedPhotos.addAll(photos);
                    CommunityPush.getIntance().setImages(selectedPhotos);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }
}
