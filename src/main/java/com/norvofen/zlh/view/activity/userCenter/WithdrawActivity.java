/*
 * Collects a withdrawal amount and bank details, caps the amount at the balance fetched in
 * initView, checks the fields in a fixed order and sends them as one JSON request. Validation and
 * the request read only from the Withdraw singleton, never from the views. onResume refills the
 * four text inputs from it. A successful response opens the success screen with the submitted
 * details before the singleton is cleared.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.Withdraw;
import com.norvofen.zlh.bean.responsebean.userBalanceQuerey;
import com.norvofen.zlh.bean.responsebean.withdraw;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.custom.input.InputContent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraw form. Every field writes straight into the Withdraw singleton, so typed values other
 * than the amount survive leaving and coming back until a successful submit clears them.
 */
public class WithdrawActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.can_number)
    TextView canNumber;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.total_withdraw)
    TextView totalWithdraw;
    @BindView(R.id.kaihuhang)
    InputContent kaihuhang;
    @BindView(R.id.name)
    InputContent name;
    @BindView(R.id.ID)
    InputContent ID;
    @BindView(R.id.moible)
    InputContent moible;
    @BindView(R.id.sumbit)
    TextView sumbit;

    /**
     * Boxed so that null means the balance query has not returned yet; both the amount listener
     * and the all-balance button depend on it.
     */
    private Float balance_amount;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("钱包提现");
        actionTitleSub.setText("提现记录");

        // Keeps the stored amount in step with the field and caps it at the balance. With a
        // balance of 50.0, typing "80" rewrites the field to "50.0", which fires this listener
        // again and stores 50.0 through the else branch; typing "30" stores 30.0.
        number.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field stores 0, which sumbit treats as no amount entered.
                if (s.length() == 0) {
                    Withdraw.getInstance().setAmount(0.00f);
                } else {
                    // Any exception here is swallowed and the stored amount keeps its last value.
                    // This covers text that is not a float, such as a lone ".", and typing while
                    // balance_amount is still null, when unboxing it for the comparison throws.
                    try {
                        if (Float.valueOf(s.toString()) > balance_amount) {
                            number.setText("" + String.valueOf(balance_amount));
                            Withdraw.getInstance().setAmount(balance_amount);
                        } else {
                            Withdraw.getInstance().setAmount(Float.valueOf(s.toString()));
                        }
                    } catch (Exception e) {
                    }
                }

            }
        });
        // Each of the four text inputs mirrors into one singleton field: bank, name, card number
        // or mobile.
        kaihuhang.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                Withdraw.getInstance().setBank(s);
            }
        });
        name.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                Withdraw.getInstance().setName(s);
            }
        });

        ID.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                Withdraw.getInstance().setTo_bank_card(s);
            }
        });

        moible.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                Withdraw.getInstance().setMobile(s);
            }
        });
        // The amount field starts empty, so the stored amount starts at 0 to match it.
        Withdraw.getInstance().setAmount(0.00f);
        setData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refills the inputs from the singleton each time the screen comes back to the front, for
        // example after viewing the withdraw records. The amount field is not refilled.
        kaihuhang.setContent(Withdraw.getInstance().getBank());
        name.setContent(Withdraw.getInstance().getName());
        ID.setContent(Withdraw.getInstance().getTo_bank_card());
        moible.setContent(Withdraw.getInstance().getMobile());
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.total_withdraw, R.id.sumbit})
    public void onViewClicked(View view) {
        // A click that the check reports as repeated for this view id is dropped before any branch
        // runs.
        if (NoDoubleClick.check(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                LoadingTool.launchActivity(this, WithdrawRecordActivity.class);
                break;
            case R.id.total_withdraw:
                // the balance is not known until the query has returned
                if (balance_amount == null) {
                    break;
                }
                // Setting the text fires the amount listener, which stores the same value, and the
                // explicit store below sets it in any case.
                number.setText("" + balance_amount);
                Withdraw.getInstance().setAmount(Float.valueOf(balance_amount));
                break;
            case R.id.sumbit:

                sumbit();

                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: zero amount, negative amount, then
     * bank, name, card and mobile. The first empty text field gets setStatus(false) and the fields
     * checked before it get setStatus(true). The request is sent only when every check passes.
     */
    private void sumbit() {
        // Exact comparison with zero works because both the empty-field path and initView store
        // 0.00f directly.
        if (Withdraw.getInstance().getAmount() == 0.00f) {
            showToast("请输入提现金额");
        } else if (Withdraw.getInstance().getAmount() < 0.00f) {
            showToast("提现金额错误");
        } else if (TextUtils.isEmpty(Withdraw.getInstance().getBank())) {
            kaihuhang.setStatus(false);
        } else {
            kaihuhang.setStatus(true);
            if (TextUtils.isEmpty(Withdraw.getInstance().getName())) {
                name.setStatus(false);
            } else {
                name.setStatus(true);
                if (TextUtils.isEmpty(Withdraw.getInstance().getTo_bank_card())) {
                    ID.setStatus(false);
                } else {
                    ID.setStatus(true);
                    if (TextUtils.isEmpty(Withdraw.getInstance().getMobile())) {
                        moible.setStatus(false);
                    } else {
                        moible.setStatus(true);
                        // The dialog stays up until onNext or onError dismisses it.
                        progressDialog.show();
                        // Token and withdraw type 1 are written into the singleton just before
                        // serialising, so the JSON body carries them alongside the form fields.
                        Withdraw.getInstance().setToken(PreferencesUtility.getInstance().getPostToken());
                        Withdraw.getInstance().setWithdraw_type(1);
                        Gson gson = new Gson();
                        // Gson turns the singleton's fields into the request body string.
                        String push = gson.toJson(Withdraw.getInstance());
                        ServiceFactory.getInstacne().getProxy(RetrofitService.class).withdraw(push)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .subscribe(new BaseSubscriber<withdraw>(AL.instance()) {
                                    @Override
                                    public void onNext(withdraw rb) {
                                        progressDialog.dismiss();
                                        Intent intent = new Intent();
                                        // These extras are read from the singleton before
                                        // Withdraw.clear() below empties it, while the new balance
                                        // and bill id come from the response.
                                        intent.putExtra("amount", Withdraw.getInstance().getAmount());
                                        intent.putExtra("bank", Withdraw.getInstance().getBank());
                                        intent.putExtra("account", Withdraw.getInstance().getTo_bank_card());
                                        intent.putExtra("banlance", rb.getBalance());
                                        intent.putExtra("bill_id", rb.getBill_id());
                                        LoadingTool.launchActivity(WithdrawActivity.this, WithdrawSuccessActivity.class, intent);
                                        // Clearing after success means the next visit starts with
                                        // empty bank, name, card and mobile fields.
                                        Withdraw.clear();
                                        finish();

                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        // The base subscriber's error handling runs before the
                                        // dialog is hidden, and the entered fields stay in the
                                        // singleton for another try.
                                        super.onError(e);
                                        progressDialog.dismiss();

                                    }
                                });
                    }
                }

            }
        }
    }

    /**
     * Fetches the balance once, from initView. Until it returns, balance_amount stays null and the
     * all-balance button does nothing. The error callback is empty, so a failed query leaves it
     * null.
     */
    private void setData() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).userBalanceQuerey(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<userBalanceQuerey>(AL.instance()) {
                    @Override
                    public void onNext(userBalanceQuerey rb) {
                        // The balance is stored first so the amount cap and the all-balance button
                        // can use it, and is then shown.
                        balance_amount = rb.getBalance();
                        canNumber.setText("" + rb.getBalance());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }
}
