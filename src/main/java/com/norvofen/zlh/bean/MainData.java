/*
 * An immutable value holder of five strings and a flag, all set once in the constructor with no
 * setters, so a changed item needs a new instance. messageNumber is kept as a String, not a
 * number, and showMessageNumber is set independently of it; nothing here ties the two together.
 */
package com.norvofen.zlh.bean;

public class MainData {
    private String uri;
    private String name;
    private String message;
    private String time;
    private String messageNumber;
    private boolean showMessageNumber;

    public MainData(String uri, String name, String message, String time, String messageNumber, boolean showMessageNumber) {
        this.uri = uri;
        this.name = name;
        this.message = message;
        this.time = time;
        this.messageNumber = messageNumber;
        this.showMessageNumber = showMessageNumber;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    public boolean isShowMessageNumber() {
        return showMessageNumber;
    }
}
