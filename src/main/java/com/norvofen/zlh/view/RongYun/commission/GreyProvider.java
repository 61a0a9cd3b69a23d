/*
 * Displays a GreyMessage's text in a single TextView. newView stores that TextView itself as the
 * item's tag, so bindView needs no holder class, and a tap does nothing.
 */
package com.norvofen.zlh.view.RongYun.commission;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 灰色提示：居中的一行灰字，不显示头像。
 */
@ProviderTag(messageContent = GreyMessage.class, centerInHorizontal = true, showPortrait = false)
public class GreyProvider extends IContainerItemProvider.MessageProvider<GreyMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_grey, group, false);
        view.setTag(view.findViewById(R.id.content));
        return view;
    }

    /**
     * The cast depends on the tag set in newView being the content TextView; changing what newView
     * stores as the tag breaks this line.
     */
    @Override
    public void bindView(View v, int position, GreyMessage content, UIMessage message) {
        ((TextView) v.getTag()).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(GreyMessage data) {
        // A null text gives an empty preview rather than the string "null".
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, GreyMessage content, UIMessage message) {
    }
}
