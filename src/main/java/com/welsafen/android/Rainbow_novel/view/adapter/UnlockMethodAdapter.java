/*
 * Renders one row per UnlockMethod, a selectable option with a type, name and cost, and shows the
 * user's cached balance and the cost for that option. Balances are read from the "login_info"
 * SPUtils store on every bind, so each rebind shows the value cached at that moment. The caller
 * owns the UnlockMethod list and its select flags. After changing them, the caller must have the
 * adapter rebind before the rows reflect it.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.util.SPUtils;

import java.util.List;

public class UnlockMethodAdapter extends BaseQuickAdapter {
    /**
     * Store opened once in the constructor and read in bindMethod for the pass-card and score
     * balances.
     */
    SPUtils spUtils = null;

    public UnlockMethodAdapter(List data) {
        super(R.layout.item_unlock_method, data);
        spUtils = SPUtils.getInstance(MyApplication.getContext(),"login_info");
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindMethod(helper, (UnlockMethod) item);
    }

    /**
     * 渲染解锁方式
     *
     * @param helper
     * @param unlockMethod
     */
    protected void bindMethod(BaseViewHolder helper, UnlockMethod unlockMethod) {

        LinearLayout ll_method = helper.getView(R.id.ll_method);
        LinearLayout ll_balance = helper.getView(R.id.ll_balance);
        // Selection is set in both directions, so a recycled row never keeps another row's
        // selected state.
        if (unlockMethod.isSelect()){
            ll_method.setSelected(true);
        }else{
            ll_method.setSelected(false);
        }
        helper.setText(R.id.tv_method, unlockMethod.getMethodName());
        // Type 3 shows the pass-card balance with a fixed cost of 1. Type 4 hides the balance
        // block and only swaps the icon, so tv_balance and tv_cost keep whatever text the reused
        // view held. Any other type shows the cached user_score balance and the method's own cost.
        if (unlockMethod.getMethodType() == 3){
            helper.setImageResource(R.id.iv_method, R.mipmap.ic_method_card);
            ll_balance.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_balance, "" + spUtils.getInt("cache:passCardNum"));
            helper.setText(R.id.tv_cost, "" + 1);
        }else if (unlockMethod.getMethodType() == 4){
            ll_balance.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_method, R.mipmap.ic_method_video);
        }else{
            helper.setImageResource(R.id.iv_method, R.mipmap.ic_new_sp_ss);
            helper.setText(R.id.tv_balance, "" + spUtils.getInt("cache:user_score"));
            helper.setText(R.id.tv_cost, "" + unlockMethod.getCost());
            ll_balance.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Plain holder for one unlock option. methodType picks the branch in bindMethod, and select
     * drives the row's selected state.
     */
    public static class UnlockMethod {
        private int methodType;
        private boolean select;
        private String methodName;


        private int cost;

        public UnlockMethod(int methodType_, int cost_, boolean select_, String methodName_) {
            this.methodType = methodType_;
            this.cost = cost_;
            this.select = select_;
            this.methodName = methodName_;
        }

        public int getMethodType() {
            return methodType;
        }

        public void setMethodType(int methodType) {
            this.methodType = methodType;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }
    }
}
