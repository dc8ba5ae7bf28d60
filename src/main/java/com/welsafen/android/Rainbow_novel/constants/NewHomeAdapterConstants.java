/*
 * Names home-feed section kinds as interface string constants whose values equal their field names
 * exactly. A string read back can therefore be matched to a field by spelling, and renaming a
 * field without changing its value breaks that match.
 */
package com.welsafen.android.Rainbow_novel.constants;

public interface NewHomeAdapterConstants {

    String POPULAR_TAGS = "POPULAR_TAGS";
    String COMPLETE = "COMPLETE";
    String TOP_PICKS_FOR_YOU = "TOP_PICKS_FOR_YOU";
    String RANKING = "RANKING";
    String TODAY_FREE = "TODAY_FREE";
    String RECRUIT_TRANSLATORS = "RECRUIT_TRANSLATORS";
    String FREE_VIP_LIBRARY = "FREE_VIP_LIBRARY";
    String NEW_ARRIVAIS = "NEW_ARRIVAIS";
    String RECOMMENDED = "RECOMMENDED";
    String POPULAR = "POPULAR";
    String APPBANNER = "APPBANNER";
    String TRENDING = "TRENDING";
    String BL_OR_ROMANCE = "BL_OR_ROMANCE";
    String MTL = "MTL";
    String YOU_VIP_BOOK_LIST = "YOU_VIP_BOOK_LIST";
    String MASS_UNLOCK_20_OFF = "MASS_UNLOCK_20_OFF";
    String FOOTER_LIST = "FOOTER_LIST";
    String THEME_SECTION = "THEME_SECTION";
}
