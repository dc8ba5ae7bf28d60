/*
 * Shows one full-screen image whose URL comes from the "imageUrl" preference when the view is
 * built, and closes the host activity when the image is tapped. It loads no other data and leaves
 * every presenter callback empty.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.presenter.ImagePresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.iview.IImageView;

public class ImageFragment extends MySupportFragment implements IImageView {

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @Override
    protected MvpPresenter createPresenter() {
        return createImagePresenter();
    }

    @Override
    protected void initView(View view) {
        SPUtils spUtils = SPUtils.getInstance(getContext());
        // The URL is read only when the view is created, so it must already be stored in the
        // preference before this fragment is created.
        String imgUrl = spUtils.getString("imageUrl");
        ImageLoadHelper.loadImage(imgUrl, iv_image);

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image;
    }

    /**
     * Left empty because all the work happens in initView.
     */
    @Override
    protected void initData() {

    }

    protected ImagePresenter createImagePresenter() {
        return new ImagePresenter();
    }

    @Override
    public void getDataErr(String msg, Object tag) {

    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}
