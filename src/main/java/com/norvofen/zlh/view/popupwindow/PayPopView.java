/*
 * Shows a bottom sheet for choosing between two payment options, with an optional amount row, and
 * reports the choice as 0 or 1 through onButtonClick. The constructor captures the activity window
 * and calls init. init inflates the layout, binds with ButterKnife (which fills payNum and
 * llPayNum and hooks onViewClicked to both option views), enables dimming and configures the
 * PopupWindow. show docks it at the bottom with the activity alpha at 0.5, and the dismiss
 * listener restores 1. Choosing an option leaves the sheet open unless the subclass calls dismiss.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.MySystemUtils;
import com.norvofen.zlh.utils.ScreenUtil;
import com.norvofen.zlh.view.AL;

public abstract class PayPopView {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private LayoutInflater mInflater;

    private View anchor;
    WindowManager windowManager;
    Window window;
    LayoutParams params;
    /**
     * Holds the last accepted choice, 0 or 1. It starts at 0 and changes only when an option
     * passes its check in onViewClicked.
     */
    int selectItem = 0;
    @BindView(R.id.pay_num)
    TextView payNum;
    @BindView(R.id.ll_pay_num)
    LinearLayout llPayNum;

    public PayPopView(Activity context, View anchor) {
        super();

        mContext = context;

        mInflater = LayoutInflater.from(context);
        this.anchor = anchor;
        this.windowManager = context.getWindowManager();
        window = context.getWindow();
        params = context.getWindow().getAttributes();

        init();
    }

    /**
     * 加载布局
     */
    @SuppressWarnings("deprecation")
    public void init() {
        View view = mInflater.inflate(R.layout.pop_window_pay, null);
        /*绑定butterknife*/
        ButterKnife.bind(this, view);
        params.dimAmount = 0.5f;
        window.addFlags(LayoutParams.FLAG_DIM_BEHIND);

        // The screen-width size set here is replaced by MATCH_PARENT below. Focus comes from
        // setFocusable(true), not from this constructor.
        mPopupWindow = new PopupWindow(view, ScreenUtil.getScreenWidth(mContext),
                LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {// 这里实现PopWin的关闭事件
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
        mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹框外部，弹框消失
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.Animation_CustomPopup);


    }

    /**
     * 显示在父View的底部
     */
    public void show() {
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public abstract void onButtonClick(int position);

    public void payNum(int i) {
        llPayNum.setVisibility(View.VISIBLE);
        payNum.setText("\u00A5" + i);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    @OnClick({R.id.wx_pay, R.id.zfb_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_pay:
                //检测微信是否安装
                int uid = MySystemUtils.getPackageUid(AL.instance(), "com.tencent.mm");
                if (uid == -1) {
                    Toast.makeText(mContext, "请先安装微信，才能进行微信支付", Toast.LENGTH_SHORT).show();
                } else {
                    selectItem = 0;
                    onButtonClick(selectItem);
                }

                break;
            case R.id.zfb_pay:
                // This option has no installation check, so it always records 1 and reports it.
                selectItem = 1;
                onButtonClick(selectItem);

                break;
        }
    }

}
