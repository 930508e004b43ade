package com.ibm.registry.tools;

import com.ibm.registry.RegistryException;

/**
 * Registry exception for JavaReg and JavaRegEdit.
 */

class ToolsRegistryException extends RegistryException
{
  /**
   * Creates a new exception of this class from the specified message.
   * This constructor calls the superclass constructor, which creates the exception.
   *
   * @param message Message
   */

  public ToolsRegistryException(String message)
  {
    super(message);
  }

  /**
   * Creates a new exception of this class from the specified exception.
   * This constructor calls the superclass constructor, which creates the exception.
   *
   * @param exception Nested exception
   */

  public ToolsRegistryException(Exception exception)
  {
    super(exception);
  }
}
