/*
 * Supplies the English text for the JavaReg command-line import and export tool and the
 * JavaRegEdit registry editor as one ListResourceBundle. Each public constant is a lookup key, and
 * the static contents table pairs each key with its text. getContents hands that table to the
 * ResourceBundle base class, which builds its key-to-text map from it when the bundle is first
 * queried. ResourceBundle.getBundle creates the bundle through the implicit public no-argument
 * constructor, so adding only a constructor with arguments would stop the bundle from loading.
 * Texts holding {n} placeholders and doubled quotes are patterns to be filled in with arguments
 * before display.
 */
package com.ibm.registry.tools;

import java.util.ListResourceBundle;

/**
 * JavaReg and JavaRegEdit text.
 */

public class ToolsMRI extends ListResourceBundle
{
  /**
   * Keys for the JavaReg command-line tool all start with javareg so they stay apart from the
   * regedit keys; both groups share one lookup map, so a repeated key string would let one text
   * hide the other.
   */
  public static final String JAVAREG_VERSION = "javaregVersion";
  /**
   * Two keys cover unrecognized options: this one holds a single option, and JAVAREG_UNREC_OPTIONS
   * holds the plural form ending in a period. Callers choose between them by passing the matching
   * constant.
   */
  public static final String JAVAREG_UNRECOGNIZED_OPTION = "javaregUnrecognizedOption";
  public static final String JAVAREG_UNREC_OPTIONS = "javaregUnrecOptions";
  public static final String JAVAREG_NOT_A_FILE = "javaregNotAFile";
  /**
   * The text takes two arguments in this order: {0} is the node path and {1} is the namespace
   * name, as in "Node '/a' does not exist in the user namespace".
   */
  public static final String JAVAREG_PATH_DOES_NOT_EXIST = "javaregPathDoesNotExist";
  /**
   * The wording names version 2.0 explicitly, the same number as JAVAREG_VERSION, so both texts
   * must change together if the file format version changes.
   */
  public static final String JAVAREG_WRONG_FILE_VERSION = "javaregWrongFileVersion";
  public static final String JAVAREG_FILE_NOT_VALID = "javaregFileNotValid";
  /**
   * {0} is the registry kind and {1} is the quoted name, so swapping the arguments puts the name
   * where the kind should be.
   */
  public static final String JAVAREG_IMPORT_INFO = "javaregImportInfo";
  public static final String JAVAREG_INVALID_ENTRY = "javaregInvalidEntry";
  public static final String JAVAREG_UNRECOGNIZED_NAMESPACE = "javaregUnrecognizedNamespace";
  public static final String JAVAREG_INVALID_ATTRIBUTE = "javaregInvalidAttribute";
  public static final String JAVAREG_INVALID_ATTRIBUTE_NAME = "javaregInvalidAttributeName";
  public static final String JAVAREG_INVALID_ATTRIBUTE_VALUE = "javaregInvalidAttributeValue";
  /**
   * These five messages each report a rejected attribute by its value type, with one {0} argument.
   * They parallel the value types the editor offers further down.
   */
  public static final String JAVAREG_INVALID_STRING_ATTRIBUTE = "javaregInvalidStringAttribute";
  public static final String JAVAREG_INVALID_DWORD_ATTRIBUTE = "javaregInvalidDWORDAttribute";
  public static final String JAVAREG_INVALID_HEX_ATTRIBUTE = "javaregInvalidHexAttribute";
  public static final String JAVAREG_INVALID_INT_ATTRIBUTE = "javaregInvalidIntAttribute";
  public static final String JAVAREG_INVALID_BOOLEAN_ATTRIBUTE = "javaregInvalidBooleanAttribute";
  /**
   * If the text goes through java.text.MessageFormat, each doubled quote prints as one quote. For
   * example, the argument out.jreg gives "JavaReg: Creating file 'out.jreg'".
   */
  public static final String JAVAREG_CREATING_FILE = "javaregCreatingFile";
  /**
   * Usage keys are numbered in steps of ten, one printed line per key, and the numbers give the
   * print order. The gaps let a new line go between two others without renaming existing keys.
   */
  public static final String JAVAREG_USAGE10 = "javaregUsage10";
  public static final String JAVAREG_USAGE20 = "javaregUsage20";
  public static final String JAVAREG_USAGE30 = "javaregUsage30";
  public static final String JAVAREG_USAGE40 = "javaregUsage40";
  public static final String JAVAREG_USAGE50 = "javaregUsage50";
  public static final String JAVAREG_USAGE60 = "javaregUsage60";
  public static final String JAVAREG_USAGE70 = "javaregUsage70";
  public static final String JAVAREG_USAGE80 = "javaregUsage80";
  /**
   * This key holds only the indented continuation of the namespace line above it. It has no option
   * of its own and must print directly after JAVAREG_USAGE80.
   */
  public static final String JAVAREG_USAGE90 = "javaregUsage90";
  public static final String JAVAREG_USAGE100 = "javaregUsage100";

