/*
 * Shows the user's company details from the same auth-info request: logo, the auth name in the
 * legal representative slot, and the business license image. The license URL is also kept in
 * selectedPhotos so the "look" button can open it in PhotoPreview. The request is made once, from
 * initView, and the preview does nothing until a response has arrived.
 */
package com.norvofen.zlh.view.activity.userCenter.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.userAuthinfos;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的企业信息
 */
public class EnterpriseInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.legal_repr)
    TextView legalRepr;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.look)
    TextView look;
    /**
     * Source list for the license preview. It is empty until the auth info arrives and gains one
     * URL for each successful response.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_info2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The request is started before the title is set, and the title does not depend on its
        // result.
        processNet();
        title.setText("公司信息");
    }

    private void processNet() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class).userAuthinfos(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<userAuthinfos>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<userAuthinfos>(AL.instance()) {
                    @Override
                    public void onNext(userAuthinfos data) {
                        // SimpleDraweeView loads both images from the URLs in the response.
                        header.setImageURI(data.getLogo());
                        // The auth name from the response fills the legal representative field.
                        legalRepr.setText(data.getAuth_name());
                        image.setImageURI(data.getLicense());
                        // Keeps the license URL so the preview can show the same image
                        // full-screen.
                        selectedPhotos.add(data.getLicense());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @OnClick({R.id.back, R.id.look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.look:
                // Before the response arrives the list is empty, so tapping "look" does nothing.
                if (selectedPhotos.size() > 0) {
                    // The preview opens at the first photo with the delete button hidden, so the
                    // license can only be viewed.
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(EnterpriseInfoActivity.this);
                }
                break;
        }
    }
}
