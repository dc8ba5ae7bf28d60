package com.welsafen.android.Rainbow_novel.widget.nicedialog;

/**
 * Fills in a NiceDialog's layout once it is inflated: texts, clicks, lists. The dialog is passed
 * so that the listeners set here can dismiss it.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
