/*
 * Runs a keyword search and hands the outcome to a SearchLayoutFragment in the R.id.fragment
 * container. Users with role "person" search by "post_title" through userSearch. Other roles
 * search by "title" through hrSearch, which returns a different result type. Resumes and numeric
 * status codes go to the fragment's consumers, each wrapped in Observable.just and delivered on
 * the main thread. Separately, a touch outside the focused EditText clears its focus and hides the
 * soft keyboard.
 */
package com.norvofen.zlh.view.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PersonSearch;
import com.norvofen.zlh.bean.responsebean.resumeBatch;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.custom.IconCenterEditText;
import com.norvofen.zlh.view.fragment.SearchLayoutFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.searchView)
    IconCenterEditText searchView;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    /**
     * Must be set before doSearch runs, since every branch there pushes into its consumers.
     */
    private SearchLayoutFragment searchFragment;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // After a restore the FragmentManager has already recreated the fragment. Looking it up
        // here keeps a second copy from being added to the container.
        if (savedInstanceState != null) {
            searchFragment = (SearchLayoutFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        if (searchFragment == null) {
            searchFragment = SearchLayoutFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added unless a restored one already exists. It must exist before
            // doSearch, which pushes into its consumers.
            fragmentTransaction.add(R.id.fragment, searchFragment, "").commit();
        }

        searchView.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                doSearch();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked, and the event is always passed on to super, so the tap
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window rectangle. For example, left 40 and width 600 give right 640, so x = 700 is outside.
     * The comparisons are strict, so a touch exactly on an edge also counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                // The focus is cleared here, inside the check, before hideKeyboard runs.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view that is not attached has no window token, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick({R.id.back, R.id.action_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_search:
                doSearch();
                break;
            default:
                break;
        }
    }

    public void doSearch() {

        // Empty input shows a toast and returns without notifying the fragment or sending a
        // request.
        if (TextUtils.isEmpty(searchView.getText().toString())) {
            showToast(getString(R.string.no_input_search_tip));
            return;
        }
        // Status 402 is pushed to the fragment before the request is built.
        Observable.just(402).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchFragment.getConsumerStatus());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // The first page of 30 is always requested; nothing here asks for later pages.
            jsonObject.put("page", "1");
            jsonObject.put("pagesize", "30");
            if (PreferencesUtility.getInstance().getRole().equals("person")) {
                jsonObject.put("condition", new JSONObject().put("post_title", searchView.getText().toString()));
            } else {
                jsonObject.put("condition", new JSONObject().put("title", searchView.getText().toString()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The role is read again here to choose the endpoint, matching the condition key chosen
        // above.
        if (PreferencesUtility.getInstance().getRole().equals("person")) {

            ServiceFactory.getInstacne().getProxy(RetrofitService.class).userSearch(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseSubscriber<PersonSearch>(AL.instance()) {
                        @Override
                        public void onNext(PersonSearch ps) {
                            // A non-empty resume list goes to the person consumer. A null or empty
                            // list sends status 401 instead.
                            if (ps.getResumes() != null && ps.getResumes().size() != 0) {
                                Observable.just(ps.getResumes()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(searchFragment.getConsumerPerson());
                            } else {
                                Observable.just(401).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchFragment.getConsumerStatus());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After BaseSubscriber's own error handling, status 400 is sent to the
                            // fragment.
                            Observable.just(400)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(searchFragment.getConsumerStatus());
                        }
                    });

        } else {

            ServiceFactory.getInstacne().createService(RetrofitService.class)
                    .hrSearch(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseSubscriber<resumeBatch>(AL.instance()) {
                        @Override
                        public void onNext(resumeBatch rs) {

                            // Same rule as the person branch, except that results go to
                            // getConsumer.
                            if (rs.getResumes() != null && rs.getResumes().size() != 0) {
                                Observable.just(rs.getResumes()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(searchFragment.getConsumer());
                            } else {
                                Observable.just(401).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchFragment.getConsumerStatus());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            // Here 400 is pushed before super.onError runs, the reverse of the
                            // person branch's order.
                            Observable.just(400)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(searchFragment.getConsumerStatus());

                            super.onError(e);
                        }
                    });
        }

    }


}
