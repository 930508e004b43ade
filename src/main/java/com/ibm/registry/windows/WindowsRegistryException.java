/*
 * Exception for the Windows registry code, built from either a message or a wrapped exception.
 */
package com.ibm.registry.windows;

import com.ibm.registry.RegistryException;

class WindowsRegistryException extends RegistryException
{
    public WindowsRegistryException(String s)
    {
        super(s);
    }

    public WindowsRegistryException(Exception ex)
    {
        super(ex);
    }

}
