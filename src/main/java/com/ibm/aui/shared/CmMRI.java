/*
 * Supplies the English message patterns of the AUIML data model as a ListResourceBundle. Each
 * public constant holds a lookup key, and contents pairs every key with its pattern, so code can
 * ask for a message either through a constant or by the literal key. The patterns use
 * java.text.MessageFormat syntax: {0} and {1} are argument slots, and a doubled apostrophe stands
 * for one literal apostrophe.
 */
package com.ibm.aui.shared;

import java.util.ListResourceBundle;

/**
 * AUIML data model text.
 */

public class CmMRI extends ListResourceBundle
{
  /**
   * The constant's value, not its name, is the bundle key. Keys are case-sensitive, so a renamed
   * key string must change in contents and at every call site that passes the literal.
   */
  public static final String ALIAS_NOT_FOUND = "aliasNotFound";
  public static final String AUIML_HEADER_NOT_FOUND = "auimlHeaderNotFound";
  public static final String AUIML_NOT_FOUND = "auimlNotFound";
  public static final String BAD_ARG_FOR_SET_ENABLE_ACTION_METHOD = "badArgForSetEnableActionMethod";
  public static final String BAD_ARG_FOR_SET_SELECT_ACTION_METHOD = "badArgForSetSelectActionMethod";
  public static final String BAD_ARG_FOR_SET_SHOW_ACTION_METHOD = "badArgForSetShowActionMethod";
  public static final String CANT_CONTAIN_TYPE = "cantContainType";
  public static final String CANT_HAVE_VALUE = "cantHaveValue";
  /**
   * UtMRI has the same key with the same text, but each is looked up in its own bundle.
   */
  public static final String CANT_READ_DATA_PROPERTIES = "cantReadDataProperties";
  public static final String DATA_DOCUMENT_PARSED = "dataDocumentParsed";
  public static final String DATA_GROUP_LOCATED = "dataGroupLocated";
  /**
   * CmDataDocument.getSubtree uses this key by its literal "dataGroupNotFound" and passes the data
   * group name as {0} and the resource name as {1}.
   */
  public static final String DATA_GROUP_NOT_FOUND = "dataGroupNotFound";
  public static final String DATA_GROUP_SAVED = "dataGroupSaved";
  public static final String DOCUMENT_IS_EMPTY = "documentIsEmpty";
  /**
   * There is one duplicate-name key for each kind of container, plus DUPLICATE_NAME_UNKNOWN, which
   * names no kind; each takes the repeated name as {0} and the container's name as {1}.
   */
  public static final String DUPLICATE_NAME_ACTION_GROUP = "duplicateNameActionGroup";
  public static final String DUPLICATE_NAME_CHOICE = "duplicateNameChoice";
  public static final String DUPLICATE_NAME_DATA_GROUP = "duplicateNameDataGroup";
  public static final String DUPLICATE_NAME_GROUP = "duplicateNameGroup";
  public static final String DUPLICATE_NAME_TABLE = "duplicateNameTable";
  public static final String DUPLICATE_NAME_TREE = "duplicateNameTree";
  public static final String DUPLICATE_NAME_UNKNOWN = "duplicateNameUnknown";
  public static final String ELEMENT_MUST_HAVE_NAME = "elementMustHaveName";
  public static final String ELEMENT_NOT_A_CHILD = "elementNotAChild";
  public static final String FAILED_TO_PARSE = "failedToParse";
  public static final String FILE_LOADED = "fileLoaded";
  /**
   * Takes two arguments: the index that was asked for as {0} and the number of selectable elements
   * as {1}.
   */
  public static final String INDEX_OUT_OF_BOUNDS = "indexOutOfBounds";
  public static final String INVALID_DATA_ELEMENT = "invalidDataElement";
  public static final String INVALID_ELEMENT_TYPE = "invalidElementType";
  /**
   * MANY_PARSE_ERRORS takes the count as {0}, while ONE_PARSE_ERROR has no slot and always reads
   * "1 parse error", so the caller chooses the key by count.
   */
  public static final String MANY_PARSE_ERRORS = "manyParseErrors";
  public static final String NO_ELEMENT_CREATED = "noElementCreated";
  public static final String NO_SUCH_ATTRIBUTE = "noSuchAttribute";
  public static final String NOTHING_TO_SAVE = "nothingToSave";
  public static final String ONE_PARSE_ERROR = "oneParseError";
  public static final String PDML_HEADER_NOT_FOUND = "pdmlHeaderNotFound";
  public static final String PDML_NOT_FOUND = "pdmlNotFound";
  public static final String RESOURCE_NOT_FOUND = "resourceNotFound";
  public static final String ROOT_IS_EMPTY = "rootIsEmpty";
  /**
   * The single argument is quoted in the text, so it is presumably a name rather than a number.
   */
  public static final String SELECTION_NOT_ALLOWED = "selectionNotAllowed";
  public static final String SERIALIZED_DATA_GROUP_NOT_FOUND = "serializedDataGroupNotFound";
  public static final String SERIALIZED_PRES_GROUP_NOT_FOUND = "serializedPresGroupNotFound";
  public static final String STREAM_FAILED_TO_PARSE = "streamFailedToParse";
  public static final String STRUCT_CANT_CHANGE = "structCantChange";
  public static final String UNRECOGNIZED_CONTAINER_TYPE = "unrecognizedContainerType";
  public static final String UNSUPPORTED_ELEMENT_TYPE = "unsupportedElementType";

