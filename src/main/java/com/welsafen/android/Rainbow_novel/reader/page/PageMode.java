/*
 * Lists five page-turn modes: simulation, cover, slide, none and scroll.
 */
package com.welsafen.android.Rainbow_novel.reader.page;

/**
 * 翻页模式
 */
public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
