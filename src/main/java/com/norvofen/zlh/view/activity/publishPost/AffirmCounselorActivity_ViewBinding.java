/*
 * Binds the counselor-confirmation activity's views from a root view into the activity's fields
 * and sends clicks on eleven of those views to the activity's single onViewClicked(View) method.
 * The constructor looks up each id and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field so that unbind() can later remove the listener. unbind()
 * may run only once: it clears the activity's fields, then detaches and forgets every stored click
 * view.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

/**
 * Holds the bound activity and the eleven clickable views between construction and unbind();
 * nothing else reads these fields.
 */
public class AffirmCounselorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null as "already cleared" and
     * throws.
     */
    private AffirmCounselorActivity target;

    /**
     * Kept only so unbind() can call setOnClickListener(null) on exactly the views that received a
     * listener in the constructor.
     */
    private View moreCounselorView;
    private View llCounselor1View;
    private View llCounselor2View;
    private View llCounselor3View;
    private View selectCounselor1View;
    private View selectCounselor2View;
    private View seceltCounselor3View;
    private View publishView;
    private View backView;
    private View llAvaterListView;
    private View idBtnRetryView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set; otherwise every required lookup fails.
     */
    @UiThread
    public AffirmCounselorActivity_ViewBinding(AffirmCounselorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is "required": ButterKnife's Utils throws IllegalStateException when the id is
     * absent from source or the view is not of the requested class, naming the field from the
     * description string.
     */
    @UiThread
    public AffirmCounselorActivity_ViewBinding(final AffirmCounselorActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The description string names 'baiduMapView' while the field is baiduMapaView; that
        // string only appears in the exception message, so the mismatch does not affect binding.
        target.baiduMapaView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'baiduMapView'", MapView.class);
        target.huntingPost = Utils.findRequiredViewAsType(source, R.id.hunting_post, "field 'huntingPost'", TextView.class);
        target.workAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'workAddress'", TextView.class);
        target.workYears = Utils.findRequiredViewAsType(source, R.id.work_years, "field 'workYears'", TextView.class);
        target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
        target.expectSalary = Utils.findRequiredViewAsType(source, R.id.expect_salary, "field 'expectSalary'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.num_1000 = Utils.findRequiredViewAsType(source, R.id.num_1000, "field 'num_1000'", TextView.class);
        // One scratch variable, reused for every view that needs both a field and a listener, or
        // only a listener.
        View view;
        // Clickable views follow a fixed pattern: find the raw view, cast it for the field,
        // remember it for unbind(), then attach a DebouncingOnClickListener, which drops a second
        // click that arrives before the first has been handled.
        view = Utils.findRequiredView(source, R.id.more_counselor, "field 'moreCounselor' and method 'onViewClicked'");
        target.moreCounselor = Utils.castView(view, R.id.more_counselor, "field 'moreCounselor'", TextView.class);
        moreCounselorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners call the same method, so onViewClicked must tell the views
                // apart by p0.getId().
                target.onViewClicked(p0);
            }
        });

        target.avatarCounselor1 = Utils.findRequiredViewAsType(source, R.id.avatar_counselor1, "field 'avatarCounselor1'", SimpleDraweeView.class);
        target.nameCounselor1 = Utils.findRequiredViewAsType(source, R.id.name_counselor1, "field 'nameCounselor1'", TextView.class);
        target.avatarCounselor2 = Utils.findRequiredViewAsType(source, R.id.avatar_counselor2, "field 'avatarCounselor2'", SimpleDraweeView.class);
        target.nameCounselor2 = Utils.findRequiredViewAsType(source, R.id.name_counselor2, "field 'nameCounselor2'", TextView.class);
        target.avatarCounselor3 = Utils.findRequiredViewAsType(source, R.id.avatar_counselor3, "field 'avatarCounselor3'", SimpleDraweeView.class);
        target.nameCounselor3 = Utils.findRequiredViewAsType(source, R.id.name_counselor3, "field 'nameCounselor3'", TextView.class);
        // The three counselor row containers share the click handler with the per-counselor select
        // views bound below.
        view = Utils.findRequiredView(source, R.id.ll_counselor1, "field 'llCounselor1' and method 'onViewClicked'");
        target.llCounselor1 = Utils.castView(view, R.id.ll_counselor1, "field 'llCounselor1'", LinearLayout.class);
        llCounselor1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_counselor2, "field 'llCounselor2' and method 'onViewClicked'");
        target.llCounselor2 = Utils.castView(view, R.id.ll_counselor2, "field 'llCounselor2'", LinearLayout.class);
        llCounselor2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_counselor3, "field 'llCounselor3' and method 'onViewClicked'");
        target.llCounselor3 = Utils.castView(view, R.id.ll_counselor3, "field 'llCounselor3'", LinearLayout.class);
        llCounselor3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.numberCounselor1 = Utils.findRequiredViewAsType(source, R.id.number_counselor1, "field 'numberCounselor1'", TextView.class);
        target.idCounselor1 = Utils.findRequiredViewAsType(source, R.id.id_counselor1, "field 'idCounselor1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_counselor1, "field 'selectCounselor1' and method 'onViewClicked'");
        target.selectCounselor1 = Utils.castView(view, R.id.select_counselor1, "field 'selectCounselor1'", TextView.class);
        selectCounselor1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.numberCounselor2 = Utils.findRequiredViewAsType(source, R.id.number_counselor2, "field 'numberCounselor2'", TextView.class);
        target.idCounselor2 = Utils.findRequiredViewAsType(source, R.id.id_counselor2, "field 'idCounselor2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_counselor2, "field 'selectCounselor2' and method 'onViewClicked'");
        target.selectCounselor2 = Utils.castView(view, R.id.select_counselor2, "field 'selectCounselor2'", TextView.class);
        selectCounselor2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.numberCounselor3 = Utils.findRequiredViewAsType(source, R.id.number_counselor3, "field 'numberCounselor3'", TextView.class);
        target.idCounselor3 = Utils.findRequiredViewAsType(source, R.id.id_counselor3, "field 'idCounselor3'", TextView.class);
        // The third select view uses the id and field name secelt_counselor3 / seceltCounselor3;
        // the layout and the activity must keep that exact spelling for the lookup to succeed.
        view = Utils.findRequiredView(source, R.id.secelt_counselor3, "field 'seceltCounselor3' and method 'onViewClicked'");
        target.seceltCounselor3 = Utils.castView(view, R.id.secelt_counselor3, "field 'seceltCounselor3'", TextView.class);
        seceltCounselor3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cotent = Utils.findRequiredViewAsType(source, R.id.cotent, "field 'cotent'", FrameLayout.class);
        target.llRetry = Utils.findRequiredViewAsType(source, R.id.ll_retry, "field 'llRetry'", LinearLayout.class);
        target.publishTv = Utils.findRequiredViewAsType(source, R.id.publish_tv, "field 'publishTv'", TextView.class);
        // The view with id publish is stored in the activity field publishBack as a FrameLayout,
        // while the error text calls it 'publish'.
        view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
        target.publishBack = Utils.castView(view, R.id.publish, "field 'publish'", FrameLayout.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back, ll_avater_list and id_btn_retry get a click listener but no field in the activity,
        // so only the private View fields here refer to them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_avater_list, "method 'onViewClicked'");
        llAvaterListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_retry, "method 'onViewClicked'");
        idBtnRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AffirmCounselorActivity target = this.target;
        // Reading the field into a local, then nulling it before any other work, makes a second
        // unbind() call throw instead of touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity drop its references to the view tree;
        // accessing one of these fields after unbind() gives null.
        target.title = null;
        target.baiduMapaView = null;
        target.huntingPost = null;
        target.workAddress = null;
        target.workYears = null;
        target.education = null;
        target.expectSalary = null;
        target.list = null;
        target.num_1000 = null;
        target.moreCounselor = null;
        target.avatarCounselor1 = null;
        target.nameCounselor1 = null;
        target.avatarCounselor2 = null;
        target.nameCounselor2 = null;
        target.avatarCounselor3 = null;
        target.nameCounselor3 = null;
        target.llCounselor1 = null;
        target.llCounselor2 = null;
        target.llCounselor3 = null;
        target.numberCounselor1 = null;
        target.idCounselor1 = null;
        target.selectCounselor1 = null;
        target.numberCounselor2 = null;
        target.idCounselor2 = null;
        target.selectCounselor2 = null;
        target.numberCounselor3 = null;
        target.idCounselor3 = null;
        target.seceltCounselor3 = null;
        target.cotent = null;
        target.llRetry = null;
        target.publishTv = null;
        target.publishBack = null;

        // Each listener is an anonymous class that holds the activity, so clearing it stops the
        // views from keeping the activity alive; each stored view is then forgotten.
        moreCounselorView.setOnClickListener(null);
        moreCounselorView = null;
        llCounselor1View.setOnClickListener(null);
        llCounselor1View = null;
        llCounselor2View.setOnClickListener(null);
        llCounselor2View = null;
        llCounselor3View.setOnClickListener(null);
        llCounselor3View = null;
        selectCounselor1View.setOnClickListener(null);
        selectCounselor1View = null;
        selectCounselor2View.setOnClickListener(null);
        selectCounselor2View = null;
        seceltCounselor3View.setOnClickListener(null);
        seceltCounselor3View = null;
        publishView.setOnClickListener(null);
        publishView = null;
        backView.setOnClickListener(null);
        backView = null;
        llAvaterListView.setOnClickListener(null);
        llAvaterListView = null;
        idBtnRetryView.setOnClickListener(null);
        idBtnRetryView = null;
    }
}
