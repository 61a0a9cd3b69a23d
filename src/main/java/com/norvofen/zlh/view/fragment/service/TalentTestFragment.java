/*
 * Shows one page of a paged talent test: the question text, an image picked by the page index, and
 * a tappable list of answers. initView reads the index and question back from the arguments that
 * newInstance stores. It then builds the list with a click listener that rebuilds every item with
 * its selected flag. The first page allows several answers and the others exactly one. The next
 * and before buttons save the chosen positions into the TalentTest singleton at this index and
 * post a neighbouring index on RxBus.
 */
package com.norvofen.zlh.view.fragment.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.TalentTest;
import com.norvofen.zlh.bean.json;
import com.norvofen.zlh.bean.push.ContactsTestMark;
import com.norvofen.zlh.bean.responsebean.personQuestions;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.activity.server.TalentReviewActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.UserCenter.ContactsTestOption;
import com.norvofen.zlh.view.binder.UserCenter.ContactsTestOptionViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TalentTestFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.before)
    TextView mBefore;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.ll)
    LinearLayout mLl;
    Unbinder unbinder;
    /**
     * Page position from the arguments; 0 turns on multi-select and hides the before button, and
     * TalentReviewActivity.pagesNum - 1 makes next read complete.
     */
    private int index;
    private MultiTypeAdapter adapter;
    /**
     * Last tapped answer position; it stays -1 until the first tap, and next posts nothing while
     * it is negative.
     */
    private int currentOption = -1;
    /**
     * Picked positions of the first page, held as decimal strings; once a tap is accepted it keeps
     * between one and three entries.
     */
    private List<String> options = new ArrayList<>();
    private personQuestions.QuestionsBeanX.QuestionsBean questionsBean;

    /**
     * Puts index and bean into the arguments so initView can read them back; the bean is stored as
     * Serializable.
     */
    public static TalentTestFragment newInstance(int index, personQuestions.QuestionsBeanX.QuestionsBean bean) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("data", bean);
        TalentTestFragment fragment = new TalentTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        index = getArguments().getInt("index");
        questionsBean = (personQuestions.QuestionsBeanX.QuestionsBean) getArguments().getSerializable("data");
        View view = inflater.inflate(R.layout.fragment_talent_test, container, false);
        unbinder = ButterKnife.bind(this, view);
        // index must lie within json.TalentTestDrawable, or this throws
        // ArrayIndexOutOfBoundsException.
        mIv.setBackgroundResource(json.TalentTestDrawable[index]);
        mTitle.setText(questionsBean.getQuestion());
        if (index == 0) {
            mBefore.setVisibility(View.GONE);
            // The new params copy mLl's current ones, then set a left margin of dimen x178 and a
            // bottom margin of y32, truncated to whole pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mLl.getLayoutParams());
            params.setMargins((int) getResources().getDimension(R.dimen.x178), 0, 0, (int) getResources().getDimension(R.dimen.y32));
            mLl.setLayoutParams(params);
        }
        if (index == TalentReviewActivity.pagesNum - 1) {
            mNext.setText(R.string.complete);
        }
        LinearLayoutManager mlinear = new LinearLayoutManager(getContext());
        mlinear.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item view's tag must be an Integer answer position; any other tag makes this
                // cast throw.
                int i = (int) v.getTag();
                currentOption = i;
                ContactsTestMark.getInstance().setMarks(index, i);
                //更新enter选项
                mNext.setBackgroundResource(R.drawable.button_blue_option);

                Items items = new Items();
                if (index == 0) {
                    // Multi-select: tapping a picked answer removes it unless it is the only one,
                    // and a fourth pick is refused with a toast. Example: with options [0, 2, 4],
                    // tapping 1 finds size 3 > 2 and returns after the toast, while tapping 2
                    // leaves [0, 4].
                    if (options.contains(String.valueOf(i))) {
                        if (options.size() > 1) {
                            options.remove(String.valueOf(currentOption));
                        }
                    } else {
                        if (options.size() > 2) {
                            showToast("太多了，臣妾做不到");
                            return;
                        }
                        options.add(String.valueOf(currentOption));
                    }
                    for (int j = 0; j < questionsBean.getAnswer().size(); j++) {
                        if (options.contains(String.valueOf(j))) {
                            items.add(new ContactsTestOption(index, j, questionsBean.getAnswer().get(j), true));
                        } else {
                            items.add(new ContactsTestOption(index, j, questionsBean.getAnswer().get(j), false));
                        }
                    }
                } else {
                    // Single choice: only the tapped position is marked selected.
                    for (int j = 0; j < questionsBean.getAnswer().size(); j++) {
                        if (j == i) {
                            items.add(new ContactsTestOption(index, j, questionsBean.getAnswer().get(j), true));
                        } else {
                            items.add(new ContactsTestOption(index, j, questionsBean.getAnswer().get(j), false));
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        };
        ContactsTestOptionViewBinder optionViewBinder = new ContactsTestOptionViewBinder(onClickListener);
        adapter.register(ContactsTestOption.class, optionViewBinder);
        mList.setAdapter(adapter);
        mList.setHasFixedSize(true);
        mList.setLayoutManager(mlinear);
        mList.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y28), false));

        // The first list shows every answer unselected, each item carrying this page's index and
        // its answer position.
        Items items = new Items();
        for (int i = 0; i < questionsBean.getAnswer().size(); i++) {
            items.add(new ContactsTestOption(index, i, questionsBean.getAnswer().get(i), false));
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.next, R.id.before})
    public void onViewClicked(View view) {
        // Clicks for which NoDoubleClick.check returns true are dropped before anything is saved.
        if (NoDoubleClick.check(view.getId())) return;
        ArrayList<Integer> integers = new ArrayList<>();
        // The first page saves its picks in options order, so options [2, 0] gives [2, 0]; other
        // pages save currentOption alone, which is -1 if nothing was tapped.
        if (index == 0) {
            for (String s : options) {
                integers.add(Integer.valueOf(s));
            }
        } else {
            integers.add(currentOption);
        }
        // This runs for both buttons and overwrites this page's slot, so moving back and forth
        // replaces the earlier answer.
        TalentTest.getIntance().getAnswer().set(index, new TalentTest.AnswerBean(index, integers));

        switch (view.getId()) {
            case R.id.next:
                // Next moves on only after an answer was tapped, while before always posts.
                if (currentOption >= 0) {
                    RxBus.getInstance().post(index + 1);
                }
                break;
            case R.id.before:
                RxBus.getInstance().post(index - 1);
                break;
        }
    }
}