  /**
   * Keys for the JavaRegEdit window all start with regedit and cover the title, the four namespace
   * roots, the menu labels, the dialog titles and the error texts.
   */
  public static final String REGEDIT_MAIN_TITLE = "regeditMainTitle";
  public static final String REGEDIT_APPLICATION_ROOT = "regeditApplicationRoot";
  public static final String REGEDIT_PLATFORM_ROOT = "regeditPlatformRoot";
  public static final String REGEDIT_USER_ROOT = "regeditUserRoot";
  public static final String REGEDIT_SERVERS_ROOT = "regeditServersRoot";
  public static final String REGEDIT_ATTRIBUTE = "regeditAttribute";
  public static final String REGEDIT_VALUE = "regeditValue";
  /**
   * This is the display name shown for the unnamed default attribute, in place of an empty name.
   */
  public static final String REGEDIT_DEFAULT_ATTRIBUTE = "regeditDefaultAttribute";
  public static final String REGEDIT_VALUE_NOT_SET = "regeditValueNotSet";
  /**
   * These names are given to a newly created key or value, one per value type. The same five types
   * appear again as menu labels and as edit dialog titles.
   */
  public static final String REGEDIT_NEW_KEY = "regeditNewKey";
  public static final String REGEDIT_NEW_STRING_VALUE = "regeditNewStringValue";
  public static final String REGEDIT_NEW_BINARY_VALUE = "regeditNewBinaryValue";
  public static final String REGEDIT_NEW_INTEGER_VALUE = "regeditNewIntegerValue";
  public static final String REGEDIT_NEW_UNSIGNED_INTEGER_VALUE = "regeditNewUnsignedIntegerValue";
  public static final String REGEDIT_NEW_BOOLEAN_VALUE = "regeditNewBooleanValue";
  public static final String REGEDIT_TRUE = "regeditTrue";
  public static final String REGEDIT_FALSE = "regeditFalse";
  public static final String REGEDIT_FILE = "regeditFile";
  public static final String REGEDIT_IMPORT = "regeditImport";
  public static final String REGEDIT_EXPORT = "regeditExport";
  /**
   * This label takes one argument, {0}, which is put after the word Export, unlike the plain
   * "Export..." menu item.
   */
  public static final String REGEDIT_EXPORT_NODE = "regeditExportNode";
  public static final String REGEDIT_EXIT = "regeditExit";
  public static final String REGEDIT_EDIT = "regeditEdit";
  public static final String REGEDIT_NEW = "regeditNew";
  /**
   * These menu labels for creating items run in the same type order as the REGEDIT_NEW_ names
   * above. A new value type needs an entry in all three parallel sets.
   */
  public static final String REGEDIT_KEY = "regeditKey";
  public static final String REGEDIT_STRING_VALUE = "regeditStringValue";
  public static final String REGEDIT_BINARY_VALUE = "regeditBinaryValue";
  public static final String REGEDIT_INTEGER_VALUE = "regeditIntegerValue";
  public static final String REGEDIT_UNSIGNED_INTEGER_VALUE = "regeditUnsignedIntegerValue";
  public static final String REGEDIT_BOOLEAN_VALUE = "regeditBooleanValue";
  public static final String REGEDIT_FIND = "regeditFind";
  public static final String REGEDIT_FIND_NEXT = "regeditFindNext";
  public static final String REGEDIT_DELETE = "regeditDelete";
  public static final String REGEDIT_RENAME = "regeditRename";
  public static final String REGEDIT_VIEW = "regeditView";
  public static final String REGEDIT_REFRESH = "regeditRefresh";
  public static final String REGEDIT_HELP = "regeditHelp";
  public static final String REGEDIT_HELP_TOPICS = "regeditHelpTopics";
  public static final String REGEDIT_ABOUT_JAVAREGEDIT = "regeditAboutJavaregedit";
  public static final String REGEDIT_MODIFY = "regeditModify";
  /**
   * Edit dialog titles come one per value type, matching the REGEDIT_NEW_ and menu label sets.
   */
  public static final String REGEDIT_EDIT_STRING_VALUE = "regeditEditStringValue";
  public static final String REGEDIT_EDIT_BINARY_VALUE = "regeditEditBinaryValue";
  public static final String REGEDIT_EDIT_INTEGER_VALUE = "regeditEditIntegerValue";
  public static final String REGEDIT_EDIT_UNSIGNED_INTEGER_VALUE = "regeditEditUnsignedIntegerValue";
  public static final String REGEDIT_EDIT_BOOLEAN_VALUE = "regeditEditBooleanValue";
  public static final String REGEDIT_VALUE_NAME = "regeditValueName";
  public static final String REGEDIT_VALUE_DATA = "regeditValueData";
  /**
   * These two labels name the number base used to show or enter integer data.
   */
  public static final String REGEDIT_DECIMAL = "regeditDecimal";
  public static final String REGEDIT_HEXADECIMAL = "regeditHexadecimal";
  public static final String REGEDIT_OK = "regeditOk";
  public static final String REGEDIT_CANCEL = "regeditCancel";
  /**
   * Prompt and title keys come in pairs for the value and key delete confirmations, one pair per
   * confirmation dialog.
   */
  public static final String REGEDIT_VALUE_DELETE_PROMPT = "regeditValueDeletePrompt";
  public static final String REGEDIT_VALUE_DELETE_TITLE = "regeditValueDeleteTitle";
  public static final String REGEDIT_KEY_DELETE_PROMPT = "regeditKeyDeletePrompt";
  public static final String REGEDIT_KEY_DELETE_TITLE = "regeditKeyDeleteTitle";
  /**
   * This is the description shown for the *.jreg file pattern, the same format JavaReg reads and
   * writes.
   */
  public static final String REGEDIT_JAVA_REGISTRY_FILES = "regeditJavaRegistryFiles";
  public static final String REGEDIT_FIND_TITLE = "regeditFindTitle";
  public static final String REGEDIT_FIND_WHAT = "regeditFindWhat";
  public static final String REGEDIT_SEARCH_STRING_NOT_FOUND = "regeditSearchStringNotFound";
  public static final String REGEDIT_NODE_ALREADY_EXISTS = "regeditNodeAlreadyExists";
  public static final String REGEDIT_ATTRIBUTE_ALREADY_EXISTS = "regeditAttributeAlreadyExists";
  public static final String REGEDIT_CONTINUE_EXPORT = "regeditContinueExport";
  public static final String REGEDIT_CONTINUE_IMPORT = "regeditContinueImport";
  /**
   * The short form and the long form of the invalid-data message have separate keys, so each can
   * be worded alone.
   */
  public static final String REGEDIT_DATA_FORMAT_NOT_VALID = "regeditDataFormatNotValid";
  public static final String REGEDIT_DATA_FORMAT_NOT_VALID_LONG = "regeditDataFormatNotValidLong";
  public static final String REGEDIT_ERROR_CREATING_NODE = "regeditErrorCreatingNode";
  public static final String REGEDIT_ERROR_INSERTING_KEY = "regeditErrorInsertingKey";
  public static final String REGEDIT_ERROR_REMOVING_KEY = "regeditErrorRemovingKey";
  public static final String REGEDIT_EXPORT_ERROR = "regeditExportError";
  public static final String REGEDIT_FILE_ALREADY_EXISTS = "regeditFileAlreadyExists";
  public static final String REGEDIT_FILE_NOT_FOUND = "regeditFileNotFound";
  public static final String REGEDIT_IMPORT_ERROR = "regeditImportError";
  public static final String REGEDIT_KEY_NAME_NOT_VALID = "regeditKeyNameNotValid";
  public static final String REGEDIT_OBJECT_TYPE_UNKNOWN = "regeditObjectTypeUnknown";
  public static final String REGEDIT_UNKNOWN_DATA_TYPE = "regeditUnknownDataType";
  /**
   * This matches JAVAREG_VERSION's number, so both tools report the same version.
   */
  public static final String REGEDIT_VERSION = "regeditVersion";
  /**
   * Both of these editor messages take one {0} argument: the unrecognized options, or the rejected
   * properties string.
   */
  public static final String REGEDIT_UNRECOGNIZED_OPTIONS = "regeditUnrecognizedOptions";
  public static final String REGEDIT_PROPERTIES_STRING_NOT_VALID = "regeditPropertiesStringNotValid";
  /**
   * These editor usage lines follow the same numbering and column layout as the JavaReg usage
   * lines.
   */
  public static final String REGEDIT_USAGE10 = "regeditUsage10";
  public static final String REGEDIT_USAGE20 = "regeditUsage20";
  public static final String REGEDIT_USAGE30 = "regeditUsage30";
  public static final String REGEDIT_USAGE40 = "regeditUsage40";
  public static final String REGEDIT_USAGE50 = "regeditUsage50";

