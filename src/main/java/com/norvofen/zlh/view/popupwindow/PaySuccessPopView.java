/*
 * Shows a centred, full-screen result popup with a tip text and two buttons. A confirm is reported
 * through onUpdateClick, and every close through onMyDismiss. The constructor captures the
 * activity window and its attributes, then calls init, which inflates the layout, enables dimming,
 * wires the buttons and configures the PopupWindow. show sets the activity alpha to 0.5, and the
 * dismiss listener resets it to 1 before calling onMyDismiss. The popup is made non-focusable and
 * ignores outside touches, so it closes through its buttons or dismiss().
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.norvofen.zlh.R;

public abstract class PaySuccessPopView {
	private PopupWindow mPopupWindow;
	private Context mContext;
	private LayoutInflater mInflater;
	private TextView content, tip;
	private View update;
	private View cancel;
	private View anchor;
	WindowManager windowManager;
	Window window;
	LayoutParams params;
	boolean isDarkTheme;

	@SuppressWarnings("deprecation")
	public PaySuccessPopView(Activity context, View anchor) {
		super();

		mContext = context;

		mInflater = LayoutInflater.from(context);
		this.anchor=anchor;
		this.windowManager = context.getWindowManager();
		window = context.getWindow();
		params = context.getWindow().getAttributes();

		init();
	}

	/**
	 * 加载布局
	 */
	public void init() {
		isDarkTheme= PreferenceManager.getDefaultSharedPreferences(
				mContext).getBoolean("dark_theme", false);
		View view = mInflater.inflate(R.layout.pop_pay_success,
				null);

		params.dimAmount = 0.5f;
		window.addFlags(LayoutParams.FLAG_DIM_BEHIND);

		content = (TextView) view.findViewById(R.id.content);

		update = view.findViewById(R.id.update);

		cancel = view.findViewById(R.id.cancel);
		tip=(TextView)view.findViewById(R.id.tip);

		update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Here dismiss runs first, so onMyDismiss fires before onUpdateClick. This is the
				// reverse of the order in the order and income popups.
				dismiss();
				onUpdateClick();

			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mPopupWindow = new PopupWindow(view,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {// 这里实现PopWin的关闭事件
				params.alpha = 1f;
				window.setAttributes(params);
				// Called on both confirm and cancel, because both buttons go through dismiss.
				onMyDismiss();
			}
		});
		mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setTouchable(true);
		// setFocusable(false) overrides the true passed to the constructor. With outside touch
		// also off, taps outside the content don't close the popup.
		mPopupWindow.setFocusable(false);
		mPopupWindow.setOutsideTouchable(false);

		mPopupWindow.setAnimationStyle(R.style.Animation_CustomPopup);
	}

	/**
	 * 显示在页面中间的popupwindow
	 *
	 */
	public void show() {
		// Centres the popup over the anchor's window and fades the page to alpha 0.5 until
		// dismissal.
		mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		params.alpha = 0.5f;
		window.setAttributes(params);
	}

	public void setContent(String string){
		// Writes to the tip view; init has already run in the constructor, so this works before or
		// after show.
		tip.setText(string);
	}

	public abstract void onUpdateClick();

	public abstract void onMyDismiss();

	public void dismiss() {
		// The guard keeps onMyDismiss from firing again when the popup is already closed.
		if (mPopupWindow != null && mPopupWindow.isShowing())
			mPopupWindow.dismiss();
	}

}
