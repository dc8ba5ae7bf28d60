/*
 * Two deep-link sources; ordinals follow declaration order, starting at 0.
 */
package com.welsafen.android.Rainbow_novel.constants;

public enum DeepLinkPlatform {

    /**
     * fire base
     */
    FIRE_BASE,

    FACE_BOOK

}
