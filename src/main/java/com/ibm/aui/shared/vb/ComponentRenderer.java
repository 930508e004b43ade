package com.ibm.aui.shared.vb;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.shared.CmDataElement;

/*
The interface from VisualBuilder to a VGUI.  */
public abstract class ComponentRenderer {
    /** This class's DataDefinition. */
    protected DataDefinition m_dataDefinition;

    public ComponentRenderer(CmDataElement resourceDefinition) 
    {
    }

    /// Get the ComponentData for the named component.
    public abstract ComponentData getComponentData(String name, boolean message);

    /// Cleanup.
    public abstract void dispose();

    /// Get the DataDefinition object.
    public DataDefinition getDataDefinition()
    {
        return m_dataDefinition;
    }

    public int[][] getGridDimensions(String resourceName)   {
        return null;
    }
}
