/*
 * Defines on-screen keyboard keys and six ready-made layouts of them, each a list of rows of keys,
 * all built once by the static initializer when the class is first loaded. Each key pairs the
 * numeric value of a KeyEvent constant with a display label, a size in units, a text size, a
 * visibility flag, a letter flag and an optional drawable icon. The layouts are public static
 * ArrayLists shared by every user of the class, and row order is the order in which rows were
 * added. The five constructors differ only in which fields they set, and the remaining fields keep
 * their declared defaults.
 */
package app.keyboard;

import com.ld.cloud.core.LdMessage.KeyEvent;
import com.ld.playstream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold data only, with no behaviour. Every field is public and mutable, including on the
 * keys held inside the shared layout lists, so a change made to one of those keys is seen by every
 * user of that layout.
 */
public class VirtualKey {
    // Key code of blank spacer keys that send nothing
    public static final int NO_KEY_CODE = -1000;
    /**
     * Six rows, top to bottom: Esc with F1–F12, the number row, three letter rows, then the
     * modifier row with Space.
     */
    public static final List<List<VirtualKey>> KEY_ROWS_MAIN = new ArrayList<>();
    /**
     * Six rows of exactly three keys each: Print Screen/Scroll Lock/Pause, Insert/Home/Page Up,
     * Delete/End/Page Down, a row of three invisible keys, then an inverted-T arrow block over two
     * rows.
     */
    public static final List<List<VirtualKey>> KEY_ROWS_NAV = new ArrayList<>();
    /**
     * Same as KEY_ROWS_NAV, except that the invisible row is replaced by a row of two mouse-button
     * keys with icons.
     */
    public static final List<List<VirtualKey>> KEY_ROWS_MOUSE = new ArrayList<>();
    /**
     * Five rows with no F-keys and no punctuation: Esc with the digits, the three letter rows,
     * then a modifier row that starts with a blank spacer.
     */
    public static final List<List<VirtualKey>> KEY_ROWS_COMPACT = new ArrayList<>();
    /**
     * Holds the F1–F12 keys and the eleven punctuation keys that KEY_ROWS_COMPACT lacks, plus a
     * short modifier row.
     */
    public static final List<List<VirtualKey>> KEY_ROWS_FUNCTION = new ArrayList<>();
    /**
     * KEY_ROWS_NAV without its all-invisible row, giving five rows of three keys.
     */
    public static final List<List<VirtualKey>> KEY_ROWS_CLUSTER = new ArrayList<>();

    /**
     * Holds the numeric value of a KeyEvent constant, or NO_KEY_CODE for the blank spacers in the
     * compact and function sets.
     */
    public int keyCode;
    /**
     * A "\n" splits the label into two lines, with the shifted character first, so "!\n1" shows
     * "!" above "1". Spacers and placeholders use an empty string.
     */
    public String label;
    /**
     * Measured relative to the 1.0 default. For example, Back is 1.5, the main Space is 8.42 and
     * the mouse buttons are 2.33.
     */
    public float widthUnits = 1.0f;
    /**
     * Set above 1.0 only on F1, F5 and F9 of the main function row. Every other key keeps 1.0.
     */
    public float heightUnits = 1.0f;
    /**
     * Drops to 8 on the two-line symbol keys of MAIN and COMPACT, on the labelled navigation keys
     * and on the mouse buttons. The function set's symbol keys and all arrow keys keep 11.
     */
    public float textSize = 11.0f;
    /**
     * True only on the 26 a–z keys, which are created through the boolean constructor. The
     * function set contains no key with this flag.
     */
    public boolean letter;
    /**
     * False only on the LD_UNKNOWN placeholders in the NAV, MOUSE and CLUSTER sets. The
     * NO_KEY_CODE spacers stay visible and only have an empty label.
     */
    public boolean visible = true;
    /**
     * Stays -1 unless the seven-argument constructor is used, and only the two mouse-button keys
     * pass a drawable to it.
     */
    public int iconResId = -1;

