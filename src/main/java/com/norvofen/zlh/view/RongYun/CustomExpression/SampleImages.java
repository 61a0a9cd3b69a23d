/*
 * Supplies a fixed set of 21 expression images and their Chinese labels through two parallel
 * static arrays looked up by position.
 */
package com.norvofen.zlh.view.RongYun.CustomExpression;

import com.norvofen.zlh.R;

/**
 * images and title must keep the same length and order, since index i in one names the same
 * expression as index i in the other.
 */
public class SampleImages 
{
	/**
	 * 表情
	 */
    private static int[] images =
	{
            R.drawable.expression_angry,//生气
            R.drawable.expression_color,//色
            R.drawable.expression_cool,//酷
            R.drawable.expression_cry,//哭泣
            R.drawable.expression_failure,//衰
            R.drawable.expression_laughter,//憨笑
            R.drawable.expression_melon,//吃瓜
            R.drawable.expression_money,//好多钱
            R.drawable.expression_nosebleed,//流鼻血
            R.drawable.expression_scared,//吓
            R.drawable.expression_shy,//害羞
            R.drawable.expression_sick,//生病
            R.drawable.expression_sleep,//睡
            R.drawable.expression_sleepy,//瞌睡
            R.drawable.expression_slightly,//略
            R.drawable.expression_smile,//微笑
            R.drawable.expression_speechless,//无语
            R.drawable.expression_squint,//斜眼
            R.drawable.expression_sweat,//流汗
            R.drawable.expression_tired,//好烦
            R.drawable.expression_vomiting//呕吐
	};

    /**
     * 表情标题
     */
    private static String[] title =
	{
        "生气", "色", "酷", "哭泣","衰", "憨笑", "吃瓜", "好多钱", "流鼻血", "吓",
		"害羞", "生病", "睡", "瞌睡", "略", "微笑", "无语", "斜眼",
		"流汗", "好烦", "呕吐"
	};

	/**
	 * Counts images only, so callers looping up to this size rely on title having at least as many
	 * entries.
	 */
	public static int getEmojiSize()
	{
        return images.length;
	}
    
    /**
     * A position outside 0..20 throws ArrayIndexOutOfBoundsException.
     */
    public static int getEmojiDrawable(int position)
    {
    	return images[position];
    }
    
    /**
     * Uses the same range as getEmojiDrawable; position 0 gives the label paired with
     * expression_angry.
     */
    public static String getTitle(int position)
    {
    	return title[position];
    }
}
