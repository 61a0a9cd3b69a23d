/*
 * A relative layout holding a frame-by-frame loading animation whose playback follows the view's
 * visibility: becoming visible starts it, and becoming gone or invisible stops it. The
 * constructors chain to one that inflates the layout into this view and keeps the image's
 * AnimationDrawable for later start and stop calls.
 */
package com.norvofen.zlh.view.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvofen.zlh.R;

public class XiaoMaiRefreshView extends RelativeLayout {

    private Context context;
    private ImageView mImage;

    private AnimationDrawable refreshingAnim;

    public XiaoMaiRefreshView(Context context) {
        this(context, null);
    }

    public XiaoMaiRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XiaoMaiRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View child = View.inflate(context, R.layout.widget_xiaomai_refresh_view, this);
        mImage = (ImageView) child.findViewById(R.id.iv_refresh_header);
        // The resource must be an animation list, because the next line casts the resulting
        // drawable to AnimationDrawable.
        mImage.setImageResource(R.drawable.anim_xiaomai_pull_refreshing);
        refreshingAnim = (AnimationDrawable) mImage.getDrawable();
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the same visibility again is ignored, so a playing animation is not restarted.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                stopAnim();
            } else {
                startAnim();
            }
        }
    }

    private void startAnim() {
        // When the drawable is missing, initView is run again to obtain it before starting.
        if (refreshingAnim == null) {
            initView();
        }
        if (refreshingAnim != null) {
            refreshingAnim.start();
        }
    }

    private void stopAnim() {
        if (refreshingAnim == null) {
            initView();
        }
        if (refreshingAnim != null) {
            refreshingAnim.stop();
        }
    }

}
