/*
 * Displays a claimed gift pack's image, fetched by URL over a placeholder chosen by pack type, and
 * finishes the host activity when the image is tapped. Both values come from the arguments, which
 * must be set before the view is built.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.PackRecordType;
import com.welsafen.android.Rainbow_novel.presenter.FGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;

/**
 * Pop-up (in CustomDialogActivity) showing the gift pack just claimed: the "imageUrl" image, with
 * the "packRecordType" pack's default picture until it loads. A tap on it closes the pop-up.
 */
public class DialogPrizeGotItFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    @Override
    protected FGeneralPresenter createPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_new_user_gift_got_it;
    }

    @Override
    protected void initView(View view) {
        ImageView iv_image = view.findViewById(R.id.iv_image);
        // Arguments are not null-checked here, so the fragment must be opened with them; a missing
        // "imageUrl" reads as null.
        String imageUrl = getArguments().getString("imageUrl");
        // A missing key reads as 0 through Bundle.getInt, so PackRecordType.create then receives
        // 0.
        int packRecordType = getArguments().getInt("packRecordType");
        ImageLoadHelper.loadImage(imageUrl, iv_image, PackRecordType.create(packRecordType).getPopbg());
        // Only the image gets a listener, so tapping it is the one way this code closes the
        // pop-up.
        iv_image.setOnClickListener(v -> getActivity().finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}
