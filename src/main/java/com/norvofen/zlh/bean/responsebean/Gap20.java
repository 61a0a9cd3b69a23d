/*
 * Holds a height and a whiteBG flag. Each one-argument constructor sets only one of them and
 * leaves the other at 0 or false; for example, new Gap20(true) has height 0.
 */
package com.norvofen.zlh.bean.responsebean;

public class Gap20 {
    int height;
    boolean whiteBG;

    public int getHeight() {
        return height;
    }

    public void setHeight( int height ) {
        this.height = height;
    }

    public Gap20() {
    }

    public Gap20( boolean whiteBG ) {
        this.whiteBG = whiteBG;
    }

    public boolean isWhiteBG() {
        return whiteBG;
    }

    public void setWhiteBG( boolean whiteBG ) {
        this.whiteBG = whiteBG;
    }

    public Gap20( int height ) {
        this.height = height;
    }
}
