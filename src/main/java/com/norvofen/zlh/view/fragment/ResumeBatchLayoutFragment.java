/*
 * Shows one resume card, taken from the ResumesBean passed as a Parcelable argument. The avatar,
 * name, education, work years and expected title, place and salary go into fixed views. Tapping
 * the card sends a "FoundTanlet" broadcast with the card's tab index so a receiver can tell which
 * card was chosen.
 */
package com.norvofen.zlh.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.resumeBatch;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.view.base.BaseFragment;

public class ResumeBatchLayoutFragment extends BaseFragment {

    private SimpleDraweeView avatar;
    private TextView name;
    private TextView education;
    private TextView work_years;
    private TextView hunting_post;
    private TextView work_address;
    private TextView expect_salary;
    private TextView address;
    resumeBatch.ResumesBean resume;
    public static final String DATA = "data";
    private int index;

    /**
     * Stores the tab index under "index" and the resume under DATA.
     */
    public static ResumeBatchLayoutFragment newInstance(int tabIndex, resumeBatch.ResumesBean resume) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putParcelable(DATA, resume);
        ResumeBatchLayoutFragment fragment = new ResumeBatchLayoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        index = getArguments().getInt("index");
        // With no container no view is built and null is returned.
        if (container == null) {
            return null;
        }
        View contentView = inflater.inflate(R.layout.fragment_resume_batch, container, false);
        avatar = (SimpleDraweeView) contentView.findViewById(R.id.avatar);
        name = (TextView) contentView.findViewById(R.id.name);
        education = (TextView) contentView.findViewById(R.id.education);
        work_years = (TextView) contentView.findViewById(R.id.work_years);
        hunting_post = (TextView) contentView.findViewById(R.id.hunting_post);
        work_address = (TextView) contentView.findViewById(R.id.work_address);
        expect_salary = (TextView) contentView.findViewById(R.id.expect_salary);
        Parcelable data = getArguments().getParcelable(DATA);
        // bindData runs only when a resume was passed; otherwise the views keep their layout
        // defaults.
        if (data != null) {
            bindData((resumeBatch.ResumesBean) data);
        }


        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The broadcast carries the card's index as tabIndex.
                intent.setAction("FoundTanlet");
                Log.e("TAG", "index: " + index);
                intent.putExtra("tabIndex", index);
                v.getContext().sendBroadcast(intent);


            }
        });
        return contentView;
    }


    /**
     * Education and work years are converted by MyHelpers. Title, place and salary each get a
     * fixed prefix and fall back to a fixed placeholder word when null or empty, e.g. an empty
     * expected title shows the prefix followed by the placeholder.
     */
    public void bindData(resumeBatch.ResumesBean resume) {
        avatar.setImageURI(resume.getAvatar());
        name.setText(resume.getName());
        education.setText(MyHelpers.getEducation(resume.getEducation()));
        work_years.setText(MyHelpers.getWorkyears(resume.getWork_years()));
        hunting_post.setText("职位：" + (TextUtils.isEmpty(resume.getExpect_title()) ? "保密" : resume.getExpect_title()));
        work_address.setText("地点：" + (TextUtils.isEmpty(resume.getWork_address()) ? "保密" : resume.getWork_address()));
        expect_salary.setText("年薪：" + (TextUtils.isEmpty(resume.getExpect_year_salary()) ? "保密" : resume.getExpect_year_salary()));
    }


}
