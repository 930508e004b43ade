/*
 * Holds nothing but string constants: keys for UI property attributes and the string values those
 * attributes may take. Being interface fields, all are implicitly public, static and final. Values
 * carry the VAL_ prefix and are indented under the first attribute that uses them, and later
 * attributes reuse values declared higher up rather than redeclaring them. As compile-time String
 * constants, javac copies them into every class that references them, so changing a value here
 * needs those classes recompiled before the change takes effect.
 */
package com.ibm.aui.shared;

/**
 * This constants class contains often used property attribute names,
 * attribute values and property values.
 * It supports avoiding both duplication of code and errors.
 * Attribute value constants are prefixed with VAL_; a value shared by
 * several attributes is declared only once.
 * Do not consider this as complete.
 * This list should be expanded as needed.
 */

public interface CmPropertyAttributes {
    /**
     * VAL_LEFT, VAL_RIGHT and VAL_CENTER also serve ICONHPOSITION, and VAL_CENTER serves
     * ICONVPOSITION too, so renaming or changing them affects those attributes as well.
     */
    public final static String ALIGNMENT = "ALIGNMENT";
        public final static String VAL_LEFT = "LEFT";           // alignment "left"
        public final static String VAL_RIGHT = "RIGHT";         // alignment "right"
        public final static String VAL_CENTER = "CENTER";       // alignment "center"

    public final static String ANCHOR = "ANCHOR";
        public final static String VAL_WEST = "WEST";
        public final static String VAL_NORTHWEST = "NORTHWEST";
        public final static String VAL_NORTH = "NORTH";
        public final static String VAL_NORTHEAST = "NORTHEAST";
        public final static String VAL_EAST = "EAST";
        public final static String VAL_SOUTHEAST = "SOUTHEAST";
        public final static String VAL_SOUTH = "SOUTH";
        public final static String VAL_SOUTHWEST = "SOUTHWEST";

    /**
     * The key contains a hyphen that the constant name lacks, so writing the key by hand from the
     * name gives "CAPTIONPOSITION", which does not match. COMPRESSHIDDEN, CONSOLECONTRIBUTION,
     * CONTROLTYPE, OPTIMUMLENGTH, OPTIMUMSIZE, TABPLACEMENT and WIZARDSTYLE differ in the same
     * way, while HEADERALIGNMENT and TREECOLUMN keep no hyphen.
     */
    public final static String CAPTIONPOSITION = "CAPTION-POSITION";
        /**
         * VAL_TOP is reused by ICONVPOSITION, whose remaining value VAL_BOTTOM is declared further
         * down.
         */
        public final static String VAL_TOP="TOP";
        public final static String VAL_LEADING="LEADING";
        public final static String VAL_TRAILING="TRAILING";

    public final static String CELL = "CELL";

    public final static String COLSPAN = "COLSPAN";
    public final static String COLUMNS = "COLUMNS";
    public final static String COMPARATOR = "COMPARATOR";

    public final static String COMPRESSHIDDEN = "COMPRESS-HIDDEN";
        /**
         * These are upper-case strings, not Java booleans, so a comparison has to match "TRUE" or
         * "FALSE" as text.
         */
        public final static String VAL_TRUE = "TRUE";
        public final static String VAL_FALSE = "FALSE";

    public final static String CONSOLECONTRIBUTION = "CONSOLE-CONTRIBUTION";

    /**
     * Declaring a second field with any of these VAL_ names in this interface would not compile,
     * which keeps each shared value declared once.
     */
    public final static String CONTROLTYPE = "CONTROL-TYPE";
        public final static String VAL_GROUPBOX = "GROUPBOX";
        public final static String VAL_CHECKBOX = "CHECKBOX";
        public final static String VAL_BUTTON = "BUTTON";
        public final static String VAL_TEXTFIELD = "TEXTFIELD";
        public final static String VAL_SPINNER = "SPINNER";
        public final static String VAL_COMBOBOX = "COMBOBOX";
        public final static String VAL_LIST = "LIST";
        public final static String VAL_IMAGE = "IMAGE";
        public final static String VAL_PROGRESSBAR = "PROGRESSBAR";
        public final static String VAL_SLIDER = "SLIDER";
        public final static String VAL_TEXTAREA = "TEXTAREA";
        public final static String VAL_TREE = "TREE";

