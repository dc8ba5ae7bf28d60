/*
 * Callback that a content view has finished setting its data, with its position and progress.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

public  interface SetDataListener {

        void setDataFinish(BaseBookContentView baseBookContentView, int dataType, int contentType, int length, int currentPosition, int progress);

}
