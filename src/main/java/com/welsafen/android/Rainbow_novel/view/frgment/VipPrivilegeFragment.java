/*
 * Shows VIP privileges in two ViewPagers, a title strip and a content pager, both built from one
 * list passed in the arguments. initView styles the title pager and forwards touches from the
 * content pager to it. initData creates both adapters from the same list, selects the requested
 * index in each, and then registers BaseLinkPageChangeListener on the title pager with both
 * pagers. The button wired by the binding class finishes the host activity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.presenter.VipPrivilegePresenter;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.VipPrivilegeContentAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VipPrivilegeTitleAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IVipPrivilegeView;
import com.welsafen.android.Rainbow_novel.widget.BaseLinkPageChangeListener;
import com.welsafen.android.Rainbow_novel.widget.viewpager.Scalltransformer;

import java.util.List;

public class VipPrivilegeFragment extends MySupportFragment implements IVipPrivilegeView {

    @BindView(R.id.vp_privilege_title)
    ViewPager vp_privilege_title;
    @BindView(R.id.vp_privilege_content)
    ViewPager vp_privilege_content;
    private List<PrivilegeBean.DataDTO> list;

    @Override
    protected MvpPresenter createPresenter() {
        return createVipPrivilegePresenter();
    }

    @Override
    protected void initView(View v) {
        new TitleBuilder(v)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("VIP Privileges")
                .setTitleLineVisible(true)
                .build();
        // Sets a 40 dp gap between title pages and keeps up to 4 pages built on each side of the
        // current one while Scalltransformer is applied.
        vp_privilege_title.setPageMargin(UIUtil.dp2px(getActivity(),40));
        vp_privilege_title.setOffscreenPageLimit(4);
        vp_privilege_title.setPageTransformer(false, new Scalltransformer());
        // Every touch on the content pager is also fed to the title pager. Returning false lets
        // the content pager still handle the same event itself.
        vp_privilege_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vp_privilege_title.onTouchEvent(event);
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Unchecked cast of the privilege extra; a missing key gives null and skips all setup.
            // The click index defaults to 0, and ViewPager clamps it to the page range.
            list = (List<PrivilegeBean.DataDTO>) getArguments().getSerializable("privilege");
            int index = getArguments().getInt("click");
            if (list != null) {
                VipPrivilegeTitleAdapter titleAdapter = new VipPrivilegeTitleAdapter(getActivity(),list);
                vp_privilege_title.setAdapter(titleAdapter);
                VipPrivilegeContentAdapter contentAdapter = new VipPrivilegeContentAdapter(getActivity(),list);
                vp_privilege_content.setAdapter(contentAdapter);
                vp_privilege_title.setCurrentItem(index, true);
                // The content selection is posted to run later on the UI thread, rather than set
                // at once like the title.
                vp_privilege_content.post(new Runnable() {
                    @Override
                    public void run() {
                        vp_privilege_content.setCurrentItem(index, true);
                    }
                });
                // Registered only after both initial selections have been requested.
                vp_privilege_title.addOnPageChangeListener(new BaseLinkPageChangeListener(vp_privilege_title, vp_privilege_content));

            }
        }
    }

    @OnClick(R.id.btn_privilege)
    public void onClick(View v) {
        // Only btn_privilege is bound to this method.
        switch (v.getId()) {
            case R.id.btn_privilege:
                getActivity().finish();
                break;
        }
    }


    protected VipPrivilegePresenter createVipPrivilegePresenter() {
        return new VipPrivilegePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_privilege;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String msg, Object baseBean) {

    }
}
