/*
 * Shows a read-only evaluation preview for the person whose uid is stored in the arguments by
 * newInstance. initView reads that uid and registers one view binder for each row type of the
 * preview. setData then sends the token and uid to the evalall endpoint and shows loading, content
 * or retry through the loading-and-retry manager. A successful reply is turned into a fixed list
 * of six rows that replaces the adapter contents.
 */
package com.norvofen.zlh.view.fragment.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.evalall;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.TalentPreview.Content;
import com.norvofen.zlh.view.binder.TalentPreview.ContentViewBinder;
import com.norvofen.zlh.view.binder.TalentPreview.Quality;
import com.norvofen.zlh.view.binder.TalentPreview.QualityViewBinder;
import com.norvofen.zlh.view.binder.TalentPreview.Requipment;
import com.norvofen.zlh.view.binder.TalentPreview.RequipmentViewBinder;
import com.norvofen.zlh.view.binder.TalentPreview.Skills;
import com.norvofen.zlh.view.binder.TalentPreview.SkillsViewBinder;
import com.norvofen.zlh.view.binder.TalentPreview.Title;
import com.norvofen.zlh.view.binder.TalentPreview.TitleViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentReviewPreviewFragment extends BaseLayoutFragment {
    private RecyclerView list;
    private MultiTypeAdapter adapter;
    /**
     * Filled only in initView from the arguments; setData sends this field, so initView has to run
     * before it or the request carries a null uid.
     */
    private String uid;

    public static TalentReviewPreviewFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        TalentReviewPreviewFragment talentReviewPreviewFragment = new TalentReviewPreviewFragment();
        talentReviewPreviewFragment.setArguments(bundle);
        return talentReviewPreviewFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // getString yields null when the fragment was created without newInstance.
        uid = getArguments().getString("uid");
        View view = inflater.inflate(R.layout.fragment_talent_review_preview, container, false);
        list = (RecyclerView) view.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        adapter.register(Title.class, new TitleViewBinder());
        adapter.register(Skills.class, new SkillsViewBinder());
        adapter.register(Quality.class, new QualityViewBinder());
        adapter.register(Content.class, new ContentViewBinder());
        // Every row type built in onNext has a binder here; an item of an unregistered class would
        // have nothing to draw it.
        adapter.register(Requipment.class, new RequipmentViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Passes false as the last flag, matching ServiceNewFragment rather than the
        // position-order list.
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));
        return view;
    }

    @Override
    protected void setData() {
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .evalall(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<evalall>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<evalall>(AL.instance()) {

                    @Override
                    public void onNext(evalall data) {
                        // Content is shown before the items are set, so the list appears populated
                        // within the same main-thread callback.
                        mLoadingAndRetryManager.showContent();
                        Items items = new Items();
                        // The rows always come in this order: header with avatar, name and the
                        // onlycode value; skills; professionalism; two labelled text sections;
                        // then the motivation and demand row. That makes six items, whatever the
                        // reply contains.
                        items.add(new Title(data.getAvatar(), data.getName(), data.getOnlycode()));
                        items.add(new Skills(data.getProfessional_skills_data()));
                        items.add(new Quality(data.getProfessionalism_data()));
                        // The same Content type serves both text sections; only the label string
                        // passed first differs.
                        items.add(new Content("职业成就", data.getCareer_achievement()));
                        items.add(new Content("个人特质", data.getPersonal_traits()));
                        items.add(new Requipment(data.getMotivation_demand()));
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the retry state replaces the loading view, and no rows are
                        // added.
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }
}
