/*
 * Registry provider whose nodes are read from and written to a native store through a library
 * loaded once, when the class initialises. The static initialiser reads this provider's entry in
 * the provider information to find the library's directory, then loads the library from there.
 * getRoot keeps one root node per namespace. A new root is filled natively unless its namespace is
 * "Session". flushDescendants walks a node's subtree and pushes deletions and modifications back
 * through the native calls. Each native call goes through a wrapper that rethrows
 * RegistryException and wraps any other exception.
 */
package com.ibm.registry.windows;

import com.ibm.registry.Registry;
import com.ibm.registry.RegistryException;
import com.ibm.registry.RegistryNode;
import com.ibm.ui.util.UtResourceLoader;
import com.ibm.ui.util.UtTrace;

import java.util.Hashtable;

public class WindowsRegistry extends Registry
{


    private static final String PROVIDER_ID         = "WINDOWS";


    // properties
    private static final String NATIVE_PATH_PROPERTY    = "native_code_path=";

    private static final String DEFAULT_NATIVE_PATH    = ".";




    private static String   theNativePath;

    private static UtResourceLoader     thePackageLoader = new UtResourceLoader("com.ibm.registry.windows.WNMRI");

    /**
     * A SecurityException or UnsatisfiedLinkError is only logged, so the class still initialises.
     * Later calls to the native methods then fail with UnsatisfiedLinkError.
     */
    static
    {
        //
        // Load the native library that talks to the registry
        //
        
        try
        {
            // get the provider properties

            String     providerProperties = getProviderInformation().getProperty(PROVIDER_ID);


            // The provider entry is a ';'-separated list. For "native_code_path=C:/x/;other=1",
            // startProp is 0 and the value starts after the 17-character key, which gives "C:/x/".
            int startProp = providerProperties.indexOf(NATIVE_PATH_PROPERTY);
    
            if (startProp != -1)
            {
                // If no ';' follows the key, the value runs to the end of the string.
                int endProp = providerProperties.indexOf(';', startProp);
                theNativePath = providerProperties.substring(startProp+NATIVE_PATH_PROPERTY.length(), endProp != -1 ? endProp : providerProperties.length());
            }
            else
            {
                theNativePath = DEFAULT_NATIVE_PATH;
                UtTrace.logInformation(format("nativePathNotSpecified"));
            }
    
            // Only one trailing '/' is removed, because the DLL name is appended after a
            // backslash.
            if (theNativePath.endsWith("/")) theNativePath = theNativePath.substring(0, theNativePath.length()-1);
    
            UtTrace.logDiagnostic("Loading cwbunjrg.dll from directory "+theNativePath);
            System.load(theNativePath+"\\cwbunjrg.dll");

        }
        catch (SecurityException e)
        {
            UtTrace.logError(e);
        }
        catch (java.lang.UnsatisfiedLinkError e)
        {
            UtTrace.logError(e);
        }
    }

    /**
     * Maps a namespace name to its root node. The synchronized block in getRoot guards it.
     */
    private Hashtable                   theNamespaceRoots  = new Hashtable();

    private static boolean              debugFlag = false;

    /**
     * Stored and returned exactly as set; it starts as an empty string.
     */
    private String                      theDataSourceProperties = "";

    public WindowsRegistry()
    {
    }


    // the data source properties are kept as they were set
    public void         setDataSourceProperties(String name)
    {
        theDataSourceProperties = name;
    }

    public String       getDataSourceProperties()
    {
        return theDataSourceProperties;
    }

    /**
     * The null check runs before checkNamespace. Lookup and load share one lock on the cache, so
     * each namespace is loaded at most once and every caller gets the same root node.
     */
    public RegistryNode getRoot(String namespace) throws RegistryException
    {
        if (namespace == null)
        {
            throw new java.lang.NullPointerException("namespace");
        }

        checkNamespace(namespace);

        synchronized (theNamespaceRoots)
        {
            if (theNamespaceRoots.containsKey(namespace))
            {
                return (RegistryNode)(theNamespaceRoots.get(namespace));
            }
            RegistryNode node = loadRoot(namespace);
            theNamespaceRoots.put(namespace, node);
            return node;
        }
    }



