package com.norvofen.zlh.view.binder.message;

//热门推荐
public class HotRecommend {
}
