package com.ibm.aui.shared;

import com.ibm.aui.DataException;

/**
 * Implements a structure which aggregates tree nodes.
 */

public class CmTreeElement extends CmListElement implements CmActionGroupContainer {

    private static String getCopyright() {
        return "(C)Copyright IBM Corp. 2000, 2001";
    }

    // A single action group for the tree.
    protected CmActionGroupElement actionGroup = null;
    
    /**
    * Public constructor.  This constructor allows subclasses of CmListElement to declare
    * themselves using arbitrary constants.  Subclasses of CmListElement should declare
    * their own public constructor which calls this base class constructor.  This
    * allows instantiation of arbitrary derivative element types without the need for a
    * different element factory.
    * @param type specifies an alternative element type for declaring arbitrary new element types.
    */
    public CmTreeElement(int type) {
        super(type);
    }

    /**
    * Static method to determine whether a particular element type can be
    * contained by instances of this particular class.  This is a convenience method,
    * and is equivalent to the <code>canContain()</code> method.
    * @see CmNode#canContain(int) canContain
    */
    public static boolean canContainType(int type) {
    // The tree accepts caption, hint, help, node, action group, include and alias children.
    boolean canContain = false;
        switch (type) {
            case CmDataTags.CAPTION:
            case CmDataTags.HINT:
            case CmDataTags.HELP:
            case CmDataTags.NODE:
            case CmDataTags.ACTION_GROUP:
            case CmDataTags.INCLUDE:
            case CmDataTags.ALIAS:
                canContain = true;
            break;
        }
        return(canContain); 
    }

    /**
    * Instance method to determine whether a particular element type can be
    * contained by this particular element.
    * @see CmNode#canContain(int) canContain
    */    
    public boolean canContain(int type) {
        return(canContainType(type));
    }

    /**
    * Setter method for the action group.  Note that this method actually adds the
    * action group element as a child of the CmTreeElement instance that contains it;
    * passing <code>null</code> removes the current action group.
    * @param actionGroup This argument should be a pointer to an existing
    * CmActionGroupElement, or <code>null</code>.
    */

    public void setActionGroup(CmActionGroupElement actionGroup) {
        if (actionGroup != null) {
            // The field is assigned only when the group is already a child. A group not yet
            // contained is first added with addElement.
            if (!contains(actionGroup)) {
                try {
                    addElement(actionGroup);
                }catch (DataException e) {
                }
            } else {
                this.actionGroup = actionGroup;
            }
        } else if (this.actionGroup != null) {
            // A current group that is still a child is removed. The field is cleared only once the
            // group is no longer a child.
            if (contains(this.actionGroup)) {
                try {
                    removeElement(this.actionGroup);
                } catch (DataException e) {
                }
            } else {
                this.actionGroup = null;
            }
        }
    }
    
    /**
    * Getter method for the action group.
    */
    public CmActionGroupElement getActionGroup() {
        return(actionGroup);
    }

    /**
    * Used during processing of the element as a callback, indicating to the element
    * that an aggregated element has been parsed and is available for processing.  The
    * action group is handled here; other elements are passed to the superclass.
    * @param child the CmElement instance available for consumption by the parser.
    */
    public boolean handleElement(CmElement child) {
        boolean handled = false;
        switch (child.getType()) {
            // A parsed action group child becomes the tree's single action group. The child must
            // be a CmActionGroupElement.
            case CmDataTags.ACTION_GROUP: setActionGroup((CmActionGroupElement)child); handled = true; break;
            default: 
                handled = super.handleElement(child); 
            break;
        }
        return(handled);
    }

    public boolean unhandleElement(CmElement child)
    {
        boolean handled = false;
        switch (child.getType()) {
            // If the group is no longer a child, this clears the field; otherwise it removes the
            // group.
            case CmDataTags.ACTION_GROUP: setActionGroup(null); handled = true; break;
            default: 
                handled = super.unhandleElement(child); 
            break;
        }
        return(handled);
    }

    /**
    * Invokes the default destroy method, then the <code>destroy()</code> method
    * on the action group element.
    */
    public void destroy() {
        super.destroy();
        // The action group is destroyed after the superclass has destroyed its own state, and then
        // the field is dropped.
        if (actionGroup != null) {
            actionGroup.destroy();
            actionGroup = null;
        }
    }

    /**
    * Returns a copy of this element, as made by the superclass.
    * <p>
    */
    public Object clone() throws CloneNotSupportedException {
        // No tree-specific state is copied here.
        CmTreeElement newList = (CmTreeElement)super.clone();
        return(newList);
    }
}
