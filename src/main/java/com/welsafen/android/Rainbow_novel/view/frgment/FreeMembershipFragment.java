/*
 * Shows a free VIP trial offer. There are three lists (free VIP books in a three-column grid
 * capped at six cells, early-access books in a vertical list, privileges in a horizontal strip)
 * and a claim button. initView builds the adapters and their click handlers. initData subscribes
 * to PaySuccessRx and calls loadData, which fires four presenter requests whose results come back
 * through the IFreeMembershipView callbacks. getFreeMembership stores the goods and tags
 * tv_receive with 1 or 0. onCLick claims only on tag 1 with goods present, and showPayPrepare
 * marks the result as a subscription and posts ToPayRx. A PaySuccessRx with order type 2 reloads
 * all four sections.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeMembershipBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.OriginalType;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.PaySuccessRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReceiveRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ToPayRx;
import com.welsafen.android.Rainbow_novel.presenter.FreeMembershipPresenter;
import com.welsafen.android.Rainbow_novel.reader.utils.ToastUtils;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.PrivilegeAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VipAdvanceBookAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IFreeMembershipView;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FreeMembershipFragment extends MySupportFragment implements IFreeMembershipView {
    @BindView(R.id.rv_privilege)
    RecyclerView rv_privilege;
    @BindView(R.id.rv_vip_free)
    RecyclerView rv_vip_free;

    @BindView(R.id.rv_read_advance)
    RecyclerView rvReadAdvance;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private VipBookAdapter vipBookAdapter;
    private VipAdvanceBookAdapter mVipAdvanceBookAdapter;
    private PrivilegeAdapter privilegeAdapter;
    /**
     * Goods from the last getFreeMembership response that carried them; until one arrives it is
     * null and the claim button does nothing.
     */
    private FreeMembershipBean.DataDTO.VipMembershipGoodsDTO freemembership;
    @Override
    protected int getLayout() {
        return R.layout.fragment_free_vip;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createFreeMembershipPresenter();
    }

    @Override
    protected void initView(View view) {
        new TitleBuilder(view)
                .setTitleText("Free VIP Trial")
                .setLeftImage(R.mipmap.ic_back_black)
                .build();

        vipBookAdapter = new VipBookAdapter(null);
        rv_vip_free.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_vip_free.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 10), true));
        rv_vip_free.setAdapter(vipBookAdapter);
        // position is the clicked index and goes out as "bookId". The detail page gets the first
        // six loaded books at most, matching the cells the adapter reports.
        vipBookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A position with no item yields null, and the click is ignored.
            BookItemBean bookItemBean = (BookItemBean) vipBookAdapter.getItem(position);
            if (bookItemBean == null) {
                return;
            }
            ArrayList<BookItemBean> books = new ArrayList<>();
            // Ten loaded books give a list of six, and four loaded books give all four.
            for (int i = 0; i < Math.min(6, vipBookAdapter.getData().size()); i++) {
                books.add((BookItemBean) vipBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", books);
            startActivity(intent);
        });


        //提前阅读
        int padding = UIUtil.dp2px(getContext(), 10);
        mVipAdvanceBookAdapter = new VipAdvanceBookAdapter(null);
        rvReadAdvance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvReadAdvance.addItemDecoration(new LinearItemDecoration(0, padding));
        rvReadAdvance.setAdapter(mVipAdvanceBookAdapter);
        mVipAdvanceBookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BookItemBean bookItemBean = (BookItemBean) mVipAdvanceBookAdapter.getItem(position);
            if (bookItemBean == null) {
                return;
            }
            // Unlike the grid, the early-access list passes every loaded book with no cap.
            ArrayList books = new ArrayList<BookItemBean>();
            for (int i = 0; i < mVipAdvanceBookAdapter.getData().size(); i++) {
                books.add((BookItemBean) mVipAdvanceBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", books);
            startActivity(intent);
        });

        //特权
        privilegeAdapter = new PrivilegeAdapter(R.layout.item_privilege, null);
        rv_privilege.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_privilege.setAdapter(privilegeAdapter);
        rv_privilege.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Five dp on both sides puts adjacent privilege items 10 dp apart and leaves 5 dp
                // at each end.
                outRect.right = UIUtil.dp2px(getActivity(), 5);
                outRect.left = UIUtil.dp2px(getActivity(), 5);
            }
        });
        privilegeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            // The cast requires the adapter's list to implement Serializable, otherwise it throws
            // before the page opens.
            bundle.putSerializable("privilege", (Serializable) privilegeAdapter.getData());
            bundle.putInt("click", position);
            // The target page receives the whole privilege list plus the clicked index, so it can
            // show that entry in context.
            FgtActivity.startActivity(getActivity(), 100, bundle);
        });

    }

    @Override
    protected void initData() {
        // Only order type 2 triggers a reload; other payment events and subscription errors are
        // ignored.
        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class,mPaySuccessRx->{
            if (mPaySuccessRx!=null&&mPaySuccessRx.getOrderType()==2){
                loadData();
            }
        },error->{
        });
        loadData();

    }

    /**
     * The four requests are independent, and each result lands in its own view callback, so
     * sections fill separately.
     */
    private void loadData(){
        ((FreeMembershipPresenter) mPresenter).getNovelVipMembershipFreeList();
        ((FreeMembershipPresenter) mPresenter).getNovelFirstLookList();
        ((FreeMembershipPresenter) mPresenter).getPrivilege();
        ((FreeMembershipPresenter) mPresenter).getFreeMembership();
    }

    @OnClick({R.id.tv_vip_more, R.id.tv_read_advance_more, R.id.tv_receive})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_more: {
                FgtActivity.startActivity(getContext(), 73);
                break;
            }
            case R.id.tv_read_advance_more://提前阅读更多
                FgtActivity.startActivity(getContext(), 84);
                break;
            case R.id.tv_receive:

                // the tag is only set once the free membership state has loaded
                if(Integer.valueOf(1).equals(tv_receive.getTag())&&freemembership!=null){
                    // Taps that come too quickly after the previous one are dropped before a
                    // payment is prepared.
                    if (!ClickUtils.isNoFastClick()) {
                        return;
                    }
                    ((FreeMembershipPresenter) mPresenter).payPrepare(freemembership.getId(), SPUtils.getInstance(getContext(), "login_info")
                            .getString("cache:token"),"");
                }

                break;

        }
    }

    protected FreeMembershipPresenter createFreeMembershipPresenter() {
        return new FreeMembershipPresenter();
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void getPrivilege(PrivilegeBean privilegeBean) {
        // An empty or missing privilege list keeps whatever the adapter already shows instead of
        // clearing it.
        if(privilegeBean!=null&&privilegeBean.getData()!=null){
            if(privilegeBean.getData().size()>0){
                privilegeAdapter.setNewData(privilegeBean.getData());
            }
        }
    }

    @Override
    public void getDataErr(String msg, Object code) {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean novelVipMembershipFreeListBean) {
        if (novelVipMembershipFreeListBean != null && novelVipMembershipFreeListBean.getData() != null) {
            List<BookItemBean> books = novelVipMembershipFreeListBean.getData().getNovels();
            vipBookAdapter.setNewData(books);
        }
    }

    @Override
    public void showNovelFirstLookList(BookListPageBean bookListPageBean) {
        if (bookListPageBean != null && bookListPageBean.getData() != null) {
            List<BookItemBean> books = bookListPageBean.getData().getList();

            mVipAdvanceBookAdapter.setNewData(books);
        }
    }

    @Override
    public void getFreeMembership(FreeMembershipBean freeMembershipBean) {
        if (freeMembershipBean!=null&&freeMembershipBean.getData()!=null){
            FreeMembershipBean.DataDTO data = freeMembershipBean.getData();
            // Empty server texts leave the current text of each view in place.
            if(!TextUtils.isEmpty(data.getButtonText()))
                tv_receive.setText(data.getButtonText());
            if(!TextUtils.isEmpty(data.getDes()))
                tv_des.setText(data.getDes());
            if(!TextUtils.isEmpty(data.getTitle()))
                tv_title.setText(data.getTitle());
            // A response without goods keeps the previously stored goods rather than clearing
            // them.
            if(data.getVipMembershipGoods()!=null){
                freemembership = data.getVipMembershipGoods();
            }
            // Only status 1 makes the button claimable; any other status, including a later change
            // away from 1, sets tag 0 and blocks onCLick.
            if(data.getStatus()==1){
                tv_receive.setTag(1);
            }else {
                tv_receive.setTag(0);
            }
            // Status 2 also announces ReceiveRx and hides the description. Statuses 0 and 3 hide
            // it, and all others show it. For example, status 1 gives tag 1 with the description
            // visible, and status 2 gives tag 0, a ReceiveRx and a hidden description.
            if(data.getStatus()==2){
                RxBusTransport.getInstance().post(new ReceiveRx());
                tv_des.setVisibility(View.GONE);
            }else if(data.getStatus()==3||data.getStatus()==0){
                tv_des.setVisibility(View.GONE);
            }else{
                tv_des.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPayPrepare(PayPrepareBean payPrepareBean,int purchaseChannel) {
        if(payPrepareBean!=null&&payPrepareBean.getData()!=null){
            // The prepared order is marked as a subscription and given the purchase channel before
            // it is handed to the ToPayRx subscriber.
            payPrepareBean.getData().setSkuType("subs");
            payPrepareBean.getData().setGoodId(purchaseChannel);
            RxBusTransport.getInstance().post(new ToPayRx(payPrepareBean));
        }
    }


    /**
     * Inner non-static adapter for the free VIP grid, so it keeps a reference to the fragment.
     */
    public class VipBookAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

        public VipBookAdapter(List<BookItemBean> data) {
            super(R.layout.item_vip_sub_book, data);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, BookItemBean item) {
            // Binding goes through a protected method so a subclass can change the cell without
            // replacing convert.
            convertBook(helper, item);
        }

        @SuppressLint("CheckResult")
        protected void convertBook(BaseViewHolder helper, BookItemBean item) {
            NovelCoverView iv_book_img = helper.getView(R.id.iv_book_img);
            iv_book_img.setNovelData(item);
            helper.setText(R.id.tv_book_name, item.getName());
            // The label comes from mapping the book's original flag through OriginalType.
            helper.setText(R.id.tv_original, OriginalType.create(item.getIsOriginal()).getDesc());
        }

        /**
         * Reports at most six cells, which is two full rows of the three-column grid.
         */
        @Override
        public int getItemCount() {
            return Math.min(6, super.getItemCount());
        }
    }

}
