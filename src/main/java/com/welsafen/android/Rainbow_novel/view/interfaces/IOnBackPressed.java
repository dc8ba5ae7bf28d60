package com.welsafen.android.Rainbow_novel.view.interfaces;

/**
 * A fragment that handles the back key itself; its activity asks it first.
 */
public interface IOnBackPressed {

    /**
     * @return true when the press was handled here, false to let the activity handle it
     */
    boolean onBackPressed();
}
