/*
 * Reads the limit, flags and earlier selection from the intent, queries MediaStore on a background
 * thread and fills a RecyclerView grid through an inner adapter. The adapter keeps the checked
 * photos as Photo objects compared by path, so entries pre-checked from bare paths match the real
 * rows loaded later. Check taps pass through a gate listener that enforces the limit, while photo
 * taps either open PhotoPreview or act as check taps. The done button returns the selection and
 * its label shows the count.
 */
package com.norvofen.zlh.view.photoPicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.photoPicker.entity.Photo;
import com.norvofen.zlh.view.photoPicker.event.OnItemCheckListener;
import com.norvofen.zlh.view.photoPicker.event.OnPhotoClickListener;
import com.norvofen.zlh.view.photoPicker.event.Selectable;
import com.norvofen.zlh.view.photoPicker.utils.AndroidLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's images, newest first. Up to MAX_COUNT can be checked; the earlier
 * selection is pre-checked, and "done" returns the whole selection.
 */
public class PhotoPickerActivity extends BaseActivity {
    private final List<Photo> photos = new ArrayList<>();
    private PickerAdapter adapter;
    private TextView done;
    private int maxCount;
    private boolean previewEnabled;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Nine photos and preview on are the defaults when the builder did not set them.
        maxCount = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        previewEnabled = intent.getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);
        adapter = new PickerAdapter();
        ArrayList<String> original = intent.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        if (original != null) {
            for (String path : original) {
                // Earlier paths are wrapped with id 0; since equality ignores ids they still match
                // loaded rows with the same path, and a path listed twice toggles back off.
                adapter.toggleSelection(new Photo(0, path));
            }
        }
        adapter.onItemCheckListener = new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int position, Photo photo, int selectedItemCount) {
                // Unchecking is always allowed; checking is refused only once the count has
                // reached maxCount.
                if (!adapter.isSelected(photo) && selectedItemCount >= maxCount) {
                    // A single-photo picker swaps the photo instead of refusing.
                    if (maxCount == 1) {
                        // Clearing first lets the caller's toggle leave just the new photo: with
                        // maxCount 1 and A checked, tapping B clears A, then B is toggled on.
                        adapter.clearSelection();
                        return true;
                    }
                    // Shows the limit in a toast and blocks the toggle.
                    showToast("最多只能选择" + maxCount + "张图片");
                    return false;
                }
                return true;
            }
        };
        adapter.onPhotoClickListener = new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean isDoubleClick) {
                // The preview gets every loaded photo, not just the checked ones, starts at the
                // tapped position and hides the delete button.
                ArrayList<String> paths = new ArrayList<>();
                for (Photo photo : photos) {
                    paths.add(photo.getPath());
                }
                PhotoPreview.builder().setPhotos(paths).setCurrentItem(position).setShowDeleteButton(false)
                        .start(PhotoPickerActivity.this);
            }
        };
        ((TextView) findViewById(R.id.title)).setText("选择图片");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
        done = (TextView) findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns the whole selection, pre-checked paths first, then the rest in the order
                // they were checked.
                data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, adapter.selectedPaths());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        // A column count below 1 is raised to 1, because GridLayoutManager needs a span of at
        // least 1.
        list.setLayoutManager(new GridLayoutManager(this, Math.max(1, intent.getIntExtra(PhotoPicker.EXTRA_GRID_COLUMN, 3))));
        list.setAdapter(adapter);
        // Set before the photos arrive, so pre-checked items are counted at once.
        updateDone();
        loadPhotos(intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false));
    }

    private void updateDone() {
        done.setText("完成(" + adapter.getSelectedItemCount() + "/" + maxCount + ")");
    }

    private void loadPhotos(final boolean showGif) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Photo> found = new ArrayList<>();
                String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
                // Without gifs, a MIME type selection excludes image/gif, and the sort puts the
                // newest first. Columns are read by index, so the projection order (id, then path)
                // must match the getInt and getString calls.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?",
                        showGif ? null : new String[]{"image/gif"},
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                // query may return null, which leaves the grid empty.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        found.add(new Photo(cursor.getInt(0), cursor.getString(1)));
                    }
                    cursor.close();
                }
                // Results are applied on the UI thread, where the adapter's list is read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result when AndroidLifecycleUtils.canLoadImage refuses this
                        // activity.
                        if (!AndroidLifecycleUtils.canLoadImage(PhotoPickerActivity.this)) {
                            return;
                        }
                        // The list is replaced as a whole and the adapter redraws everything.
                        photos.clear();
                        photos.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.Holder> implements Selectable {
        /**
         * Checked photos in the order they were checked, kept apart from photos, so the selection
         * may include paths that are not in the grid.
         */
        private final List<Photo> selected = new ArrayList<>();
        OnItemCheckListener onItemCheckListener;
        OnPhotoClickListener onPhotoClickListener;

        ArrayList<String> selectedPaths() {
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : selected) {
                paths.add(photo.getPath());
            }
            return paths;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            // The Photo for this row is captured here, and the listeners below use it instead of
            // reading again by position.
            final Photo photo = photos.get(position);
            holder.photo.setImageURI(PhotoPicker.toUri(photo.getPath()));
            holder.check.setSelected(isSelected(photo));
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time, since rows may have moved
                    // after binding.
                    int pos = holder.getAdapterPosition();
                    // With no gate listener every tap toggles.
                    if (onItemCheckListener == null || onItemCheckListener.onItemCheck(pos, photo, getSelectedItemCount())) {
                        toggleSelection(photo);
                        // Redraws every row, since clearing for single selection also changes rows
                        // other than this one.
                        notifyDataSetChanged();
                        updateDone();
                    }
                }
            });
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without preview, a tap on the photo acts exactly like a tap on its check
                    // mark, limit included.
                    if (previewEnabled && onPhotoClickListener != null) {
                        onPhotoClickListener.onClick(v, holder.getAdapterPosition(), false);
                    } else {
                        holder.check.performClick();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public void toggleSelection(Photo item) {
            // remove returns false when the item is absent, so one call adds on the first tap and
            // removes on the second; path equality makes a pre-checked path and a loaded photo
            // count as one.
            if (!selected.remove(item)) {
                selected.add(item);
            }
        }

        @Override
        public void clearSelection() {
            selected.clear();
        }

        @Override
        public int getSelectedItemCount() {
            return selected.size();
        }

        @Override
        public boolean isSelected(Photo item) {
            return selected.contains(item);
        }

        class Holder extends RecyclerView.ViewHolder {
            SimpleDraweeView photo;
            View check;

            Holder(View itemView) {
                super(itemView);
                photo = (SimpleDraweeView) itemView.findViewById(R.id.iv_photo);
                check = itemView.findViewById(R.id.v_selected);
            }
        }
    }
}
