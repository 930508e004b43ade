/*
 * Maps AUIML element names, attribute names, style names and selection-policy names to small
 * integer codes, and converts between the strings "TRUE"/"FALSE" and booleans. Each String array
 * is paired with a block of int constants whose values are the positions of the matching strings,
 * so getIndex turns a parsed name into its code and indexing the array turns a code back into its
 * name. The int codes of different groups overlap (CAPTION, STATE and SINGLE are all 0), so a
 * caller must know which array a code belongs to. All members are static and the arrays are never
 * changed here.
 */
package com.ibm.aui.shared;

/**
 * Class containing constants for use in processing AUIML.
 */
public class CmDataTags
{
  private static String getCopyright()
  { return ("(C)Copyright Example Corp. 2000, 2001"); }

  /**
   * Element names in code order: position i holds the name for tag code i, so getIndex(AUIMLTags,
   * "TABLE") returns 17, which equals TABLE, and AUIMLTags[TABLE] gives "TABLE" back; inserting or
   * reordering a name would shift every later code.
   */
  public static final String[] AUIMLTags = { "CAPTION",
                                             "HINT",
                                             "HELP",
                                             "META-TEXT",
                                             "META-IMAGE",
                                             "META-AUDIO",
                                             "A",
                                             "MN",
                                             "P",
                                             "VALUE",
                                             "WHEN-SELECTED",
                                             "CHANGE-ITEM",
                                             "REFRESH-ITEM",
                                             "DISPLAY-ITEM",
                                             "DATA-GROUP",
                                             "GROUP",
                                             "CHOICE",
                                             "TABLE",
                                             "ROW-STRUCTURE",
                                             "ROW",
                                             "TREE",
                                             "NODE",
                                             "ACTION-GROUP",
                                             "ACTION",
                                             "ACCELERATOR",
                                             "STRING",
                                             "NUMBER",
                                             "DATE",
                                             "TIME",
                                             "BOOLEAN",
                                             "IMAGE",
                                             "AUDIO",
                                             "INCLUDE",
                                             "AUIML",
                                             "ALIAS",
                                             "VALID-VALUE" };

  /**
   * Codes 0 to 35 are the positions of the names in AUIMLTags, while DATA_ITEM, LIST, ALIASABLE
   * and SELECTION_LIST lie past the array's end and have no name, so they can be compared against
   * but not used to index AUIMLTags.
   */
  public static final int CAPTION          = 0,
                          HINT             = 1,
                          HELP             = 2,
                          META_TEXT        = 3,
                          META_IMAGE       = 4,
                          META_AUDIO       = 5,
                          A                = 6,
                          MN               = 7,
                          P                = 8,
                          VALUE            = 9,
                          WHEN_SELECTED    = 10,
                          CHANGE_ITEM      = 11,
                          REFRESH_ITEM     = 12,
                          DISPLAY_ITEM     = 13,
                          DATA_GROUP       = 14,
                          GROUP            = 15,
                          CHOICE           = 16,
                          TABLE            = 17,
                          ROW_STRUCTURE    = 18,
                          ROW              = 19,
                          TREE             = 20,
                          NODE             = 21,
                          ACTION_GROUP     = 22,
                          ACTION           = 23,
                          ACCELERATOR      = 24,
                          STRING           = 25,
                          NUMBER           = 26,
                          DATE             = 27,
                          TIME             = 28,
                          BOOLEAN          = 29,
                          IMAGE            = 30,
                          AUDIO            = 31,
                          INCLUDE          = 32,
                          AUIML            = 33,
                          ALIAS            = 34,
                          VALID_VALUE      = 35,
                          DATA_ITEM        = 200,  // Generic DataItem type without its own AUIML tag
                          LIST             = 201,  // Generic list type without its own AUIML tag
                          ALIASABLE        = 202,
                          SELECTION_LIST   = 999;

  /**
   * Attribute names in code order, 42 entries from "STATE" at position 0 to "NL:SRC" at position
   * 41, so the attribute constants below double as indexes into this array.
   */
  public static final String[] AUIMLAttribs = { "STATE",
                                                "SRC",
                                                "CONDITION",
                                                "ITEM-NAME",
                                                "SHOWN",
                                                "ENABLED",
                                                "SELECTED",
                                                "NAME",
                                                "TEMPLATE",
                                                "VALID",
                                                "NOTIFY-COMPLETE",
                                                "NOTIFY-SELECTION",
                                                "TEST",
                                                "BINDING",
                                                "OPTIMUM-SIZE",
                                                "SELECTION-POLICY",
                                                "TYPE",
                                                "DEFAULT",
                                                "KEY",
                                                "MODIFIER",
                                                "READ-ONLY",
                                                "MANDATORY",
                                                "FORMAT-BINDING",
                                                "MIN-LENGTH",
                                                "MAX-LENGTH",
                                                "OPTIMUM-LENGTH",
                                                "OBSCURED",
                                                "MIN",
                                                "MAX",
                                                "INCREMENT",
                                                "PRECISION",
                                                "EARLIEST",
                                                "LATEST",
                                                "HREF",
                                                "INITIAL-BINDING",
                                                "STYLE",
                                                "TARGET",
                                                "ORIENTATION",
                                                "CLASS",
                                                "ENUMERATION",
                                                "VERSION",
                                                "NL:SRC" };