  /**
   * Returns the named resources.
   *
   * @return The named resources
   */

  public Object[][] getContents()
  {
    // The same static array is returned on every call, with no copy made, so the base class and
    // any other caller read the one shared table.
    return contents;
  }

  /**
   * Each row is a pair of a String key from the constants above and its text; a null key or value
   * stops the base class from building its map. Row order has no effect on lookup, and a key with
   * no row makes getString throw MissingResourceException. In the usage rows the option column is
   * padded to sixteen characters: "-type" is five characters plus eleven spaces, and
   * "-prop[erties]" is thirteen plus three, so the descriptions line up.
   */
  static final Object[][] contents =
  {
    { JAVAREG_VERSION, "JavaReg Version 2.0" },
    { JAVAREG_UNRECOGNIZED_OPTION, "JavaReg: Unrecognized option ''{0}''" },
    { JAVAREG_UNREC_OPTIONS, "JavaReg: Unrecognized option(s) ''{0}''." },
    { JAVAREG_NOT_A_FILE, "JavaReg: ''{0}'' is not a file" },
    { JAVAREG_PATH_DOES_NOT_EXIST, "JavaReg: Node ''{0}'' does not exist in the {1} namespace" },
    { JAVAREG_WRONG_FILE_VERSION, "JavaReg: File ''{0}'' is not a version 2.0 JREG file" },
    { JAVAREG_FILE_NOT_VALID, "JavaReg: File ''{0}'' is not a valid JREG file" },
    { JAVAREG_IMPORT_INFO, "JavaReg: Importing into {0} registry ''{1}''" },
    { JAVAREG_INVALID_ENTRY, "JavaReg: Invalid path ''{0}''" },
    { JAVAREG_UNRECOGNIZED_NAMESPACE, "JavaReg: Unrecognized namespace ''{0}''" },
    { JAVAREG_INVALID_ATTRIBUTE, "JavaReg: Invalid attribute ''{0}''" },
    { JAVAREG_INVALID_ATTRIBUTE_NAME, "JavaReg: Invalid attribute name ''{0}''" },
    { JAVAREG_INVALID_ATTRIBUTE_VALUE, "JavaReg: Invalid attribute value ''{0}''" },
    { JAVAREG_INVALID_STRING_ATTRIBUTE, "JavaReg: Invalid string attribute ''{0}''" },
    { JAVAREG_INVALID_DWORD_ATTRIBUTE, "JavaReg: Invalid dword attribute ''{0}''" },
    { JAVAREG_INVALID_HEX_ATTRIBUTE, "JavaReg: Invalid hex attribute ''{0}''" },
    { JAVAREG_INVALID_INT_ATTRIBUTE, "JavaReg: Invalid int attribute ''{0}''" },
    { JAVAREG_INVALID_BOOLEAN_ATTRIBUTE, "JavaReg: Invalid boolean attribute ''{0}''" },
    { JAVAREG_CREATING_FILE, "JavaReg: Creating file ''{0}''" },
    { JAVAREG_USAGE10, "Usage: java com.ibm.registry.tools.JavaReg import|export < file> [options]" },
    { JAVAREG_USAGE20, "import          import the specified file into the registry" },
    { JAVAREG_USAGE30, "export          export registry contents to the specified file" },
    { JAVAREG_USAGE40, "Options:" },
    { JAVAREG_USAGE50, "-user           user namespace user (default is platform user)" },
    { JAVAREG_USAGE60, "-type           backing store type to export from (default is application)" },
    { JAVAREG_USAGE70, "-prop[erties]   data source properties for the exported registry" },
    { JAVAREG_USAGE80, "-n[amespace]    namespace to be exported: platform|application|user|servers" },
    { JAVAREG_USAGE90, "                (default is application)" },
    { JAVAREG_USAGE100, "-p[ath]         node to be exported (default is '/')" },

    { REGEDIT_MAIN_TITLE, "Java Registry Editor" },
    { REGEDIT_APPLICATION_ROOT, "Application Root" },
    { REGEDIT_PLATFORM_ROOT, "Platform Root" },
    { REGEDIT_USER_ROOT, "User Root" },
    { REGEDIT_SERVERS_ROOT, "Servers Root" },
    { REGEDIT_ATTRIBUTE, "Attribute" },
    { REGEDIT_VALUE, "Value" },
    { REGEDIT_DEFAULT_ATTRIBUTE, "(default)" },
    { REGEDIT_VALUE_NOT_SET, "Value not set" },
    { REGEDIT_NEW_KEY, "New Key" },
    { REGEDIT_NEW_STRING_VALUE, "New String Value" },
    { REGEDIT_NEW_BINARY_VALUE, "New Binary Value" },
    { REGEDIT_NEW_INTEGER_VALUE, "New Integer Value" },
    { REGEDIT_NEW_UNSIGNED_INTEGER_VALUE, "New Unsigned Integer Value" },
    { REGEDIT_NEW_BOOLEAN_VALUE, "New Boolean Value" },
    { REGEDIT_TRUE, "True" },
    { REGEDIT_FALSE, "False" },
    { REGEDIT_FILE, "File" },
    { REGEDIT_IMPORT, "Import..." },
    { REGEDIT_EXPORT, "Export..." },
    { REGEDIT_EXPORT_NODE, "Export {0}" },
    { REGEDIT_EXIT, "Exit" },
    { REGEDIT_EDIT, "Edit" },
    { REGEDIT_NEW, "New" },
    { REGEDIT_KEY, "Key" },
    { REGEDIT_STRING_VALUE, "String Value" },
    { REGEDIT_BINARY_VALUE, "Binary Value" },
    { REGEDIT_INTEGER_VALUE, "Integer Value" },
    { REGEDIT_UNSIGNED_INTEGER_VALUE, "Unsigned Integer Value" },
    { REGEDIT_BOOLEAN_VALUE, "Boolean Value" },
    { REGEDIT_FIND, "Find..." },
    { REGEDIT_FIND_NEXT, "Find Next" },
    { REGEDIT_DELETE, "Delete" },
    { REGEDIT_RENAME, "Rename" },
    { REGEDIT_VIEW, "View" },
    { REGEDIT_REFRESH, "Refresh" },
    { REGEDIT_HELP, "Help" },
    { REGEDIT_HELP_TOPICS, "Help Topics..." },
    { REGEDIT_ABOUT_JAVAREGEDIT, "About JavaRegEdit..." },
    { REGEDIT_MODIFY, "Modify..." },
    { REGEDIT_EDIT_STRING_VALUE, "Edit String Value" },
    { REGEDIT_EDIT_BINARY_VALUE, "Edit Binary Value" },
    { REGEDIT_EDIT_INTEGER_VALUE, "Edit Integer Value" },
    { REGEDIT_EDIT_UNSIGNED_INTEGER_VALUE, "Edit Unsigned Integer Value" },
    { REGEDIT_EDIT_BOOLEAN_VALUE, "Edit Boolean Value" },
    { REGEDIT_VALUE_NAME, "Value Name:" },
    { REGEDIT_VALUE_DATA, "Value Data:" },
    { REGEDIT_DECIMAL, "Decimal" },
    { REGEDIT_HEXADECIMAL, "Hexadecimal" },
    { REGEDIT_OK, "OK" },
    { REGEDIT_CANCEL, "Cancel" },
    { REGEDIT_VALUE_DELETE_PROMPT, "Are you sure you want to delete this value?" },
    { REGEDIT_VALUE_DELETE_TITLE, "Confirm Value Delete" },
    { REGEDIT_KEY_DELETE_PROMPT, "Are you sure you want to delete this key?" },
    { REGEDIT_KEY_DELETE_TITLE, "Confirm Key Delete" },
    { REGEDIT_JAVA_REGISTRY_FILES, "Java Registry Files (*.jreg)" },
    { REGEDIT_FIND_TITLE, "Find" },
    { REGEDIT_FIND_WHAT, "Find what:" },
    { REGEDIT_SEARCH_STRING_NOT_FOUND, "Finished searching through the registry." },
    { REGEDIT_NODE_ALREADY_EXISTS, "The node already exists." },
    { REGEDIT_ATTRIBUTE_ALREADY_EXISTS, "The attribute already exists." },
    { REGEDIT_CONTINUE_EXPORT, "Do you want to continue exporting the registry?" },
    { REGEDIT_CONTINUE_IMPORT, "Do you want to import into the current registry?" },
    { REGEDIT_DATA_FORMAT_NOT_VALID, "Data format not valid" },
    { REGEDIT_DATA_FORMAT_NOT_VALID_LONG, "The data is not valid." },
    { REGEDIT_ERROR_CREATING_NODE, "The node could not be created." },
    { REGEDIT_ERROR_INSERTING_KEY, "The key could not be inserted." },
    { REGEDIT_ERROR_REMOVING_KEY, "The key could not be removed." },
    { REGEDIT_EXPORT_ERROR, "Export error" },
    { REGEDIT_FILE_ALREADY_EXISTS, "File already exists." },
    { REGEDIT_FILE_NOT_FOUND, "File not found." },
    { REGEDIT_IMPORT_ERROR, "Import error" },
    { REGEDIT_KEY_NAME_NOT_VALID, "The key name is not valid." },
    { REGEDIT_OBJECT_TYPE_UNKNOWN, "Unknown object type" },
    { REGEDIT_UNKNOWN_DATA_TYPE, "Unknown Data Type" },
    { REGEDIT_VERSION, "JavaRegEdit Version 2.0" },
    { REGEDIT_UNRECOGNIZED_OPTIONS, "JavaRegEdit: Unrecognized option(s) ''{0}''." },
    { REGEDIT_PROPERTIES_STRING_NOT_VALID, "JavaRegEdit: Invalid properties string ''{0}''" },
    { REGEDIT_USAGE10, "Usage: java com.ibm.registry.tools.JavaRegEdit [options]" },
    { REGEDIT_USAGE20, "Options:" },
    { REGEDIT_USAGE30, "-type           backing store type (default is application)" },
    { REGEDIT_USAGE40, "-user           user namespace user (default is platform user)" },
    { REGEDIT_USAGE50, "-prop[erties]   data source properties for the registry" }
  };
}