  /**
   * Returns the named resources.
   *
   * @return The named resources
   */

  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy.
    return contents;
  }

  /**
   * Each constant above appears exactly once as a key. ListResourceBundle rejects a null key or
   * value with NullPointerException when the bundle is first used, so every pair must have both
   * parts.
   */
  static final Object[][] contents =
  {
    { ALIAS_NOT_FOUND, "The element ''{0}'' named by an ALIAS was not found in the data group ''{1}''" },
    { AUIML_HEADER_NOT_FOUND, "The AUIML header ''{0}'' was not found" },
    { AUIML_NOT_FOUND, "The AUIML document ''{0}'' was not found" },
    { BAD_ARG_FOR_SET_ENABLE_ACTION_METHOD, "The enable action must be ENABLE, DISABLE or DO_NOTHING" },
    { BAD_ARG_FOR_SET_SELECT_ACTION_METHOD, "The select action must be SELECT, DESELECT or DO_NOTHING" },
    { BAD_ARG_FOR_SET_SHOW_ACTION_METHOD, "The show action must be SHOW, HIDE or DO_NOTHING" },
    { CANT_CONTAIN_TYPE, "A {0} element can''t contain a {1} element" },
    { CANT_HAVE_VALUE, "A {0} element can''t have a value" },
    { CANT_READ_DATA_PROPERTIES, "The file ''{0}'' could not be read" },
    { DATA_DOCUMENT_PARSED, "The AUIML document ''{0}'' was parsed" },
    { DATA_GROUP_LOCATED, "The data group ''{0}'' was located" },
    { DATA_GROUP_NOT_FOUND, "The data group ''{0}'' was not found in the AUIML document ''{1}''" },
    { DATA_GROUP_SAVED, "The data group was saved in ''{0}''" },
    { DOCUMENT_IS_EMPTY, "The AUIML document ''{0}'' is empty" },
    { DUPLICATE_NAME_ACTION_GROUP, "The name ''{0}'' is used twice in the action group ''{1}''" },
    { DUPLICATE_NAME_CHOICE, "The name ''{0}'' is used twice in the choice ''{1}''" },
    { DUPLICATE_NAME_DATA_GROUP, "The name ''{0}'' is used twice in the data group ''{1}''" },
    { DUPLICATE_NAME_GROUP, "The name ''{0}'' is used twice in the group ''{1}''" },
    { DUPLICATE_NAME_TABLE, "The name ''{0}'' is used twice in the table ''{1}''" },
    { DUPLICATE_NAME_TREE, "The name ''{0}'' is used twice in the tree ''{1}''" },
    { DUPLICATE_NAME_UNKNOWN, "The name ''{0}'' is used twice in ''{1}''" },
    { ELEMENT_MUST_HAVE_NAME, "A {0} element must have a name" },
    { ELEMENT_NOT_A_CHILD, "{0} is not a child of {1}" },
    { FAILED_TO_PARSE, "The AUIML document ''{0}'' could not be parsed" },
    { FILE_LOADED, "The file ''{0}'' was loaded" },
    { INDEX_OUT_OF_BOUNDS, "The index {0} is out of bounds: there are {1} selectable elements" },
    { INVALID_DATA_ELEMENT, "{0} is not a data element of this definition" },
    { INVALID_ELEMENT_TYPE, "{0} is not an element type that can be created" },
    { MANY_PARSE_ERRORS, "{0} parse errors" },
    { NO_ELEMENT_CREATED, "No element was created for the tag ''{0}''" },
    { NO_SUCH_ATTRIBUTE, "There is no {0} attribute for a {1} element" },
    { NOTHING_TO_SAVE, "There is nothing to save for ''{0}''" },
    { ONE_PARSE_ERROR, "1 parse error" },
    { PDML_HEADER_NOT_FOUND, "The PDML header ''{0}'' was not found" },
    { PDML_NOT_FOUND, "The PDML document ''{0}'' was not found" },
    { RESOURCE_NOT_FOUND, "The resource ''{0}'' was not found" },
    { ROOT_IS_EMPTY, "The data definition ''{0}'' has no elements" },
    { SELECTION_NOT_ALLOWED, "Selection is not allowed in ''{0}''" },
    { SERIALIZED_DATA_GROUP_NOT_FOUND, "The serialized data group ''{0}'' was not found" },
    { SERIALIZED_PRES_GROUP_NOT_FOUND, "The serialized presentation group ''{0}'' was not found" },
    { STREAM_FAILED_TO_PARSE, "The AUIML stream could not be parsed" },
    { STRUCT_CANT_CHANGE, "The structure can''t change: a {0} element can''t be created or removed here" },
    { UNRECOGNIZED_CONTAINER_TYPE, "The container type ''{0}'' is not recognized" },
    { UNSUPPORTED_ELEMENT_TYPE, "The operation is not supported for a {0} element" }
  };
}