  /**
   * Each value is the position of the matching name in AUIMLAttribs, for example
   * getIndex(AUIMLAttribs, "NL:SRC") gives 41, which equals NLSRC; the values repeat the numbers
   * used by the tag codes, so a code alone does not say whether it names a tag or an attribute.
   */
  public static final int STATE            = 0,
                          SRC              = 1,
                          CONDITION        = 2,
                          ITEM_NAME        = 3,
                          SHOWN            = 4,
                          ENABLED          = 5,
                          SELECTED         = 6,
                          NAME             = 7,
                          TEMPLATE         = 8,
                          VALID            = 9,
                          NOTIFY_COMPLETE  = 10,
                          NOTIFY_SELECTION = 11,
                          TEST             = 12,
                          BINDING          = 13,
                          OPTIMUM_SIZE     = 14,
                          SELECTION_POLICY = 15,
                          TYPE             = 16,
                          DEFAULT          = 17,
                          KEY              = 18,
                          MODIFIER         = 19,
                          READ_ONLY        = 20,
                          MANDATORY        = 21,
                          FORMAT_BINDING   = 22,
                          MIN_LENGTH       = 23,
                          MAX_LENGTH       = 24,
                          OPTIMUM_LENGTH   = 25,
                          OBSCURED         = 26,
                          MIN              = 27,
                          MAX              = 28,
                          INCREMENT        = 29,
                          PRECISION        = 30,
                          EARLIEST         = 31,
                          LATEST           = 32,
                          HREF             = 33,
                          INITIAL_BINDING  = 34,
                          STYLE            = 35,
                          TARGET           = 36,
                          ORIENTATION      = 37,
                          CLASS            = 38,
                          ENUMERATION      = 39,
                          VERSION          = 40,
                          NLSRC           = 41;

  /**
   * Style names whose positions 0 to 5 are the style codes declared just below.
   */
  public static final String[] STYLEStrings =
  { "SINGLE",
    "DUAL",
    "SERIAL",
    "SELECTABLE",
    "EXPANDABLE",
    "STATIC" };

  /**
   * Positions of the names in STYLEStrings, for example STYLEStrings[EXPANDABLE] is "EXPANDABLE".
   */
  public static final int 
                          SINGLE     = 0,
                          DUAL       = 1,
                          SERIAL     = 2,
                          SELECTABLE = 3,
                          EXPANDABLE = 4,
                          STATIC     = 5;

  /**
   * Selection-policy names in code order; position 0 holds "SINGLE", so the style constant SINGLE
   * (0) also serves as the code for the single policy, which is why no separate constant for it is
   * declared below.
   */
  public static final String[] selectionPolicyStrings =
  { "SINGLE",
    "SINGLE-RANGE",
    "MULTIPLE",
    "NONE" };

  /**
   * Codes 1 to 3 of selectionPolicyStrings; together with SINGLE they cover all four entries of
   * that array.
   */
  public static final int 
                          SINGLE_RANGE = 1,
                          MULTIPLE     = 2,
                          NONE         = 3;

  /**
   * Uppercase forms written by getStringValue; isAttributeTrue reads them back, along with any
   * other capitalisation.
   */
  public static final String  TRUE  = "TRUE",
                              FALSE = "FALSE";

  /**
   * Returns the index of the specified string in the specified array.
   * Assumes that the array is of Strings and not nulls.
   * 
   * @param array The array to be searched.
   * @param query The string to be looked for.
   * 
   * @return The index of the specified string.  -1 if not found.
   */
  public static int getIndex(String[] array, String query)
  {
    // Starts at -1 so that an empty array, or a query not present, falls through the loop and
    // returns -1.
    int index = -1, limit = array.length;

    // Linear search using case-sensitive equals, so "table" does not match "TABLE"; a null query
    // returns -1 because equals(null) is false, but a null element in the array would throw
    // NullPointerException.
    for (int i = 0; i < limit; i++)
      if (array[i].equals(query))
      {
        // Records the first matching position and stops, so if a name appeared twice in one array
        // the lower index would be returned.
        index = i;
        break;
      }

    return index;
  }

  /**
   * Returns the isAttributeTrue() value for the specified String value.
   * 
   * @param value The String value of the attribute to be checked.
   * @param defaultTrue The default true/false to return if the value is not
   *                    found to be "TRUE" or "FALSE".
   * 
   * @return If the value is "TRUE" then true is returned.  If the value is
   *         "FALSE" then false is returned.  If the value is neither, then
   *         the given default is returned.
   */
  public static boolean isAttributeTrue(String value, boolean defaultTrue)
  {
    // The default covers a null value and any text other than true or false, for example "yes" or
    // "1".
    boolean rs = defaultTrue;

    if (value != null)
    {
      // Comparison ignores case, so "true", "True" and "TRUE" all give true, while leading or
      // trailing spaces make the value fall back to the default.
      if (value.equalsIgnoreCase("TRUE"))
        rs = true;
      else if (value.equalsIgnoreCase("FALSE"))
        rs = false;
    }

    return (rs);
  }

  /**
   * Converts a boolean into the uppercase attribute text, the reverse of isAttributeTrue:
   * getStringValue(true) is "TRUE", and isAttributeTrue("TRUE", false) gives true back.
   */
  public static String getStringValue(boolean boolValue)
  {
    // Starts from FALSE and replaces it only when the flag is set, so each call returns one of the
    // two shared constants rather than a newly built string.
    String rs = FALSE;

    if (boolValue)
      rs = TRUE;

    return (rs);
  }

} // class CmDataTags
