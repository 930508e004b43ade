package com.ibm.registry.tools;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * JavaRegEditFileFilter shows the folders and the .jreg files in the
 * import and export file choosers.
 */
class JavaRegEditFileFilter extends FileFilter
{
    private static final String REGEDIT_JAVA_REGISTRY_FILES = ToolsResourceLoader.getString("regeditJavaRegistryFiles");

    public boolean accept(File file)
    {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".jreg");
    }

    public String getDescription()
    {
        return REGEDIT_JAVA_REGISTRY_FILES;
    }
}
