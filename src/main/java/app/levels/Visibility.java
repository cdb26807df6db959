/*
 * Fixed set of visibility modes, each holding a code and two independent flags.
 */
package app.levels;

public class Visibility {

    public static final Visibility MODE_0 = new Visibility(0, true, false);
    @Deprecated
    public static final Visibility MODE_1_DEPRECATED = new Visibility(1, true, true);
    public static final Visibility MODE_2 = new Visibility(2, false, false);
    public static final Visibility MODE_3 = new Visibility(3, true, false);
    public static final Visibility MODE_4 = new Visibility(4, true, false);

    /**
     * Each mode sits at the index equal to its code, so VALUES[code] returns it for codes 0 to 4;
     * any other code throws ArrayIndexOutOfBoundsException.
     */
    public static final Visibility[] VALUES = new Visibility[]{
            MODE_0,
            MODE_1_DEPRECATED,
            MODE_2,
            MODE_3,
            MODE_4,
    };

    public final int code;
    public final boolean visible;
    public final boolean hidden;

    public Visibility(int code, boolean visible, boolean hidden) {
        this.code = code;
        this.visible = visible;
        this.hidden = hidden;
    }

}
