package com.norvofen.zlh.view.binder.person;

//处理中
public class MyInviteViewIng {
}
