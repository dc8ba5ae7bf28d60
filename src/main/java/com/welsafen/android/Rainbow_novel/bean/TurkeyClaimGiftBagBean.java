/*
 * A BaseBean subtype that declares nothing of its own and adds no state.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class TurkeyClaimGiftBagBean extends BaseBean {
}
