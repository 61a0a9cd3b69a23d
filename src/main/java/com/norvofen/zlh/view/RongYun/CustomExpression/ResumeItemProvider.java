/*
 * Shows a resume file card whose fields are parsed again from the message content JSON on every
 * call that needs them. parse never throws and never returns null: null content and malformed JSON
 * both give an empty object, so every optString read yields its fallback. A tap broadcasts
 * FRIEND_STATUS with the file url and name through AL.instance().
 */
package com.norvofen.zlh.view.RongYun.CustomExpression;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.AL;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历文件卡片。content 是 fileInfo 的 JSON（name、size、url）；点击由 ConversationActivity
 * 用网页打开文件的预览地址（FRIEND_STATUS type 10）。
 */
@ProviderTag(messageContent = ResumeMessage.class, centerInHorizontal = false, showPortrait = true)
public class ResumeItemProvider extends IContainerItemProvider.MessageProvider<ResumeMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_resume, group, false);
        ViewHolder holder = new ViewHolder();
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.size = (TextView) view.findViewById(R.id.size);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, ResumeMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        JSONObject file = parse(content);
        // Example: content with name cv.pdf and size 120KB shows those two values. Malformed
        // content shows the default resume label and an empty size.
        holder.name.setText(file.optString("name", "简历"));
        holder.size.setText(file.optString("size"));
    }

    @Override
    public Spannable getContentSummary(ResumeMessage data) {
        // With no name the summary is just the tag, because optString without a fallback returns
        // an empty string.
        return new SpannableString("[简历]" + parse(data).optString("name"));
    }

    @Override
    public void onItemClick(View view, int position, ResumeMessage content, UIMessage message) {
        JSONObject file = parse(content);
        Intent intent = new Intent("FRIEND_STATUS");
        intent.putExtra("uid", message.getTargetId());
        intent.putExtra("type", 10);
        // A missing url is sent as an empty string, not left out, so the receiver must handle an
        // empty url.
        intent.putExtra("url", file.optString("url"));
        intent.putExtra("title", file.optString("name", "简历"));
        AL.instance().sendBroadcast(intent);
    }

    private JSONObject parse(ResumeMessage data) {
        if (data.getContent() != null) {
            try {
                return new JSONObject(data.getContent());
            } catch (JSONException e) {
                // A parse failure is only logged; the caller still gets a usable empty object.
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    private static class ViewHolder {
        TextView name;
        TextView size;
    }
}
