package com.welsafen.android.Rainbow_novel.bean;

/**
 * Gift pack claimed: the plume screen reloads score, check-ins and missions.
 */
public class GiftRx {
}