    RegistryNode loadRoot(String namespace) throws RegistryException
    {
        WindowsRegistryNode node = new WindowsRegistryNode(this, namespace, "/");
        // Roots of the "Session" namespace are never filled from the native store, and
        // traverseDescendants never flushes or removes them natively.
        if (!namespace.equals("Session"))
        {

            mapNode(node);
        }
        return node;
    }



    protected void flushDescendants(RegistryNode node) throws RegistryException
    {
        traverseDescendants((WindowsRegistryNode)node);
    }

    void mapNode(WindowsRegistryNode node) throws RegistryException
    {
        try
        {
            mapNodeNative(node);
        }
        catch (RegistryException ex)
        {
            // fillInStackTrace resets the trace to this frame and returns a Throwable, so the cast
            // is needed to rethrow it with its declared type.
            throw (RegistryException)ex.fillInStackTrace();
        }
        catch (Exception ex)
        {
            // Any other exception from native code is wrapped, so callers only ever see
            // RegistryException types.
            throw new WindowsRegistryException(ex);
        }
    }

    void mapChildren(WindowsRegistryNode node) throws RegistryException
    {
        try
        {
            mapChildrenNative(node);
        }
        catch (RegistryException ex)
        {
            throw (RegistryException)ex.fillInStackTrace();
        }
        catch (Exception ex)
        {
            throw new WindowsRegistryException(ex);
        }
    }


    void flushNode(WindowsRegistryNode node) throws RegistryException
    {
        try
        {
            flushNodeNative(node);
        }
        catch (RegistryException ex)
        {
            throw (RegistryException)ex.fillInStackTrace();
        }
        catch (Exception ex)
        {
            throw new WindowsRegistryException(ex);
        }
    }

    void removeNode(WindowsRegistryNode node) throws RegistryException
    {
        try
        {
            removeNodeNative(node);
        }
        catch (RegistryException ex)
        {
            throw (RegistryException)ex.fillInStackTrace();
        }
        catch (Exception ex)
        {
            throw new WindowsRegistryException(ex);
        }
    }

    /**
     * Runs post-order: each child's subtree is handled, and its native removal done, before the
     * parent drops that child by name. Deletion takes precedence over modification.
     */
    private void traverseDescendants(WindowsRegistryNode node) throws RegistryException
    {
        RegistryNode[] children = node.getChildrenInternal();

        for (int i = 0; i < children.length; i++)
        {
            WindowsRegistryNode childnode = (WindowsRegistryNode)children[i];

            traverseDescendants(childnode);

            if (childnode.isMarkedForDeletion())
            {
                node.destroyChild(childnode.getName());
            }
        }

        // In the "Session" namespace, children marked for deletion are still dropped from memory,
        // but nothing is written natively.
        if (node.getNamespace().equals("Session"))
        {
            return;
        }

        if (node.isMarkedForDeletion())
        {
            removeNode(node);
        }
        else if (node.isModified())
        {
            flushNode(node);
        }

    }


    // native methods
    private native void mapNodeNative(WindowsRegistryNode node) throws RegistryException;
    /**
     * These are implemented in the library loaded by the static initialiser.
     */
    private native void mapChildrenNative(WindowsRegistryNode node) throws RegistryException;
    private native void flushNodeNative(WindowsRegistryNode node) throws RegistryException;
    private native void removeNodeNative(WindowsRegistryNode node) throws RegistryException;

    // debug
    private static void debug(String s)
    {
        // debugFlag is false and nothing sets it, so this prints nothing.
        if (debugFlag)
        {
            System.out.println("WindowsRegistry: "+s);
        }
    }

    /**
     * Looks up localised message text by key in the package's resource loader.
     */
    static String format(String key)
    {
        return thePackageLoader.format(key);
    }

    static String format(String key, Object [] objects)
    {
        return thePackageLoader.format(key, objects);
    }

  /*
   * Get the copyright string
   */
    private static String getCopyright()
    {
        return Copyright.copyright;
    }

}