    /**
     * Gives a one-unit, visible, non-letter key with text size 11 and no icon. It is used for Esc,
     * the main F-keys and most keys of the function set.
     */
    public VirtualKey(int keyCode, String label) {
        this.keyCode = keyCode;
        this.label = label;
    }

    /**
     * Sets the size and text size, while visibility, icon and the letter flag keep their defaults.
     * It is used for wide keys, two-line symbol keys and the NO_KEY_CODE spacers.
     */
    public VirtualKey(int keyCode, String label, float widthUnits, float heightUnits, float textSize) {
        this.keyCode = keyCode;
        this.label = label;
        this.widthUnits = widthUnits;
        this.heightUnits = heightUnits;
        this.textSize = textSize;
    }

    /**
     * Keeps the 1.0 by 1.0 size and sets only text size and visibility. The navigation-style sets
     * use it both for labelled keys and for invisible placeholders.
     */
    public VirtualKey(int keyCode, String label, float textSize, boolean visible) {
        this.keyCode = keyCode;
        this.label = label;
        this.textSize = textSize;
        this.visible = visible;
    }

    /**
     * The only constructor that sets an icon, and it also sets every other field except letter.
     */
    public VirtualKey(int keyCode, String label, float widthUnits, float heightUnits, float textSize, boolean visible, int iconResId) {
        this.keyCode = keyCode;
        this.label = label;
        this.widthUnits = widthUnits;
        this.heightUnits = heightUnits;
        this.textSize = textSize;
        this.visible = visible;
        this.iconResId = iconResId;
    }

    /**
     * Sets the letter flag while size stays 1.0 by 1.0 and text size stays 11.
     */
    public VirtualKey(int keyCode, String label, boolean letter) {
        this.keyCode = keyCode;
        this.label = label;
        this.letter = letter;
    }

