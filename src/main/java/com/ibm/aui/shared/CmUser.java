package com.ibm.aui.shared;

import com.ibm.aui.RendererFactory;
import com.ibm.aui.UserContext;
import com.ibm.ui.util.UtResourceLoader;
import com.ibm.ui.util.UtTrace;

import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The CmUser class represents a particular user, holding its locale and
 * caching the resource loaders used on behalf of that user.
 */

public class CmUser extends UserContext {

    private static String getCopyright() {
        return "(C)Copyright IBM Corp. 2000, 2001";
    }

    /**
     * Caches one resource loader per library name for this user; destroy() sets it to null, so
     * getResourceLoader may only be called before destroy().
     */
    protected Hashtable resources = new Hashtable();

    public CmUser() {
        // Passes no label and no renderer factory, and uses the JVM default locale.
        this(null,Locale.getDefault(),null);
    }

    public CmUser(Locale locale) {
        this(null,locale,null);
    }

    public CmUser(String label,Locale locale, RendererFactory factory) {
        super(label,locale,factory);
    }

    /**
    * Same as <code>destroy()</code>.
    */
    public void dispose() {
        destroy();
    }
    
    /**
     * Returns the cached loader for the library, creating and storing it on first request. The
     * user's locale is read only at that moment, so later calls with the same name reuse that
     * loader. A null library name throws NullPointerException from the Hashtable.
     */
    public UtResourceLoader getResourceLoader(String library) {
        UtResourceLoader resource = (UtResourceLoader)resources.get((String)library);
        if (resource == null) {
            resource = new UtResourceLoader(library,getLocale());
            resources.put(library,resource);
        }
        return resource;    
    }
        
    public String getString(String library,String key) {
        // Goes through the cache, so repeated lookups in one library share a single loader.
        UtResourceLoader resource = getResourceLoader(library);
        return(resource.format(key));
    }
    
    public String getFormattedString(String library,String key,Object[] args) {
        String value = getString(library,key);
        // The looked-up string is treated as a MessageFormat pattern. For example, the pattern
        // "Found {0} files" with args {3} gives "Found 3 files".
        MessageFormat formatter = new MessageFormat(value);
        formatter.setLocale(getLocale());
        return formatter.format(args);
    }

    /**
    * Clears and releases the cached resource loaders.
    */
    public void destroy() {
        // The null check lets destroy(), or dispose(), be called more than once without error.
        if (resources != null) {
            resources.clear();
            resources = null;
        }
    }
    
    /**
    * Finds a resource through the class loader, trying backslash separators
    * first and forward slash separators second.
    */
    public URL getResource(String fileName) {
        URL resource = null;
        try {
            ClassLoader loader = getClass().getClassLoader();
            // The backslash form is tried first. For example, "img/a.gif" is looked up as
            // "img\a.gif" and then, only if that finds nothing, as "img/a.gif".
            resource = loader.getResource(fileName.replace('/','\\'));
            if (resource == null) {
                resource = loader.getResource(fileName.replace('\\','/'));
            }
        } catch (Exception e) {
            UtTrace.logError(e.getMessage());
        }
        return(resource);
    }
    
    /**
    * Opens a stream on a resource found by <code>getResource()</code>.
    */
    public InputStream getResourceAsStream(String fileName) {
        InputStream stream = null;
        try {
            // When getResource finds nothing, calling openStream on null throws
            // NullPointerException. The catch logs it, so callers get null rather than an
            // exception.
            stream = getResource(fileName).openStream();
        } catch (Exception e) {
            UtTrace.logError(e.getMessage());
        }
        return(stream);
    }


    // Convenience methods for formatting date/times

    public static String formatDate(String value,Locale showLocale) {
        // Each static helper only delegates to CmResourceSupplier and needs no user instance.
        return(CmResourceSupplier.formatISODate(value,showLocale));
    }

    public static String formatDate(String value,Locale showLocale,int formatNumber) {
        return(CmResourceSupplier.formatISODate(value,showLocale,formatNumber));
    }

    /**
     * A ParseException from the supplier is passed on to the caller unchanged.
     */
    public static String unFormatDate(String value,Locale fromLocale) throws ParseException {
        return(CmResourceSupplier.parseLocalizedDate(value,fromLocale));
    }
    
    public static String unFormatDate(String value,Locale fromLocale,int formatNumber) throws ParseException {
        return(CmResourceSupplier.parseLocalizedDate(value,fromLocale,formatNumber));
    }
    
    public static String formatTime(String value,Locale showLocale) {
        return(CmResourceSupplier.formatISOTime(value,showLocale));
    }

    public static String formatTime(String value,Locale showLocale,int formatNumber) {
        return(CmResourceSupplier.formatISOTime(value,showLocale,formatNumber));
    }

    public static String unFormatTime(String value,Locale fromLocale) throws ParseException {
        return(CmResourceSupplier.parseLocalizedTime(value,fromLocale));
    }
    
    /**
     * The formatNumber argument is passed through to the supplier unchanged.
     */
    public static String unFormatTime(String value,Locale fromLocale,int formatNumber) throws ParseException {
        return(CmResourceSupplier.parseLocalizedTime(value,fromLocale,formatNumber));
    }
}
