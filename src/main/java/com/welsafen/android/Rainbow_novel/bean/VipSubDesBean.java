/*
 * Holds one text line with two flags, product and select, both false until set. The flags are
 * independent, so a line can be selected without being a product line.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 会员说明的一行
 */
public class VipSubDesBean {

    private String des;
    private boolean product;
    private boolean select;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isProduct() {
        return product;
    }

    public void setProduct(boolean product) {
        this.product = product;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
