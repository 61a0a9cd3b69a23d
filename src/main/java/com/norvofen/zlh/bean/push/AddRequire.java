/*
 * Lazily created shared holder for one content string, null until setContent is called. There is
 * no reset, so the value persists across uses.
 */
package com.norvofen.zlh.bean.push;

public class AddRequire {
    private static AddRequire addRequire;
    public static AddRequire getIntance(){
        if(addRequire==null){
            addRequire=new AddRequire();
        }
        return addRequire;
    }
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
