/*
 * Shows a centred, full-screen, focusable popup about a new order that carries a message id and a
 * commission sentence. The constructor stores the activity window, its attributes and msgId, then
 * runs init, which inflates the order layout, turns on dimming, tags the confirm button with the
 * id and configures the PopupWindow. show displays it and sets the activity alpha to 0.5. Every
 * dismissal resets alpha to 1 and reports the id to onMyDismiss. A confirm tap calls onUpdateClick
 * and then closes the popup.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.Html;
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

public abstract class NewOrderPopView {
	private PopupWindow mPopupWindow;
	private Context mContext;
	private LayoutInflater mInflater;
	private TextView orderNumber;
	private View update;
	private View cancel;
	private View anchor;
	WindowManager windowManager;
	Window window;
	LayoutParams params;
	boolean isDarkTheme;
	private String msgId;

	@SuppressWarnings("deprecation")
	public NewOrderPopView(Activity context, View anchor, String msgId) {
		super();

		mContext = context;

		mInflater = LayoutInflater.from(context);
		this.anchor = anchor;
		this.windowManager = context.getWindowManager();
		window = context.getWindow();
		params = context.getWindow().getAttributes();
		this.msgId = msgId;

		// Because the layout is built here, callers can use setOrderDetail and show right after
		// new returns.
		init();
	}

	/**
	 * 加载布局
	 */
	public void init() {
		isDarkTheme = PreferenceManager.getDefaultSharedPreferences(
				mContext).getBoolean("dark_theme", false);
		View view = mInflater.inflate(R.layout.pop_new_order,
				null);

		// Dimming is applied to the activity window and is not undone by the dismiss listener;
		// only the alpha is reset there.
		params.dimAmount = 0.5f;
		window.addFlags(LayoutParams.FLAG_DIM_BEHIND);

		update = view.findViewById(R.id.update);
		cancel = view.findViewById(R.id.cancel);
		orderNumber = (TextView) view.findViewById(R.id.order_number);
		// The click handler and the dismiss listener both read the id from this tag, not from the
		// msgId field.
		update.setTag(msgId);
		update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order matters: onUpdateClick receives the id first, then dismiss triggers the
				// listener, which calls onMyDismiss with the same id.
				onUpdateClick((String) v.getTag());
				dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// A full-screen focusable window; the setters that follow set width, height and focus to
		// the same values again.
		mPopupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {// 这里实现PopWin的关闭事件
				// Reached on confirm, cancel or an outside touch, so the activity alpha comes back
				// to 1 and the subclass hears of the close each time.
				params.alpha = 1f;
				window.setAttributes(params);
				onMyDismiss((String) update.getTag());
			}
		});
		mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);
		// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击弹框外部，弹框消失
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.Animation_CustomPopup);
	}

	/**
	 * 显示在页面中间的popupwindow
	 */
	public void show() {
		// Gravity.CENTER with zero offsets centres the popup on the anchor's window, and alpha 0.5
		// fades the page until dismissal.
		mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		params.alpha = 0.5f;
		window.setAttributes(params);

	}

	public void setOrderDetail(String detail){
		// The given amount is wrapped in a coloured font tag; for example, "40" shows the sentence
		// with 40 highlighted once Html.fromHtml styles it.
		String content="完成该订单可获得<font color=\"#ef5228\">"+detail+"</font>元佣金";
		orderNumber.setText(Html.fromHtml(content));
	}

	public abstract void onUpdateClick(String msgId);

	public abstract void onMyDismiss(String msgId);

	public void dismiss() {
		// Does nothing if the popup was never shown or is already closed, so no dismiss listener
		// fires twice from this call.
		if (mPopupWindow != null && mPopupWindow.isShowing())
			mPopupWindow.dismiss();
	}

}
