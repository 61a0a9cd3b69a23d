/*
 * Renders a sticker message as a single image chosen from SampleImages by the index held in
 * photo_url. isEmoji guards every lookup, so bindView and getContentSummary only pass SampleImages
 * an index from 0 to getEmojiSize minus one.
 */
package com.norvofen.zlh.view.RongYun.CustomExpression;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvofen.zlh.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 表情消息：photo_url 是 SampleImages 中的表情序号，超出范围的序号不显示图片。
 */
@ProviderTag(messageContent = CustomizeFaceMessage.class, centerInHorizontal = false, showPortrait = true)
public class CustomizeFaceItemProvider extends IContainerItemProvider.MessageProvider<CustomizeFaceMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_customize_face, group, false);
        view.setTag(view.findViewById(R.id.face));
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeFaceMessage content, UIMessage message) {
        ImageView face = (ImageView) v.getTag();
        // An out-of-range index clears the drawable instead of leaving it, because a recycled row
        // would otherwise keep showing another message's sticker.
        if (isEmoji(content.getPhoto_url())) {
            face.setImageResource(SampleImages.getEmojiDrawable(content.getPhoto_url()));
        } else {
            face.setImageDrawable(null);
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeFaceMessage data) {
        // Example: with index 2 in range, the summary is the title of sticker 2 in square
        // brackets. With -1, or one past the end, it falls back to the generic sticker tag.
        return new SpannableString(isEmoji(data.getPhoto_url()) ? "[" + SampleImages.getTitle(data.getPhoto_url()) + "]" : "[表情]");
    }

    @Override
    public void onItemClick(View view, int position, CustomizeFaceMessage content, UIMessage message) {
    }

    /**
     * Compares against the current SampleImages size on every call and rejects negative indices.
     */
    private boolean isEmoji(int position) {
        return position >= 0 && position < SampleImages.getEmojiSize();
    }
}
