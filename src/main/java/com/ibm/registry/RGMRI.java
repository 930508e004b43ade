/*
 * Supplies the registry's English message patterns as a ListResourceBundle. The public constants
 * are the lookup keys, and contents pairs each one with a MessageFormat-style pattern. Every text
 * begins with "Registry: ", which identifies the source of the message wherever it is shown.
 */
package com.ibm.registry;

import java.util.ListResourceBundle;

/**
 * Registry text.
 */

public class RGMRI extends ListResourceBundle
{
  /**
   * The constant's value is the key. A change to it must be made in contents as well, or lookups
   * by that key stop finding the text.
   */
  public static final String CANT_READ_REG_PROPERTIES = "cantReadRegProperties";
  public static final String INFO_NOT_AVAILABLE = "infoNotAvailable";
  public static final String IMPL_NOT_REGISTERED = "implNotRegistered";
  public static final String CLASS_NAME_NOT_FOUND = "classNameNotFound";
  public static final String INVALID_NAMESPACE = "invalidNamespace";
  public static final String INVALID_FILENAME = "invalidFilename";
  /**
   * Takes no arguments; the default path is written into the text itself.
   */
  public static final String CONFIG_PATH_NOT_SPECIFIED = "configPathNotSpecified";
  public static final String CONFIG_DIR_MSG = "configDirMsg";
  public static final String BAD_CONFIG_DIR = "badConfigDir";
  public static final String INVALID_NAME = "invalidName";
  public static final String INVALID_PATH = "invalidPath";
  public static final String EMPTY_ARG = "emptyArg";
  /**
   * {0} is not quoted here, unlike most slots in this bundle.
   */
  public static final String NODE_DESTROYED = "nodeDestroyed";
  /**
   * Takes the node name as {0} and the namespace as {1}.
   */
  public static final String NODE_DOES_NOT_EXIST = "nodeDoesNotExist";
  public static final String CANT_REMOVE_ROOT = "cantRemoveRoot";
  public static final String OBJECT_NOT_CLONEABLE = "objectNotCloneable";
  public static final String CLASS_NOT_SERIALIZABLE = "classNotSerializable";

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
   * Every key constant above has exactly one entry here.
   */
  static final Object[][] contents =
  {
    { CANT_READ_REG_PROPERTIES, "Registry: The file ''{0}'' could not be read" },
    { INFO_NOT_AVAILABLE, "Registry: Implementation information is not available for ''{0}''. Check the settings in the file ''{1}''" },
    { IMPL_NOT_REGISTERED, "Registry: Implementation ''{0}'' is not registered in the file ''{1}''" },
    { CLASS_NAME_NOT_FOUND, "Registry: No class name was found for implementation ''{0}'' in the file ''{1}''" },
    { INVALID_NAMESPACE, "Registry: Namespace ''{0}'' is not supported" },
    { INVALID_FILENAME, "Registry: The name ''{0}'' contains a character that is not valid in a file name" },
    { CONFIG_PATH_NOT_SPECIFIED, "Registry: No config_path was specified; the default ./config is used" },
    { CONFIG_DIR_MSG, "Registry: The configuration directory ''{0}'' does not exist and could not be created" },
    { BAD_CONFIG_DIR, "Registry: The configuration directory ''{0}'' is not valid" },
    { INVALID_NAME, "Registry: The node name ''{0}'' is not valid" },
    { INVALID_PATH, "Registry: The path ''{0}'' is not valid" },
    { EMPTY_ARG, "Registry: The name must not be empty" },
    { NODE_DESTROYED, "Registry: The node {0} has been removed" },
    { NODE_DOES_NOT_EXIST, "Registry: Node ''{0}'' does not exist in the {1} namespace" },
    { CANT_REMOVE_ROOT, "Registry: The root node can't be removed" },
    { OBJECT_NOT_CLONEABLE, "Registry: The object ''{0}'' can not be cloned; the object itself is used" },
    { CLASS_NOT_SERIALIZABLE, "Registry: Class ''{0}'' is not serializable" }
  };
}