    static {
        // Each row is added to KEY_ROWS_MAIN before it is filled. This works because the outer
        // list holds references to the same ArrayList objects, so keys added afterwards appear in
        // the layout. The order of these adds fixes the top-to-bottom order of the rows.
        List<VirtualKey> mainFunctionRow = new ArrayList<>();
        List<VirtualKey> mainNumberRow = new ArrayList<>();
        List<VirtualKey> mainTopLetterRow = new ArrayList<>();
        List<VirtualKey> mainHomeRow = new ArrayList<>();
        List<VirtualKey> mainBottomLetterRow = new ArrayList<>();
        List<VirtualKey> mainModifierRow = new ArrayList<>();
        KEY_ROWS_MAIN.add(mainFunctionRow);
        KEY_ROWS_MAIN.add(mainNumberRow);
        KEY_ROWS_MAIN.add(mainTopLetterRow);
        KEY_ROWS_MAIN.add(mainHomeRow);
        KEY_ROWS_MAIN.add(mainBottomLetterRow);
        KEY_ROWS_MAIN.add(mainModifierRow);

        // Apart from the start margins, the row is 13 one-unit keys: Esc followed by F1–F12.
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_ESC.getNumber(), "Esc"));
        // F1, F5 and F9 have heightUnits 8.7 where every other key in this row has 1.0; the
        // layouts reuse heightUnits as the key's start margin, so these wider gaps group Esc,
        // F1-F4, F5-F8 and F9-F12 in a row that has no spacer keys.
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F1.getNumber(), "F1", 1.0f, 8.0f + 0.7f, 11.0f));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F2.getNumber(), "F2"));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F3.getNumber(), "F3"));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F4.getNumber(), "F4"));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F5.getNumber(), "F5", 1.0f, 8.0f + 0.7f, 11.0f));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F6.getNumber(), "F6"));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F7.getNumber(), "F7"));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F8.getNumber(), "F8"));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F9.getNumber(), "F9", 1.0f, 8.0f + 0.7f, 11.0f));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F10.getNumber(), "F10"));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F11.getNumber(), "F11"));
        mainFunctionRow.add(new VirtualKey(KeyEvent.LD_F12.getNumber(), "F12"));

        // Thirteen one-unit keys plus Back at 1.5 total 14.5 width units.
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_OEM_3.getNumber(), "~\n`", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_1.getNumber(), "!\n1", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_2.getNumber(), "@\n2", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_3.getNumber(), "#\n3", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_4.getNumber(), "$\n4", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_5.getNumber(), "%\n5", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_6.getNumber(), "^\n6", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_7.getNumber(), "&\n7", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_8.getNumber(), "*\n8", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_9.getNumber(), "(\n9", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_0.getNumber(), ")\n0", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_OEM_MINUS.getNumber(), "—\n-", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_OEM_PLUS.getNumber(), "+\n=", 1.0f, 1.0f, 8.0f));
        mainNumberRow.add(new VirtualKey(KeyEvent.LD_BACK.getNumber(), "Back", 1.5f, 1.0f, 11.0f));

        // TAB at 1.5, ten letters and three symbol keys also total 14.5 units, matching the number
        // row.
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_TAB.getNumber(), "TAB", 1.5f, 1.0f, 11.0f));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_Q.getNumber(), "q", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_W.getNumber(), "w", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_E.getNumber(), "e", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_R.getNumber(), "r", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_T.getNumber(), "t", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_Y.getNumber(), "y", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_U.getNumber(), "u", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_I.getNumber(), "i", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_O.getNumber(), "o", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_P.getNumber(), "p", true));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_OEM_4.getNumber(), "{\n[", 1.0f, 1.0f, 8.0f));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_OEM_6.getNumber(), "}\n]", 1.0f, 1.0f, 8.0f));
        mainTopLetterRow.add(new VirtualKey(KeyEvent.LD_OEM_5.getNumber(), "|\n\\", 1.0f, 1.0f, 8.0f));

        // Caps at 1.83, eleven one-unit keys and Enter at 1.75 total 14.58 units.
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_CAPITAL.getNumber(), "Caps", 1.83f, 1.0f, 11.0f));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_A.getNumber(), "a", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_S.getNumber(), "s", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_D.getNumber(), "d", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_F.getNumber(), "f", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_G.getNumber(), "g", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_H.getNumber(), "h", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_J.getNumber(), "j", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_K.getNumber(), "k", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_L.getNumber(), "l", true));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_OEM_1.getNumber(), ":\n;", 1.0f, 1.0f, 8.0f));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_OEM_7.getNumber(), "“\n‘", 1.0f, 1.0f, 8.0f));
        mainHomeRow.add(new VirtualKey(KeyEvent.LD_ENTER.getNumber(), "Enter", 1.75f, 1.0f, 11.0f));

        // Both ends are labelled "Shift" but send different codes, LD_LSHIFT and LD_RSHIFT. The
        // row totals 2 × 2.33 + 10 = 14.66 units.
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_LSHIFT.getNumber(), "Shift", 2.33f, 1.0f, 11.0f));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_Z.getNumber(), "z", true));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_X.getNumber(), "x", true));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_C.getNumber(), "c", true));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_V.getNumber(), "v", true));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_B.getNumber(), "b", true));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_N.getNumber(), "n", true));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_M.getNumber(), "m", true));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_OEM_COMMA.getNumber(), "<\n,", 1.0f, 1.0f, 8.0f));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_OEM_PERIOD.getNumber(), ">\n.", 1.0f, 1.0f, 8.0f));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_OEM_2.getNumber(), "?\n/", 1.0f, 1.0f, 8.0f));
        mainBottomLetterRow.add(new VirtualKey(KeyEvent.LD_RSHIFT.getNumber(), "Shift", 2.33f, 1.0f, 11.0f));

        // Six side keys at 1.11 plus Space at 8.42 total 15.08 units. The key labelled "FN" sends
        // LD_APPS.
        mainModifierRow.add(new VirtualKey(KeyEvent.LD_LCONTROL.getNumber(), "Ctrl", 1.11f, 1.0f, 11.0f));
        mainModifierRow.add(new VirtualKey(KeyEvent.LD_LWIN.getNumber(), "Win", 1.11f, 1.0f, 11.0f));
        mainModifierRow.add(new VirtualKey(KeyEvent.LD_LMENU.getNumber(), "Alt", 1.11f, 1.0f, 11.0f));
        mainModifierRow.add(new VirtualKey(KeyEvent.LD_SPACE.getNumber(), "Space", 8.42f, 1.0f, 11.0f));
        mainModifierRow.add(new VirtualKey(KeyEvent.LD_RMENU.getNumber(), "Alt", 1.11f, 1.0f, 11.0f));
        mainModifierRow.add(new VirtualKey(KeyEvent.LD_APPS.getNumber(), "FN", 1.11f, 1.0f, 11.0f));
        mainModifierRow.add(new VirtualKey(KeyEvent.LD_RCONTROL.getNumber(), "Ctrl", 1.11f, 1.0f, 11.0f));

        // As with MAIN, the rows are registered before they are filled, and each row receives
        // exactly three keys so that the columns line up.
        List<VirtualKey> navRow0 = new ArrayList<>();
        List<VirtualKey> navRow1 = new ArrayList<>();
        List<VirtualKey> navRow2 = new ArrayList<>();
        List<VirtualKey> navRow3 = new ArrayList<>();
        List<VirtualKey> navRow4 = new ArrayList<>();
        List<VirtualKey> navRow5 = new ArrayList<>();
        KEY_ROWS_NAV.add(navRow0);
        KEY_ROWS_NAV.add(navRow1);
        KEY_ROWS_NAV.add(navRow2);
        KEY_ROWS_NAV.add(navRow3);
        KEY_ROWS_NAV.add(navRow4);
        KEY_ROWS_NAV.add(navRow5);

        // Labelled navigation keys keep the default one-unit size, use text size 8 and use
        // two-line labels where the name has two words.
        navRow0.add(new VirtualKey(KeyEvent.LD_SNAPSHOT.getNumber(), "Print\nScreen", 8.0f, true));
        navRow0.add(new VirtualKey(KeyEvent.LD_SCROLL.getNumber(), "Scroll\nLock", 8.0f, true));
        navRow0.add(new VirtualKey(KeyEvent.LD_PAUSE.getNumber(), "Pause\nBreak", 8.0f, true));

        navRow1.add(new VirtualKey(KeyEvent.LD_INSERT.getNumber(), "Insert", 8.0f, true));
        navRow1.add(new VirtualKey(KeyEvent.LD_HOME.getNumber(), "Home", 8.0f, true));
        navRow1.add(new VirtualKey(KeyEvent.LD_PRIOR.getNumber(), "Page\nUp", 8.0f, true));
        navRow2.add(new VirtualKey(KeyEvent.LD_DELETE.getNumber(), "Delete", 8.0f, true));
        navRow2.add(new VirtualKey(KeyEvent.LD_END.getNumber(), "End", 8.0f, true));
        navRow2.add(new VirtualKey(KeyEvent.LD_NEXT.getNumber(), "Page\nDown", 8.0f, true));

        // Three invisible LD_UNKNOWN keys form a blank row that still fills three grid cells,
        // which leaves a gap between the editing keys and the arrows.
        navRow3.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        navRow3.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        navRow3.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        // An invisible key on each side of Up places the arrow in the middle column, directly
        // above Down in the next row.
        navRow4.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        navRow4.add(new VirtualKey(KeyEvent.LD_UP.getNumber(), "↑", 11.0f, true));
        navRow4.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        navRow5.add(new VirtualKey(KeyEvent.LD_LEFT.getNumber(), "←", 11.0f, true));
        navRow5.add(new VirtualKey(KeyEvent.LD_DOWN.getNumber(), "↓", 11.0f, true));
        navRow5.add(new VirtualKey(KeyEvent.LD_RIGHT.getNumber(), "→", 11.0f, true));

        // KEY_ROWS_MOUSE follows the add order, so mouseButtonRow is index 3, while mouseNavRow3
        // and mouseNavRow4 are indexes 4 and 5.
        List<VirtualKey> mouseNavRow0 = new ArrayList<>();
        List<VirtualKey> mouseNavRow1 = new ArrayList<>();
        List<VirtualKey> mouseNavRow2 = new ArrayList<>();
        List<VirtualKey> mouseButtonRow = new ArrayList<>();
        List<VirtualKey> mouseNavRow3 = new ArrayList<>();
        List<VirtualKey> mouseNavRow4 = new ArrayList<>();
        KEY_ROWS_MOUSE.add(mouseNavRow0);
        KEY_ROWS_MOUSE.add(mouseNavRow1);
        KEY_ROWS_MOUSE.add(mouseNavRow2);
        KEY_ROWS_MOUSE.add(mouseButtonRow);
        KEY_ROWS_MOUSE.add(mouseNavRow3);
        KEY_ROWS_MOUSE.add(mouseNavRow4);

        // Print Screen here sends LD_PRINT, not the LD_SNAPSHOT code that the NAV and CLUSTER sets
        // use for the same label.
        mouseNavRow0.add(new VirtualKey(KeyEvent.LD_PRINT.getNumber(), "Print\nScreen", 8.0f, true));
        mouseNavRow0.add(new VirtualKey(KeyEvent.LD_SCROLL.getNumber(), "Scroll\nLock", 8.0f, true));
        mouseNavRow0.add(new VirtualKey(KeyEvent.LD_PAUSE.getNumber(), "Pause\nBreak", 8.0f, true));

        mouseNavRow1.add(new VirtualKey(KeyEvent.LD_INSERT.getNumber(), "Insert", 8.0f, true));
        mouseNavRow1.add(new VirtualKey(KeyEvent.LD_HOME.getNumber(), "Home", 8.0f, true));
        mouseNavRow1.add(new VirtualKey(KeyEvent.LD_PRIOR.getNumber(), "Page\nUp", 8.0f, true));
        mouseNavRow2.add(new VirtualKey(KeyEvent.LD_DELETE.getNumber(), "Delete", 8.0f, true));
        mouseNavRow2.add(new VirtualKey(KeyEvent.LD_END.getNumber(), "End", 8.0f, true));
        mouseNavRow2.add(new VirtualKey(KeyEvent.LD_NEXT.getNumber(), "Page\nDown", 8.0f, true));

        // The only row with two keys. The two 2.33-unit buttons total 4.66 units, compared with
        // 3.0 in the other rows, and each carries a drawable in iconResId.
        mouseButtonRow.add(new VirtualKey(KeyEvent.LD_LBUTTON.getNumber(), "鼠标左键", 2.33f, 1.0f, 8.0f, true, R.drawable.ic_game_left_mouse));
        mouseButtonRow.add(new VirtualKey(KeyEvent.LD_RBUTTON.getNumber(), "鼠标右键", 2.33f, 1.0f, 8.0f, true, R.drawable.ic_game_right_mouse));

        // Same arrow block as the last two rows of KEY_ROWS_NAV.
        mouseNavRow3.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        mouseNavRow3.add(new VirtualKey(KeyEvent.LD_UP.getNumber(), "↑", 11.0f, true));
        mouseNavRow3.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        mouseNavRow4.add(new VirtualKey(KeyEvent.LD_LEFT.getNumber(), "←", 11.0f, true));
        mouseNavRow4.add(new VirtualKey(KeyEvent.LD_DOWN.getNumber(), "↓", 11.0f, true));
        mouseNavRow4.add(new VirtualKey(KeyEvent.LD_RIGHT.getNumber(), "→", 11.0f, true));

        // What each row holds follows from its adds rather than its name. compactFunctionRow holds
        // Esc and the digits, compactNumberRow the q–p row, compactTopLetterRow the a–l row,
        // compactHomeRow Shift through Back, and compactBottomLetterRow the modifiers.
        List<VirtualKey> compactFunctionRow = new ArrayList<>();
        List<VirtualKey> compactNumberRow = new ArrayList<>();
        List<VirtualKey> compactTopLetterRow = new ArrayList<>();
        List<VirtualKey> compactHomeRow = new ArrayList<>();
        List<VirtualKey> compactBottomLetterRow = new ArrayList<>();
        KEY_ROWS_COMPACT.add(compactFunctionRow);
        KEY_ROWS_COMPACT.add(compactNumberRow);
        KEY_ROWS_COMPACT.add(compactTopLetterRow);
        KEY_ROWS_COMPACT.add(compactHomeRow);
        KEY_ROWS_COMPACT.add(compactBottomLetterRow);

        // Eleven one-unit keys. The `, - and = keys are not here; the function set carries them.
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_ESC.getNumber(), "Esc"));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_1.getNumber(), "!\n1", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_2.getNumber(), "@\n2", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_3.getNumber(), "#\n3", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_4.getNumber(), "$\n4", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_5.getNumber(), "%\n5", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_6.getNumber(), "^\n6", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_7.getNumber(), "&\n7", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_8.getNumber(), "*\n8", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_9.getNumber(), "(\n9", 1.0f, 1.0f, 8.0f));
        compactFunctionRow.add(new VirtualKey(KeyEvent.LD_0.getNumber(), ")\n0", 1.0f, 1.0f, 8.0f));

        // TAB at 1.5 plus ten letters totals 11.5 units, since the bracket and backslash keys are
        // not included.
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_TAB.getNumber(), "TAB", 1.5f, 1.0f, 11.0f));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_Q.getNumber(), "q", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_W.getNumber(), "w", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_E.getNumber(), "e", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_R.getNumber(), "r", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_T.getNumber(), "t", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_Y.getNumber(), "y", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_U.getNumber(), "u", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_I.getNumber(), "i", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_O.getNumber(), "o", true));
        compactNumberRow.add(new VirtualKey(KeyEvent.LD_P.getNumber(), "p", true));

        // Caps at 1.83 plus nine letters totals 10.83 units.
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_CAPITAL.getNumber(), "Caps", 1.83f, 1.0f, 11.0f));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_A.getNumber(), "a", true));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_S.getNumber(), "s", true));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_D.getNumber(), "d", true));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_F.getNumber(), "f", true));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_G.getNumber(), "g", true));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_H.getNumber(), "h", true));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_J.getNumber(), "j", true));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_K.getNumber(), "k", true));
        compactTopLetterRow.add(new VirtualKey(KeyEvent.LD_L.getNumber(), "l", true));

        // Shift at 2.33, seven letters and Back at 1.5 also total 10.83 units, matching the row
        // above.
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_LSHIFT.getNumber(), "Shift", 2.33f, 1.0f, 11.0f));
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_Z.getNumber(), "z", true));
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_X.getNumber(), "x", true));
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_C.getNumber(), "c", true));
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_V.getNumber(), "v", true));
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_B.getNumber(), "b", true));
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_N.getNumber(), "n", true));
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_M.getNumber(), "m", true));
        compactHomeRow.add(new VirtualKey(KeyEvent.LD_BACK.getNumber(), "Back", 1.5f, 1.0f, 11.0f));

        // The leading NO_KEY_CODE spacer is 1.3 wide and visible with an empty label, and it
        // shifts the modifiers right. The row totals 1.3 + 3 + 2.72 + 2 = 9.02 units, and Enter
        // here is only 1.0 wide.
        compactBottomLetterRow.add(new VirtualKey(NO_KEY_CODE, "", 1.3f, 1.0f, 11.0f));
        compactBottomLetterRow.add(new VirtualKey(KeyEvent.LD_LCONTROL.getNumber(), "Ctrl", 1.0f, 1.0f, 11.0f));
        compactBottomLetterRow.add(new VirtualKey(KeyEvent.LD_LWIN.getNumber(), "Win", 1.0f, 1.0f, 11.0f));
        compactBottomLetterRow.add(new VirtualKey(KeyEvent.LD_LMENU.getNumber(), "Alt", 1.0f, 1.0f, 11.0f));
        compactBottomLetterRow.add(new VirtualKey(KeyEvent.LD_SPACE.getNumber(), "Space", 2.72f, 1.0f, 11.0f));
        compactBottomLetterRow.add(new VirtualKey(KeyEvent.LD_APPS.getNumber(), "FN", 1.0f, 1.0f, 11.0f));
        compactBottomLetterRow.add(new VirtualKey(KeyEvent.LD_ENTER.getNumber(), "Enter", 1.0f, 1.0f, 11.0f));

        // Five rows, registered before they are filled in the same way as the other sets.
        List<VirtualKey> fnRow0 = new ArrayList<>();
        List<VirtualKey> fnRow1 = new ArrayList<>();
        List<VirtualKey> fnRow2 = new ArrayList<>();
        List<VirtualKey> fnRow3 = new ArrayList<>();
        List<VirtualKey> fnRow4 = new ArrayList<>();
        KEY_ROWS_FUNCTION.add(fnRow0);
        KEY_ROWS_FUNCTION.add(fnRow1);
        KEY_ROWS_FUNCTION.add(fnRow2);
        KEY_ROWS_FUNCTION.add(fnRow3);
        KEY_ROWS_FUNCTION.add(fnRow4);

        // The F-keys are split six per row at the default size and text size 11, with no margins.
        fnRow0.add(new VirtualKey(KeyEvent.LD_F1.getNumber(), "F1"));
        fnRow0.add(new VirtualKey(KeyEvent.LD_F2.getNumber(), "F2"));
        fnRow0.add(new VirtualKey(KeyEvent.LD_F3.getNumber(), "F3"));
        fnRow0.add(new VirtualKey(KeyEvent.LD_F4.getNumber(), "F4"));
        fnRow0.add(new VirtualKey(KeyEvent.LD_F5.getNumber(), "F5"));
        fnRow0.add(new VirtualKey(KeyEvent.LD_F6.getNumber(), "F6"));

        fnRow1.add(new VirtualKey(KeyEvent.LD_F7.getNumber(), "F7"));
        fnRow1.add(new VirtualKey(KeyEvent.LD_F8.getNumber(), "F8"));
        fnRow1.add(new VirtualKey(KeyEvent.LD_F9.getNumber(), "F9"));
        fnRow1.add(new VirtualKey(KeyEvent.LD_F10.getNumber(), "F10"));
        fnRow1.add(new VirtualKey(KeyEvent.LD_F11.getNumber(), "F11"));
        fnRow1.add(new VirtualKey(KeyEvent.LD_F12.getNumber(), "F12"));

        // Built with the two-argument constructor, so these symbols use text size 11 instead of
        // the 8 they have in MAIN.
        fnRow2.add(new VirtualKey(KeyEvent.LD_OEM_3.getNumber(), "~\n`"));
        fnRow2.add(new VirtualKey(KeyEvent.LD_OEM_MINUS.getNumber(), "—\n-"));
        fnRow2.add(new VirtualKey(KeyEvent.LD_OEM_PLUS.getNumber(), "+\n="));
        fnRow2.add(new VirtualKey(KeyEvent.LD_OEM_4.getNumber(), "{\n["));
        fnRow2.add(new VirtualKey(KeyEvent.LD_OEM_6.getNumber(), "}\n]"));
        fnRow2.add(new VirtualKey(KeyEvent.LD_OEM_1.getNumber(), ":\n;"));

        // Rows 2 and 3 together hold all eleven punctuation keys of the main layout, and Shift
        // (LD_LSHIFT) shares row 3 with five of them.
        fnRow3.add(new VirtualKey(KeyEvent.LD_LSHIFT.getNumber(), "Shift"));
        fnRow3.add(new VirtualKey(KeyEvent.LD_OEM_7.getNumber(), "“\n‘"));
        fnRow3.add(new VirtualKey(KeyEvent.LD_OEM_5.getNumber(), "|\n\\"));
        fnRow3.add(new VirtualKey(KeyEvent.LD_OEM_COMMA.getNumber(), "<\n,"));
        fnRow3.add(new VirtualKey(KeyEvent.LD_OEM_PERIOD.getNumber(), ">\n."));
        fnRow3.add(new VirtualKey(KeyEvent.LD_OEM_2.getNumber(), "?\n/"));

        // This row starts with the same 1.3-unit spacer as the compact set. It sends LD_RCONTROL
        // and LD_RMENU, whereas the compact row uses LD_LCONTROL and LD_LMENU, and it has neither
        // Space nor Enter.
        fnRow4.add(new VirtualKey(NO_KEY_CODE, "", 1.3f, 1.0f, 11.0f));
        fnRow4.add(new VirtualKey(KeyEvent.LD_RCONTROL.getNumber(), "Ctrl", 1.11f, 1.0f, 11.0f));
        fnRow4.add(new VirtualKey(KeyEvent.LD_LWIN.getNumber(), "Win", 1.11f, 1.0f, 11.0f));
        fnRow4.add(new VirtualKey(KeyEvent.LD_RMENU.getNumber(), "Alt", 1.11f, 1.0f, 11.0f));
        fnRow4.add(new VirtualKey(KeyEvent.LD_APPS.getNumber(), "FN", 1.11f, 1.0f, 11.0f));

        // Five rows matching KEY_ROWS_NAV with its all-invisible row left out, so the arrows sit
        // directly under Delete/End/Page Down.
        List<VirtualKey> clusterNavRow0 = new ArrayList<>();
        List<VirtualKey> clusterNavRow1 = new ArrayList<>();
        List<VirtualKey> clusterNavRow2 = new ArrayList<>();
        List<VirtualKey> clusterNavRow3 = new ArrayList<>();
        List<VirtualKey> clusterNavRow4 = new ArrayList<>();
        KEY_ROWS_CLUSTER.add(clusterNavRow0);
        KEY_ROWS_CLUSTER.add(clusterNavRow1);
        KEY_ROWS_CLUSTER.add(clusterNavRow2);
        KEY_ROWS_CLUSTER.add(clusterNavRow3);
        KEY_ROWS_CLUSTER.add(clusterNavRow4);

        // Uses LD_SNAPSHOT for Print Screen, the same code as the NAV set.
        clusterNavRow0.add(new VirtualKey(KeyEvent.LD_SNAPSHOT.getNumber(), "Print\nScreen", 8.0f, true));
        clusterNavRow0.add(new VirtualKey(KeyEvent.LD_SCROLL.getNumber(), "Scroll\nLock", 8.0f, true));
        clusterNavRow0.add(new VirtualKey(KeyEvent.LD_PAUSE.getNumber(), "Pause\nBreak", 8.0f, true));

        clusterNavRow1.add(new VirtualKey(KeyEvent.LD_INSERT.getNumber(), "Insert", 8.0f, true));
        clusterNavRow1.add(new VirtualKey(KeyEvent.LD_HOME.getNumber(), "Home", 8.0f, true));
        clusterNavRow1.add(new VirtualKey(KeyEvent.LD_PRIOR.getNumber(), "Page\nUp", 8.0f, true));
        clusterNavRow2.add(new VirtualKey(KeyEvent.LD_DELETE.getNumber(), "Delete", 8.0f, true));
        clusterNavRow2.add(new VirtualKey(KeyEvent.LD_END.getNumber(), "End", 8.0f, true));
        clusterNavRow2.add(new VirtualKey(KeyEvent.LD_NEXT.getNumber(), "Page\nDown", 8.0f, true));

        // Inverted-T arrow block laid out the same way as in KEY_ROWS_NAV, with invisible
        // placeholders on each side of Up.
        clusterNavRow3.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        clusterNavRow3.add(new VirtualKey(KeyEvent.LD_UP.getNumber(), "↑", 11.0f, true));
        clusterNavRow3.add(new VirtualKey(KeyEvent.LD_UNKNOWN.getNumber(), "", 8.0f, false));
        clusterNavRow4.add(new VirtualKey(KeyEvent.LD_LEFT.getNumber(), "←", 11.0f, true));
        clusterNavRow4.add(new VirtualKey(KeyEvent.LD_DOWN.getNumber(), "↓", 11.0f, true));
        clusterNavRow4.add(new VirtualKey(KeyEvent.LD_RIGHT.getNumber(), "→", 11.0f, true));
    }
}
