/*
 * Shows one question of a multiple-choice test inside a pager, with its text, a one-based
 * "n/total" counter and its options as a selectable list. Question and option texts come from the
 * static arrays json.ContactsTest and json.ContactsTestOption, indexed by the page index passed to
 * newInstance. Picking an option stores it in the shared ContactsTestMark singleton and posts the
 * next page index as an Integer on RxBus, where the pager host turns it into a page change or a
 * submit.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.json;
import com.norvofen.zlh.bean.push.ContactsTestMark;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.UserCenter.ContactsTestOption;
import com.norvofen.zlh.view.binder.UserCenter.ContactsTestOptionViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ContactsTestFragment extends BaseFragment {
    @BindView(R.id.before)
    TextView before;
    @BindView(R.id.next)
    TextView next;
    Unbinder unbinder;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    private MultiTypeAdapter adapter;
    /**
     * Zero-based question number, read from the arguments in initView; it selects the row of both
     * json arrays.
     */
    private int index;
    /**
     * Option chosen on this page, or -1 until one is picked; the next button does nothing while it
     * is negative.
     */
    private int currentOption = -1;

    public ContactsTestFragment() {
    }

    /**
     * Packs the question index into the arguments, which Android keeps across fragment
     * re-creation; initView reads it back under the same "index" key.
     */
    public static ContactsTestFragment newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt("index", i);
        ContactsTestFragment fragment = new ContactsTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        index = getArguments().getInt("index");
        View view = inflater.inflate(R.layout.fragment_contacts_test, container, false);
        unbinder = ButterKnife.bind(this, view);
        title.setText(json.ContactsTest[index]);
        // One-based counter, e.g. index 2 of 5 questions gives "3/5".
        number.setText(index + 1 + "/" + json.ContactsTest.length);
        // The first question has no previous page, so its back button is removed.
        if (index == 0) {
            before.setVisibility(View.GONE);
        }
        // Only the last question turns on the next button, because picking an option there does
        // not advance by itself.
        if (index == json.ContactsTest.length - 1) {
            next.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter();
        // Selecting an option records the mark, redraws the options and moves to the next question
        View.OnClickListener onItemMyClickListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast requires the clicked view's tag to be its Integer option
                        // position.
                        int position = (Integer) view.getTag();
                        currentOption = position;
                        ContactsTestMark.getInstance().setMarks(index, position);
                        // Rebuilds the whole option list with only the clicked position flagged
                        // true, so any earlier choice on this page is cleared.
                        Items items = new Items();
                        for (int i = 0; i < json.ContactsTestOption[index].length; i++) {
                            if (i == position) {
                                items.add(new ContactsTestOption(index, i, json.ContactsTestOption[index][i], true));
                            } else {
                                items.add(new ContactsTestOption(index, i, json.ContactsTestOption[index][i], false));
                            }
                        }
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // On the last question nothing is posted, since index + 1 would equal the
                        // question count, which the host treats as submit; the user must press
                        // next instead.
                        if (index < json.ContactsTest.length - 1) {
                            RxBus.getInstance().post(index + 1);
                        }
                    }
                };
        ContactsTestOptionViewBinder contactsTestOptionViewBinder = new ContactsTestOptionViewBinder(onItemMyClickListener);
        adapter.register(ContactsTestOption.class, contactsTestOptionViewBinder);
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(linearLayoutManager);
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y28), false));
        // The first list shows every option unselected, even if ContactsTestMark already holds a
        // mark for this index.
        Items items = new Items();
        for (int i = 0; i < json.ContactsTestOption[index].length; i++) {
            items.add(new ContactsTestOption(index, i, json.ContactsTestOption[index][i], false));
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
        switch (view.getId()) {
            case R.id.next:
                // Advances only once an option was chosen here; on the last page index + 1 equals
                // the question count and makes the host submit.
                if (currentOption >= 0) {
                    RxBus.getInstance().post(index + 1);
                }
                break;
            case R.id.before:
                // No range check here: before is hidden on the first page, and the host ignores
                // indexes below zero.
                RxBus.getInstance().post(index - 1);
                break;
        }
    }
}
