package com.ibm.aui;

/**
 * A WHEN element of a DataDefinition: the items that change when its
 * element changes.
 *
 * @see DataDefinition#getWhenElements
 */
public interface WhenElement {

}
