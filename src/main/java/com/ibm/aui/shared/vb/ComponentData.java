/*
 * Holds an image, size, location and insets for one component as a mutable bean, each read and
 * written through a getter and setter with no checks, so any property stays null until set.
 */
package com.ibm.aui.shared.vb;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.ImageIcon;

/*
Data describing a single component known to VisualBuilder.  */
public class ComponentData {
    private ImageIcon m_image;
    private Dimension m_size;
    private Point m_location;
    private Insets m_insets;

    public ImageIcon getImage() {
        return m_image;
    }

    public void setImage(ImageIcon m_image) {
        this.m_image = m_image;
    }

    public Dimension getSize() {
        return m_size;
    }

    /**
     * Keeps the caller's Dimension object itself, so later changes to it show through getSize.
     */
    public void setSize(Dimension m_size) {
        this.m_size = m_size;
    }

    public Point getLocation() {
        return m_location;
    }

    public void setLocation(Point m_location) {
        this.m_location = m_location;
    }

    public Insets getInsets() {
        return m_insets;
    }

    public void setInsets(Insets m_insets) {
        this.m_insets = m_insets;
    }
}
