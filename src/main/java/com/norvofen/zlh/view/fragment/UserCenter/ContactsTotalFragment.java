/*
 * Hosts the whole test as a pager that cannot be swiped, with one ContactsTestFragment per
 * question, and is driven by Integer events on RxBus. An event from 0 to count − 1 animates the
 * pager to that question, and an event equal to the question count submits the collected marks.
 * Submission sends the stored token and the answers held by ContactsTestMark. It then opens the
 * result screen with the three assessment values and finishes the current activity.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.json;
import com.norvofen.zlh.bean.push.ContactsTestMark;
import com.norvofen.zlh.bean.responsebean.loginGetAnswers;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.contact.ContactsTestFinshActivity;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.custom.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsTotalFragment extends BaseLayoutFragment {
    /**
     * Holds the bus subscription; bindToLifecycle ends it with the fragment's lifecycle.
     */
    Disposable subscribe;
    private NoScrollViewPager viewpager;
    private int route;

    public ContactsTotalFragment() {
    }

    public static ContactsTotalFragment newInstance(boolean isFirst, int route) {
        Bundle args = new Bundle();
        args.putBoolean("isFirst", isFirst);
        args.putInt("route", route);
        ContactsTotalFragment fragment = new ContactsTotalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        route = getArguments().getInt("route", 0);
        View view = inflater.inflate(R.layout.fragment_contacts_total, container, false);
        viewpager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        MainPagesAdapter adapter = new MainPagesAdapter(getChildFragmentManager());
        // One page per question, in the order of json.ContactsTest, so a page position equals the
        // question index posted on the bus.
        for (int i = 0; i < json.ContactsTest.length; i++) {
            adapter.addFragment(ContactsTestFragment.newInstance(i), "");
        }
        // Keeps up to ten pages on each side of the current one alive, so question pages keep
        // their chosen option while the user moves back and forth.
        viewpager.setOffscreenPageLimit(10);
        viewpager.setAdapter(adapter);
        // Swiping is off; pages change only through the bus events below.
        viewpager.setScroll(false);
        // Receives every Integer posted on RxBus, from any poster, not only the question pages.
        subscribe = RxBus.getInstance().register(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Example with 5 questions: 0 to 4 move the pager, 5 submits, and -1 or 6
                        // are ignored.
                        if (integer >= 0 && integer < json.ContactsTest.length) {
                            viewpager.setCurrentItem(integer, true);
                        } else if (integer == json.ContactsTest.length) {
                            // Past the last question: submit the answers
                           submit();
                        }
                    }
                });
        return view;
    }

    private void submit() {
        // The dialog stays up until the request succeeds or fails; both callbacks dismiss it.
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("token", PreferencesUtility.getInstance().getPostToken());
            // The answers come from the same ContactsTestMark singleton that the question pages
            // write into.
            object.put("answers", ContactsTestMark.getInstance().toArray());
        } catch (JSONException e) {
            // On a JSON error the request still goes out with whatever fields were already put.
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .secondAssess(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<loginGetAnswers>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<loginGetAnswers>(AL.instance()) {
                    @Override
                    public void onNext(loginGetAnswers loginGetAnswers) {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("assets_evaluation", loginGetAnswers.getAssets_evaluation());
                        intent.putExtra("add_assets_evaluation", loginGetAnswers.getAdd_assets_evaluation());
                        intent.putExtra("assets_amount", loginGetAnswers.getAssets_amount());
                        LoadingTool.launchActivity(getActivity(), ContactsTestFinshActivity.class, intent);
                        // Finishing the hosting activity leaves the result screen on top, so
                        // pressing back does not return to the test.
                        ContactsTotalFragment.this.getActivity().finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable responeThrowable) {
                        // The base subscriber handles the error first; this override only closes
                        // the dialog.
                        super.onError(responeThrowable);
                        progressDialog.dismiss();
                    }
                });


    }

    @Override
    protected void setData() {
        mLoadingAndRetryManager.showContent();
    }


}
