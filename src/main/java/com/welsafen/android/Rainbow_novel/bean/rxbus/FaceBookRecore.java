/*
 * An event object with no fields, so only its type carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//facebook 记录
public class FaceBookRecore {

    /**
     * Takes no arguments, since there is no state to set.
     */
    public FaceBookRecore() {
    }
}