    public final static String CUSTOMID = "CUSTOMID";

    public final static String DEFAULTWIDTH = "DEFAULTWIDTH";

    public final static String DOUBLECLICK = "DOUBLECLICK";

    public final static String EDITOR = "EDITOR";

    /**
     * VAL_NONE is the one FILL value that ORIENTATION does not share.
     */
    public final static String FILL = "FILL";
        public final static String VAL_NONE = "NONE";
        public final static String VAL_VERTICAL = "VERTICAL";
        public final static String VAL_HORIZONTAL = "HORIZONTAL";
        public final static String VAL_BOTH = "BOTH";

    public final static String FLOATABLE = "FLOATABLE";

    public final static String FORMAT = "FORMAT";
        public final static String VAL_SHORT = "SHORT";
        public final static String VAL_MEDIUM = "MEDIUM";
        public final static String VAL_LONG = "LONG";
        public final static String VAL_FULL = "FULL";

    public final static String HEADERALIGNMENT = "HEADERALIGNMENT";

    public final static String ICONHPOSITION = "ICONHPOSITION"; // left, center, right
    public final static String ICONVPOSITION = "ICONVPOSITION"; // top, center, bottom
        /**
         * VAL_BOTTOM sits under ICONVPOSITION because that attribute is its first user; the other
         * two values ICONVPOSITION takes are declared earlier.
         */
        public final static String VAL_BOTTOM = "BOTTOM";

    public final static String INSETBOTTOM = "INSETBOTTOM";
    public final static String INSETLEFT = "INSETLEFT";
    public final static String INSETRIGHT = "INSETRIGHT";
    public final static String INSETTOP = "INSETTOP";

    public final static String LISTICON = "LISTICON";

    public final static String LOCATION = "LOCATION";

    public final static String MAJORTICKS = "MAJORTICKS";
    public final static String MINORTICKS = "MINORTICKS";
    public final static String OPTIMUMLENGTH = "OPTIMUM-LENGTH";
    public final static String OPTIMUMSIZE = "OPTIMUM-SIZE";
    public final static String ORIENTATION = "ORIENTATION"; // uses VAL_VERTICAL and VAL_HORIZONTAL

    public final static String PERSISTBOUNDS = "PERSISTBOUNDS";
    public final static String PRIMARY = "PRIMARY";

    public final static String RENDERER = "RENDERER";

    public final static String ROWS = "ROWS";

    public final static String ROWSPAN = "ROWSPAN";
    public final static String SCROLL = "SCROLL";

    public final static String SIZE = "SIZE";

    /**
     * Only the layout ties the six values below to STYLE, since nothing in the code links a value
     * to its attribute.
     */
    public final static String STYLE = "STYLE";

        public final static String VAL_SINGLE = "SINGLE";
        public final static String VAL_SELECTABLE = "SELECTABLE";
        public final static String VAL_SERIAL = "SERIAL";
        public final static String VAL_DUAL = "DUAL";
        public final static String VAL_STATIC = "STATIC";
        public final static String VAL_CUSTOM = "CUSTOM";

    public final static String TABORDER = "TABORDER";       // tab order

    public final static String TABPLACEMENT = "TAB-PLACEMENT";

    public final static String TREECOLUMN = "TREECOLUMN";
    public final static String TREETABLE = "TREETABLE";

    /**
     * VAL_DETAILED is the only value grouped under this attribute.
     */
    public final static String WIZARDSTYLE = "WIZARD-STYLE";
        public final static String VAL_DETAILED = "DETAILED";

    public final static String WRAP = "WRAP";
}
