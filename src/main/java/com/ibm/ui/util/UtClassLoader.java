/*
 * Class loader that searches an ordered list of directories and .zip/.jar archives before its
 * parent, for both classes and resources. Names starting with a few platform prefixes go straight
 * to the parent. setClasspath, addPath and removePath maintain the list. loadClass goes through
 * buildClass, loadClassData and getFileAsStream, which returns the first entry that holds the
 * file. Classes it defines are cached by name. getResourceAsStream uses the same search, while
 * getResource probes file: or jar:file: URLs, and each falls back to the parent when nothing is
 * found.
 */
package com.ibm.ui.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class UtClassLoader extends ClassLoader
{
    /**
     * Holds PathInfo entries in search order; earlier entries win.
     */
    private Vector m_pathList = new Vector();
    /**
     * Holds only classes defined by this loader, so defineClass is never called twice for one
     * name, which would throw LinkageError.
     */
    private Hashtable m_loadedClasses = new Hashtable();

    private final static boolean dbgFlag = false;
    private final static boolean dbgFlag2 = false;

    /**
     * m_name is the normalised path: forward slashes and no trailing separator. m_isFile is true
     * for a .zip/.jar archive and false for a directory.
     */
    private class PathInfo
    {
        String m_name;
        File   m_file;
        boolean m_isFile;

        PathInfo( String name, File file, boolean isFile )
        {
            m_name = name;
            m_file = file;
            m_isFile = isFile;
        }

        public String toString()
        {
            return m_name;
        }
    }

    public UtClassLoader()
    {
        this( null );
    }

    /**
     * With a null path the list stays empty, so every lookup falls through to the parent.
     */
    public UtClassLoader( String path )
    {
        super();
        if ( path != null )
            setClasspath( path );
    }

    /**
     * The list is cleared first. If addPath throws partway through, the entries already added
     * stay. For example, "a;b;" with ';' as separator adds "a" and "b", and start then equals the
     * length, so nothing more is added. An empty segment, as in "a;;b", reaches addPath as "" and
     * fails there.
     */
    public void setClasspath( String path )
    {
        m_pathList.clear();

        int start = 0;
        int end = path.indexOf( File.pathSeparator );

        while ( end != -1 )
        {
            addPath( path.substring( start, end ) );
            start = end + 1;
            end = path.indexOf( File.pathSeparator, start );
        }

        if ( start != path.length() )
        {
            addPath( path.substring( start ) );
        }
    }

    /**
     * Accepts only an existing directory or an existing file whose name ends in ".zip" or ".jar",
     * compared case-sensitively. Anything else throws IllegalArgumentException carrying the
     * unchanged argument. Duplicates are not checked.
     */
    public void addPath( String path )
    {
        String original = path;
        // make slash consistent
        path = path.replace( '\\', '/' );
        // remove trailing separators
        if ( path.endsWith( File.pathSeparator ) )
            path = path.substring( 0, path.length() - 1 );
        // Example: "C:\lib\" becomes "C:/lib/" and then "C:/lib".
        if ( path.endsWith( "/" ) )
            path = path.substring( 0, path.length() - 1 );

        debug2( "Adding path " + path );

        // verify path exists and determine whether it leads to a single file or a directory
        File file = new File( path );
        PathInfo pathInfo  = null;

        if ( file.isFile() )
        {
            String fileName = file.getName();
            if ( fileName.endsWith( ".zip" ) || fileName.endsWith( ".jar" ) )
                pathInfo = new PathInfo( path, file, true );
            else
                throw new IllegalArgumentException( original );
        }
        else if ( file.isDirectory() )
        {
            pathInfo = new PathInfo( path, file, false );
        }
        else
        {
            throw new IllegalArgumentException( original );
        }

        // add path to list
        m_pathList.addElement( pathInfo );
    }

    /**
     * Applies the same normalisation as addPath so that names match, removes only the first
     * matching entry, and returns false if none matched.
     */
    public boolean removePath( String path )
    {
        // make slash consistent
        path = path.replace( '\\', '/' );
        // remove trailing separators
        if ( path.endsWith( File.pathSeparator ) )
            path = path.substring( 0, path.length() - 1 );
        if ( path.endsWith( "/" ) )
            path = path.substring( 0, path.length() - 1 );

        boolean removed = false;
        PathInfo pathInfo;
        for (int i=0; i<m_pathList.size(); i++ )
        {
            pathInfo = (PathInfo)m_pathList.elementAt( i );
            if ( pathInfo.m_name.equals(path) )
            {
                m_pathList.remove( pathInfo );
                removed = true;
                break;
            }
        }

        return removed;
    }

    /**
     * Each entry is followed by a separator, so the result ends with one; an empty list gives "".
     * setClasspath accepts the trailing separator.
     */
    public String getClasspath()
    {
        StringBuffer buf = new StringBuffer();

        for (int i=0; i<m_pathList.size(); i++ )
        {
            PathInfo pathInfo = (PathInfo)m_pathList.elementAt( i );
            buf.append( pathInfo.m_name );
            buf.append( File.pathSeparator );
        }

        return buf.toString();
    }

    // Classes from these packages are always delegated to the parent class loader;
    // everything else is built from our own path first.
    public synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        // These are plain prefix tests: "java" also covers "javax." names and "sun" covers any
        // name that begins with those letters.
        if ( name.startsWith("com.sun") )
        {
            debug2("Delegating load of " + name);
            return super.loadClass( name, resolve );
        }
        else if ( name.startsWith("java") )
        {
            debug2("Delegating load of " + name);
            return super.loadClass( name, resolve );
        }
        else if ( name.startsWith("org.omg") )
        {
            debug2("Delegating load of " + name);
            return super.loadClass( name, resolve );
        }
        else if ( name.startsWith("sun") )
        {
            debug2("Delegating load of " + name);
            return super.loadClass( name, resolve );
        }

        // check to see if it's already loaded
        Class cls = null;

        if ( ( cls = (Class)m_loadedClasses.get(name) ) != null ) return cls;

        // if the class can't be built from our path, delegate to super
        try
        {
            // If buildClass fails, the parent is asked instead. A class found by the parent is not
            // cached here, and the parent throws ClassNotFoundException if it also fails.
            cls = buildClass( name );
        }
        catch( ClassNotFoundException e )
        {
            debug2("Couldn't load " + name + ", delegating");
            cls =  super.loadClass( name, resolve );
            return cls;
        }

        m_loadedClasses.put( name, cls );

        if ( resolve )
        {
            super.resolveClass( cls );
        }

        return cls;
    }

    /**
     * Looks in this loader's own path first and asks the parent only when none of the entries
     * holds the resource.
     */
    public InputStream getResourceAsStream( String name )
    {
        InputStream is = getFileAsStream( name );

        if ( is == null )
        {
            debug2("Couldn't load " + name + ", delegating");
            is = super.getResourceAsStream( name );
        }

        return is;
    }

    public URL getResource( String name )
    {
        URL url = buildResource( name );

        if ( url == null )
        {
            debug2("Couldn't load " + name + ", delegating");
            url = super.getResource( name );
        }
        return url;
    }

    /**
     * A ClassFormatError from defineClass is not caught here and reaches the caller.
     */
    private Class buildClass( String name ) throws ClassNotFoundException
    {
        // load class data
        byte[] data = loadClassData( name );
        if ( data == null )
        {
            throw new ClassNotFoundException( name );
        }

        // parse class data
        return super.defineClass( name, data, 0, data.length );
    }

    private URL buildResource( String name )
    {
        URL url = null;
        PathInfo pathInfo;
        String fileUrlString = null;

        for (int i=0; i<m_pathList.size(); i++ )
        {
            pathInfo = (PathInfo)m_pathList.elementAt( i );

            // Builds "jar:file:/x/lib.jar!/a/b.txt" for an archive and "file:/x/dir/a/b.txt" for a
            // directory.
            if ( pathInfo.m_isFile )
                fileUrlString = "jar:file:" + pathInfo.m_name + "!/" + name;
            else
                fileUrlString = "file:" + pathInfo.m_name + "/" + name;

            try
            {
                url = new URL( fileUrlString );

                // Opening a connection serves as the existence test. A zero or unknown (-1)
                // content length skips this entry, and an IOException means the resource is not
                // under this entry.
                if ( url.openConnection().getContentLength() > 0 )
                {
                    debug("Loaded " + name + " from " + url);
                    return url;
                }
            }
            catch (MalformedURLException e)
            {
                // A malformed URL ends the whole search with null, so getResource then asks the
                // parent.
                if ( UtTrace.isErrorTraceEnabled() ) UtTrace.logError( e );
                return null;
            }
            catch (IOException e)
            {
                // not found under this entry; try the next one
            }
        }

        return null;
    }

    /**
     * Reads the stream byte by byte into memory and closes it in the finally block. A read error
     * returns null, which buildClass turns into ClassNotFoundException.
     */
    private byte[] loadClassData(String name)
    {
        byte[] data = null;

        // Retrieve the .class file to an InputStream
        String fileName = getFileNameForClass( name );
        InputStream is = getFileAsStream( fileName );
        if ( is == null )  return null;

        // Convert InputStream to byte[]
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int ch;
        try
        {
            ch = bis.read();
            while ( ch != -1 )
            {
                baos.write(ch);
                ch = bis.read();
            }
        }
        catch (IOException e)
        {
            if ( UtTrace.isErrorTraceEnabled() ) UtTrace.logError( e );
            return null;
        }
        finally
        {
            try
            {
                bis.close();
            }
            catch (IOException e)
            {
            }
        }
        data = baos.toByteArray();

        return data;
    }

    /**
     * The first entry that yields a stream wins. A missing file in a directory, or a null result
     * from an archive, moves on to the next entry. The caller owns and must close the returned
     * stream.
     */
    private InputStream getFileAsStream( String fileName )
    {
        InputStream is = null;
        PathInfo pathInfo;
        String fullName;

        for (int i=0; i<m_pathList.size(); i++ )
        {
            pathInfo = (PathInfo)m_pathList.elementAt( i );

            debug( "Processing path "+pathInfo.m_name );

            if ( pathInfo.m_isFile ) // file in file
            {
                is = getFileInZipAsStream( pathInfo.m_file, fileName );
            }
            else    // file on directory
            {
                // fileName already uses '/' separators, for example "com/x/A.class".
                fullName = pathInfo.m_name+"/"+fileName;
                FileInputStream fis = null;
                try
                {
                    fis = new FileInputStream( fullName );
                }
                catch ( FileNotFoundException e )
                {
                    continue;
                }
                is = fis;
            }
            if ( is != null )
            {
                // found it
                debug( "Loaded "+fileName+" from "+pathInfo.m_name );
                break;
            }
        }

        return is;
    }

    private static String getFileNameForClass( String className )
    {
        // Example: "a.b.C" becomes "a/b/C.class". A '$' in a nested class name is kept.
        return className.replace('.', '/') + ".class";
    }

    /**
     * Opens the archive on every lookup. A ZipException or IOException is logged and returns null,
     * so getFileAsStream goes on to the next entry.
     */
    private static InputStream getFileInZipAsStream( File zipFileObj, String fileName )
    {
        InputStream is = null;

        try
        {
            ZipFile zipFile = new ZipFile( zipFileObj );

            if ( zipFile == null )  return null;

            // The entry is read whole, so that the archive can be closed.
            try
            {
                ZipEntry zipEntry = zipFile.getEntry( fileName );

                // The finally block still closes the archive on this early return.
                if ( zipEntry == null ) return null;

                is = new ByteArrayInputStream( zipFile.getInputStream(zipEntry).readAllBytes() );
            }
            finally
            {
                zipFile.close();
            }
        }
        catch (ZipException e)
        {
            if ( UtTrace.isErrorTraceEnabled() ) UtTrace.logError( e );
            return null;
       }
        catch (IOException e)
        {
            if ( UtTrace.isErrorTraceEnabled() ) UtTrace.logError( e );
            return null;
        }

        return is;
    }

    /**
     * dbgFlag is a false constant, so this never prints.
     */
    private final static void debug( String s )
    {
        if ( dbgFlag ) System.err.println( s );
    }

    private final static void debug2( String s )
    {
        if ( dbgFlag2 ) System.err.println( s );
    }
}
