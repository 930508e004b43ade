package com.ibm.aui.shared;

import java.io.InputStream;
import java.net.URL;

/**
 * Class loader that delegates all class and resource lookups to the
 * system class loader.
 */
class SystemClassLoader extends ClassLoader
{
    protected Class loadClass(String pClassName, boolean pResolve)
    throws ClassNotFoundException
    {
        return(findSystemClass(pClassName) );
    }

    public InputStream getResourceAsStream(String pClassName)
    {
        return(ClassLoader.getSystemResourceAsStream(pClassName));
    }

    public URL getResource(String pClassName)
    {
        return(ClassLoader.getSystemResource(pClassName));
    }

    private static String getCopyright()
    {
        return "(C)Copyright Example Ltd. 2000, 2001";
    }
}
