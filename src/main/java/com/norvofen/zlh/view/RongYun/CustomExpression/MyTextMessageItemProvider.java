/*
 * Registers, through ProviderTag, a renderer for standard TextMessage items that shows the
 * portrait and is not centred, and whose bindView does nothing.
 */
package com.norvofen.zlh.view.RongYun.CustomExpression;

import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, centerInHorizontal = false, showPortrait = true)
public class MyTextMessageItemProvider extends TextMessageItemProvider
{
    /**
     * The body is empty and the superclass bindView is not called.
     */
    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message)
    {
    }
}
