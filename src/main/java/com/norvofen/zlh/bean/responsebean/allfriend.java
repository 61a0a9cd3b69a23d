package com.norvofen.zlh.bean.responsebean;

public class allfriend {
}
