/*
 * Shows a full-screen, focusable confirmation popup centred over the activity; it carries a
 * message id and a formatted commission sentence. The constructor captures the activity window and
 * its attributes, then calls init, which inflates the layout, enables window dimming, tags the
 * confirm button with msgId and builds the PopupWindow. show displays the popup and lowers the
 * activity window alpha to 0.5. The dismiss listener restores the alpha to 1 and passes the id to
 * onMyDismiss. Confirming calls onUpdateClick with the id before dismissing, so onMyDismiss
 * follows onUpdateClick.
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

public abstract class NewIncomePopView {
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
	public NewIncomePopView(Activity context, View anchor, String msgId) {
		super();

		mContext = context;

		mInflater = LayoutInflater.from(context);
		this.anchor = anchor;
		this.windowManager = context.getWindowManager();
		window = context.getWindow();
		params = context.getWindow().getAttributes();
		this.msgId = msgId;

		// init runs inside the constructor, so setOrderDetail and show can be called straight
		// after construction.
		init();
	}

	/**
	 * 加载布局
	 */
	public void init() {
		isDarkTheme = PreferenceManager.getDefaultSharedPreferences(
				mContext).getBoolean("dark_theme", false);
		View view = mInflater.inflate(R.layout.pop_new_income,
				null);

		// The dim flag and dimAmount are set on the activity's own window, not on the popup. The
		// dismiss listener resets only alpha, so these settings remain after the popup closes.
		params.dimAmount = 0.5f;
		window.addFlags(LayoutParams.FLAG_DIM_BEHIND);

		update = view.findViewById(R.id.update);
		cancel = view.findViewById(R.id.cancel);
		orderNumber = (TextView) view.findViewById(R.id.order_number);
		// The id is carried as the button's tag, and both the click handler and the dismiss
		// listener read it back from that tag.
		update.setTag(msgId);
		update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback runs first and dismiss second, so for one confirm tap onUpdateClick
				// is followed by onMyDismiss with the same id.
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

		// MATCH_PARENT in both directions plus focusable true makes the popup cover the screen and
		// take input. The later setWidth, setHeight and setFocusable calls repeat these same
		// values.
		mPopupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {// 这里实现PopWin的关闭事件
				// Runs on confirm, on cancel and on an outside touch, so the alpha is restored and
				// onMyDismiss fires on each of these paths.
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
		// show needs the PopupWindow that init built, and setting alpha to 0.5 fades the activity
		// behind it until the dismiss listener puts it back to 1.
		mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		params.alpha = 0.5f;
		window.setAttributes(params);

	}

	public void setOrderDetail(String detail){
		// The amount goes inside a font tag. For example, detail "25" produces the sentence with
		// 25 coloured, and Html.fromHtml turns that into styled text.
		String content="完成该订单可获得<font color=\"#ef5228\">"+detail+"</font>元佣金";
		orderNumber.setText(Html.fromHtml(content));
	}

	public abstract void onUpdateClick(String msgId);

	public abstract void onMyDismiss(String msgId);

	public void dismiss() {
		// The guard makes dismiss do nothing when the popup isn't showing, so an extra call fires
		// no dismiss listener.
		if (mPopupWindow != null && mPopupWindow.isShowing())
			mPopupWindow.dismiss();
	}

}
