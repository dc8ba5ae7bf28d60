/*
 * Shared preference keys and defaults for the reader. It holds the preference file name, one key
 * per saved reader setting, the fallback read mode, font size and line space, and asset paths of
 * the selectable typefaces. ReaderSettingUtils reads and writes these keys and uses Roboto as the
 * typeface default.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

public interface ReaderConstants {

    String READER_SP_FILE = "sp_reader_file";

    String READER_FONT_SIZE = "reader_font_size";

    String READER_LINES_SPACE = "reader_lines_space";

    String READER_READ_MODE = "reader_read_mode";

    String READ_LIGHT_PROGRESS = "read_light_progress";

    String READ_KEEP_SCREEN_ON = "read_keep_screen_on";

    String READER_CONTENT_BG_COLOR = "reader_content_bg_color";

    String READ_NIGHT_MODE = "read_night_mode";

    String TEXTTYPEFACE = "texttypeface";

    ReadMode DEFAULT_READ_MODE = ReadMode.SCROLL;

    int DEFAULT_FONT_SIZE = 18;

    int DEFAULT_LINE_SPACE = 6;

    String Roboto = "fonts/Roboto-Regular.ttf";

    String Lora = "fonts/Lora-Regular.ttf";

    String Merriweather = "fonts/Merriweather-Regular.ttf";

    String Nunito = "fonts/Nunito-Regular.ttf";

    String Rubik = "fonts/Rubik-Regular.ttf";
}
