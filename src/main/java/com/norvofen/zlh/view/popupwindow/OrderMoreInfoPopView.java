/*
 * Shows a bottom sheet popup listing the details of one job posting. The constructor captures the
 * activity window and its attributes, then calls init. init inflates the layout, binds the nine
 * TextView fields with ButterKnife, enables dimming, configures the PopupWindow and fills every
 * field from the PostBean. show docks the sheet at the bottom and sets the activity alpha to 0.5,
 * and the dismiss listener restores it to 1. No callbacks are declared, so showing and dismissing
 * are the only interactions.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.postDetail;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.ScreenUtil;

public abstract class OrderMoreInfoPopView {
	private PopupWindow mPopupWindow;

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Filled by ButterKnife.bind in init; these fields stay null until that call runs.
	 */
	@BindView(R.id.posotion)
	TextView posotion;
	@BindView(R.id.salary)
	TextView salary;
	@BindView(R.id.trade)
	TextView trade;
	@BindView(R.id.education)
	TextView education;
	@BindView(R.id.work_years)
	TextView workYears;
	@BindView(R.id.work_address)
	TextView workAddress;
	@BindView(R.id.height)
	TextView height;
	@BindView(R.id.age)
	TextView age;
	@BindView(R.id.sex)
	TextView sex;
	private View anchor;
	WindowManager windowManager;
	Window window;
	LayoutParams params;
	boolean isDarkTheme;

	public OrderMoreInfoPopView(Activity context, View anchor, postDetail.PostBean postBean) {
		super();

		mContext = context;

		mInflater = LayoutInflater.from(context);
		this.anchor = anchor;
		this.windowManager = context.getWindowManager();
		window = context.getWindow();
		params = context.getWindow().getAttributes();

		init(postBean);
	}

	/**
	 * 加载布局
	 */
	@SuppressWarnings("deprecation")
	public void init(postDetail.PostBean postBean) {
		isDarkTheme=PreferenceManager.getDefaultSharedPreferences(
				mContext).getBoolean("dark_theme", false);
		View view = mInflater.inflate(R.layout.pop_order_more_info, null);
		/*绑定butterknife*/
		ButterKnife.bind(this, view);
		params.dimAmount = 0.5f;
		window.addFlags(LayoutParams.FLAG_DIM_BEHIND);

		// The initial width is the screen width from ScreenUtil, but setWidth below replaces it
		// with MATCH_PARENT. Focus is not requested here; setFocusable(true) turns it on later.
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

		// The views are filled only here, at construction, from the bean passed to the
		// constructor.
		posotion.setText(postBean.getTitle());
		salary.setText(postBean.getSalary());
		trade.setText(postBean.getTrade());
		// Education, work-years and gender codes become display text through MyHelpers. The labels
		// pad with full-width spaces so that two-character labels line up with four-character
		// ones.
		education.setText("学　　历："+ MyHelpers.getEducationShow(postBean.getEducation()));
		workYears.setText("工作经验："+ MyHelpers.getWorkyearsEnterpriseShow(postBean.getWorkyears()));
		workAddress.setText("工作地址："+postBean.getAddress());
		// The unlimited text appears only when both max and min height are 0. For example, min 160
		// with max 0 still shows getHeight().
		height.setText("身　　高："+(postBean.getMax_height()==0&&postBean.getMin_height()==0?"不限":postBean.getHeight()));
		// The same both-zero rule applies to age: min 0 and max 0 give the unlimited text, while
		// min 18 with max 0 shows getAge().
		age.setText("年　　龄："+(postBean.getMax_age()==0&&postBean.getMin_age()==0?"不限":postBean.getAge()));
		sex.setText("性　　别："+ MyHelpers.getGenderShow(postBean.getGender()));
	}

	/**
	 * 显示在父View的底部
	 */
	public void show() {
		// Gravity.BOTTOM with zero offsets docks the sheet at the bottom edge, and alpha 0.5 fades
		// the page behind it until dismissal.
		mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		params.alpha = 0.5f;
		window.setAttributes(params);
	}

	public void dismiss() {
		// Skips the call when the popup isn't showing, so the alpha-restoring listener is not
		// triggered by redundant calls.
		if (mPopupWindow != null && mPopupWindow.isShowing())
			mPopupWindow.dismiss();
	}

}
