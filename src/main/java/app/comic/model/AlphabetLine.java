/*
 * Index lines for alphabet search, A through Z plus an Other line, each pairing a numeric id with
 * a string resource for its title.
 */
package app.comic.model;

import com.kodansha.kmanga.R;

public enum AlphabetLine {
    ALine(1, R.string.search_all_alphabet_title_a),
    BLine(2, R.string.search_all_alphabet_title_b),
    CLine(3, R.string.search_all_alphabet_title_c),
    DLine(4, R.string.search_all_alphabet_title_d),
    ELine(5, R.string.search_all_alphabet_title_e),
    FLine(6, R.string.search_all_alphabet_title_f),
    GLine(7, R.string.search_all_alphabet_title_g),
    HLine(8, R.string.search_all_alphabet_title_h),
    ILine(9, R.string.search_all_alphabet_title_i),
    JLine(10, R.string.search_all_alphabet_title_j),
    KLine(11, R.string.search_all_alphabet_title_k),
    LLine(12, R.string.search_all_alphabet_title_l),
    MLine(13, R.string.search_all_alphabet_title_m),
    NLine(14, R.string.search_all_alphabet_title_n),
    OLine(15, R.string.search_all_alphabet_title_o),
    PLine(16, R.string.search_all_alphabet_title_p),
    QLine(17, R.string.search_all_alphabet_title_q),
    RLine(18, R.string.search_all_alphabet_title_r),
    SLine(19, R.string.search_all_alphabet_title_s),
    TLine(20, R.string.search_all_alphabet_title_t),
    ULine(21, R.string.search_all_alphabet_title_u),
    VLine(22, R.string.search_all_alphabet_title_v),
    WLine(23, R.string.search_all_alphabet_title_w),
    XLine(24, R.string.search_all_alphabet_title_x),
    YLine(25, R.string.search_all_alphabet_title_y),
    ZLine(26, R.string.search_all_alphabet_title_z),
    OtherLine(27, R.string.search_all_alphabet_title_other);

    /**
     * The id equals ordinal() plus one for every constant: ALine is ordinal 0 with id 1 and
     * OtherLine is ordinal 26 with id 27, so reordering constants breaks that match.
     */
    AlphabetLine(int id, int titleResId) {
        this.id = id;
        this.titleResId = titleResId;
    }

    /**
     * Fixed id from 1 to 27, unique per constant.
     */
    public final int id;

    /**
     * Android string resource id of the line's title, taken from the app's R class.
     */
    public final int titleResId;
}
