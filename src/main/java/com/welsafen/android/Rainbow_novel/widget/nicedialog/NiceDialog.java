package com.welsafen.android.Rainbow_novel.widget.nicedialog;

/**
 * A dialog built in one chain: NiceDialog.init().setLayoutId(layout).setConvertListener(listener)
 * then the window settings of BaseNiceDialog and show(FragmentManager).
 * <p>
 * The listener is held in memory only. A dialog the system restores after the process was killed
 * shows its layout again without the listener's bindings.
 */
public class NiceDialog extends BaseNiceDialog {

    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
