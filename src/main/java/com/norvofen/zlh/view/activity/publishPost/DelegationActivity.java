/*
 * Collects the delegated post's fields on the activity's own launch intent, so one Intent object
 * accumulates every value and is forwarded whole on "next step". Trade and address come back from
 * sub-screens through onActivityResult, matched by the TRADE and ADDRESS request codes, while the
 * salary is picked in place with a DoublePicker. Moving to the next step is allowed only when all
 * four visible fields are filled.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PayResult;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * First step of the enterprise's delegated post ("委托职位发布"): position, trade, salary range and
 * address, carried as extras to RecommendGoldActivity (reward), then to the detail and payment
 * screens. Any PayResult closes the flow.
 */
public class DelegationActivity extends BaseActivity {

    /**
     * Request codes that tell the two result screens apart in onActivityResult; their only
     * requirement is that they differ.
     */
    private static final int TRADE = 1;
    private static final int ADDRESS = 4;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.position)
    EditText position;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.address)
    TextView address;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_delegation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("委托职位发布");
        RxBus.getInstance().register(PayResult.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PayResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PayResult>() {
                    @Override
                    public void accept(PayResult data) throws Exception {
                        finish();
                    }
                });
    }

    @OnClick({R.id.back, R.id.category, R.id.salary, R.id.address, R.id.next_step})
    public void onViewClicked(View view) {
        // A fresh intent carries arguments to the sub-screens, while results are stored on
        // getIntent() so they reach the next step.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.category:
                // Here "category" is an int argument for ChooseFunctionActivity; when that screen
                // returns, the same key on the launch intent is set to the chosen function string.
                intent.putExtra("category", 2);
                LoadingTool.launchResultActivity(this, ChooseFunctionActivity.class, intent, TRADE);
                break;
            case R.id.address:
                intent.putExtra("title", "工作地点");
                LoadingTool.launchResultActivity(this, AddressActivity.class, intent, ADDRESS);
                break;
            case R.id.salary:
                final ArrayList<String> values = new ArrayList<>();
                // Both columns list 1 to 100, and index 9 (value "10") is preselected on both.
                for (int i = 1; i <= 100; i++) {
                    values.add(String.valueOf(i));
                }
                DoublePicker picker = new DoublePicker(this, values, values);
                picker.setSelectedIndex(9, 9);
                picker.setTitleText("薪资范围（k）");
                picker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int first, int second) {
                        // Picker indices are 0-based, so adding 1 gives the value, and the order
                        // is normalized; for example, first=19 and second=4 give min 5, max 20 and
                        // the label "5-20K/月".
                        int min = Math.min(first, second) + 1;
                        int max = Math.max(first, second) + 1;
                        getIntent().putExtra("min_salary", min);
                        getIntent().putExtra("max_salary", max);
                        salary.setText(min + "-" + max + "K/月");
                    }
                });
                picker.show();
                break;
            case R.id.next_step:
                // The title is trimmed before the check, so a title of only spaces counts as
                // empty. Category, salary and address are checked through their TextViews, which
                // are filled only by a successful pick.
                getIntent().putExtra("position", position.getText().toString().trim());
                if (TextUtils.isEmpty(getIntent().getStringExtra("position")) || TextUtils.isEmpty(category.getText())
                        || TextUtils.isEmpty(salary.getText()) || TextUtils.isEmpty(address.getText())) {
                    showToast("请完善职位信息");
                } else {
                    LoadingTool.launchActivity(this, RecommendGoldActivity.class, getIntent());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen returns no data, so nothing changes.
        if (data == null) return;
        if (requestCode == TRADE && data.getStringExtra("function") != null) {
            category.setText(data.getStringExtra("function"));
            getIntent().putExtra("category", data.getStringExtra("function"));
        } else if (requestCode == ADDRESS && !TextUtils.isEmpty(data.getStringExtra("content"))) {
            getIntent().putExtra("province", data.getStringExtra("province"));
            getIntent().putExtra("city", data.getStringExtra("city"));
            getIntent().putExtra("county", data.getStringExtra("county"));
            // The displayed address joins province, city, county and detailed address with no
            // separator; the first three are also stored separately, and the joined text goes into
            // "address".
            String text = data.getStringExtra("province") + data.getStringExtra("city")
                    + data.getStringExtra("county") + data.getStringExtra("detailed_address");
            getIntent().putExtra("address", text);
            address.setText(text);
        }
    }
}
