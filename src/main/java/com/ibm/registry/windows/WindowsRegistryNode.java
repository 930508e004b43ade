/*
 * Registry node that loads its children from the Windows registry only when they are first needed.
 * Child checks and child listings call the registry's mapChildren while the mapped flag is false,
 * then use the children the base node already holds. New children are built here and passed to the
 * registry's mapNode. The registry can also add mapped children through
 * addChildWithoutReplacement.
 */
package com.ibm.registry.windows;

import com.ibm.registry.RegistryException;
import com.ibm.registry.RegistryNode;
import com.ibm.ui.util.UtTrace;

class WindowsRegistryNode extends RegistryNode
{

    /**
     * This class never sets the flag itself. Until setChildrenMapped(true) is called, every child
     * lookup calls mapChildren again.
     */
    private boolean             theChildrenMapped        = false;

    public WindowsRegistryNode(WindowsRegistry registry, String namespace, String name)
    {
        super(registry, namespace, name);
    }

    public RegistryNode makeChild(String name) throws RegistryException
    {
        WindowsRegistryNode node = new WindowsRegistryNode((WindowsRegistry)getRegistry(), getNamespace(), name);

        ((WindowsRegistry)getRegistry()).mapNode(node);
        // A child-added event is fired only if mapping left the new node marked as modified.
        if (node.isModified())
        {
            fireChildAdded(node.getName());
        }
        return node;
    }


    public boolean childExists(String name)
    {
        if (!childrenMapped())
        {
            try
            {
                ((WindowsRegistry)getRegistry()).mapChildren(this);
            }
            catch (RegistryException ex)
            {
                // A mapping failure is only logged. The base lookup then runs on whatever children
                // are already held.
                UtTrace.logError(ex);
            }
        }

        return super.childExists(name);
    }

    public RegistryNode[] getChildrenInternal()
    {
        if (!childrenMapped())
        {
            try
            {
                ((WindowsRegistry)getRegistry()).mapChildren(this);
            }
            catch (RegistryException ex)
            {
                UtTrace.logError(ex);
            }
        }
        return super.getChildrenInternal();
    }

    public boolean isMarkedForDeletion()
    {
        return super.isMarkedForDeletion();
    }

    public boolean destroyChild(String name)
    {
        return super.destroyChild(name);
    }

    boolean childrenMapped()
    {
        return theChildrenMapped;
    }


    void setChildrenMapped(boolean value)
    {
        theChildrenMapped = value;
    }


    void addChildWithoutReplacement(WindowsRegistryNode node)
    {
        // Children are keyed by full name, so a duplicate leaves the existing child in place. The
        // hash and the list are updated together so they stay in step.
        if (!getInternalChildHash().containsKey(node.getFullName()))
        {
            node.setParent(this);

            getInternalChildHash().put(node.getFullName(), node);
            getInternalChildList().add(node);
        }
    }

    /*
   * Get the copyright string
   */
    private static String getCopyright()
    {
      return Copyright.copyright;
    }
}
