/*
 * Shows a small overflow menu popup near the top-right corner of the activity and turns taps on
 * its three entries into index callbacks. The constructor only captures the activity's inflater,
 * window and window attributes. popUpMyOverflow builds and shows a new PopupWindow on every call.
 * It then wires each entry to dismiss that popup before calling the subclass's onTopButtonClick
 * with 0, 1 or 2.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.norvofen.zlh.R;

public abstract class MorePopView {
	private PopupWindow mPopupWindow;
	private Context mContext;
	private LayoutInflater mInflater;

	private View anchor;
	WindowManager windowManager;
	Window window;
	LayoutParams params;

	public MorePopView(Activity context, View anchor) {
		super();

		mContext = context;

		mInflater = LayoutInflater.from(context);
		this.anchor = anchor;
		this.windowManager = context.getWindowManager();
		window = context.getWindow();
		params = context.getWindow().getAttributes();

	}

	/**
	 * 右上角查看更多的popupwindow
	 */
	public void popUpMyOverflow() {
		View popView = mInflater.inflate(R.layout.popup_window_more, null);
		// The popup is a local created on each call, so no reference to it outlives this method
		// except inside the listeners below. The true argument makes it focusable, so it takes
		// touch and key input while shown.
		final PopupWindow popWind = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// 点击外部消失
		popWind.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
		popWind.setOutsideTouchable(true);
		popWind.setAnimationStyle(android.R.style.Animation_Dialog);
		// 设置layout在PopupWindow中显示的位置
		int xoffinpixel = mContext.getResources().getDimensionPixelSize(R.dimen.x30);
		// Both offsets are pixel sizes read from dimension resources. Because the gravity is
		// RIGHT|TOP, the x offset is measured inward from the right edge and the y offset downward
		// from the top.
		int yoffinpixel = mContext.getResources().getDimensionPixelSize(R.dimen.y100);
		popWind.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, xoffinpixel, yoffinpixel);
		View recruitk_details = popView.findViewById(R.id.recruitk_details);
		View pay_details = popView.findViewById(R.id.pay_details);
		View freeback = popView.findViewById(R.id.freeback);

		recruitk_details.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is dismissed before the callback runs, so the subclass handles the
				// choice with the menu already closed.
				popWind.dismiss();
				onTopButtonClick(0);
			}
		});
		pay_details.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWind.dismiss();
				onTopButtonClick(1);
			}
		});
		freeback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWind.dismiss();
				onTopButtonClick(2);
			}
		});
	}

	/**
	 * Receives 0, 1 or 2, fixed by which of the three listeners above fired, not by where the
	 * entries sit in the layout.
	 */
	public abstract void onTopButtonClick(int position);

}
