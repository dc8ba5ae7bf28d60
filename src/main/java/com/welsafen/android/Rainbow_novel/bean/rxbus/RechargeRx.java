/*
 * Carries an integer type code and a float goods value; the list of codes below describes the type
 * values.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

public class RechargeRx {

//    1:表面是从收费阅读本地为未充值过sp值条用
//    2：表面首页点击限时活动走完获取id和token的跳转逻辑后继续跳转开通vip的逻辑。
//     3表面充值页更新vip信息
//    4.首页领取sp入口
//    7.vip弹窗结束阅读

//    8.召回挽留
//    9.倍速阅读充值成功
//    10登录成功后
//    11.限时送sp从广告跳到充值中心
//    12.在侧边栏点击vip跳转

    private int type;
    /**
     * No constructor assigns this field, so it stays 0.0 unless setGoodsType is called.
     */
    private float goodsType;

    public float getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(float goodsType) {
        this.goodsType = goodsType;
    }

    public RechargeRx(int type) {
        this.type = type;
    }

    /**
     * Leaves type at its default of 0, which is not among the listed codes.
     */
    public RechargeRx() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
