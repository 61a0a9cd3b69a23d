/*
 * Reads the path list, start index and delete flag from the intent built by PhotoPreview and pages
 * through the images with a ViewPager whose adapter reads the shared paths list. Deleting edits
 * that list in place, rebuilds the adapter and clamps the page. Every way out goes through
 * onBackPressed, which puts the current list into the result.
 */
package com.norvofen.zlh.view.photoPicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen swipeable preview. A tap on a photo or back closes it; the delete button removes
 * the shown photo. The remaining list is always returned as the result.
 */
public class PhotoPagerActivity extends BaseActivity {
    private ArrayList<String> paths;
    private ViewPager pager;
    private TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives an empty pager rather than a crash; the title then stays blank.
        paths = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        title = (TextView) findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View delete = findViewById(R.id.delete);
        // The delete button is shown unless the caller explicitly passes false.
        delete.setVisibility(getIntent().getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap when nothing is left to remove.
                if (paths.isEmpty()) {
                    return;
                }
                int index = pager.getCurrentItem();
                // Removes by the pager's index, so paths and pages must stay in the same order.
                paths.remove(index);
                // Deleting the last photo closes the screen and returns an empty list.
                if (paths.isEmpty()) {
                    onBackPressed();
                    return;
                }
                // A fresh adapter forces every page to be rebuilt; notifyDataSetChanged alone
                // would keep the old pages, because getItemPosition is not overridden.
                pager.setAdapter(new PhotoPagerAdapter());
                // Stays on the same index, which now holds the following photo, or falls back to
                // the new last one: deleting index 2 of 3 leaves 2 photos and shows index 1.
                pager.setCurrentItem(Math.min(index, paths.size() - 1), false);
                updateTitle();
            }
        });
        // Assigned after the delete listener is built; that listener reads pager only when tapped,
        // by which time this line has run.
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // ViewPager clamps an out-of-range start index. updateTitle is also called directly, since
        // a start index of 0 causes no page change and so no callback.
        pager.setCurrentItem(getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0), false);
        updateTitle();
    }

    private void updateTitle() {
        // Shows a 1-based position, so the third of five photos reads 3/5.
        title.setText(paths.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + paths.size());
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The result is RESULT_OK even when nothing was deleted.
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object of each page is its view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView image = new SimpleDraweeView(container.getContext());
            // FIT_CENTER shows the whole image scaled inside the page instead of cropping it.
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            image.setImageURI(PhotoPicker.toUri(paths.get(position)));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with instantiateItem: the view added there is the object removed here.
            container.removeView((View) object);
        }
    }
}
