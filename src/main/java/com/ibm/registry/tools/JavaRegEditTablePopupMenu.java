/*
 * Builds a context menu with modify, delete and rename items and forwards each choice to the
 * matching method of the editor given at construction. The menu listens to its own items and its
 * own popup events. Just before it shows, it asks the editor for the selected row and enables
 * delete and rename only when that row is not 0; modify stays enabled.
 */
package com.ibm.registry.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class JavaRegEditTablePopupMenu extends JPopupMenu implements ActionListener, PopupMenuListener
{
    /**
     * Labels are looked up once, at class load, and shared by every instance.
     */
    private static final String REGEDIT_DELETE = ToolsResourceLoader.getString("regeditDelete");
    private static final String REGEDIT_MODIFY = ToolsResourceLoader.getString("regeditModify");
    private static final String REGEDIT_RENAME = ToolsResourceLoader.getString("regeditRename");

    private JMenuItem deleteMenuItem_;
    private JMenuItem modifyMenuItem_;
    private JMenuItem renameMenuItem_;
    private JavaRegEdit m_editor;

    public JavaRegEditTablePopupMenu(JavaRegEdit editor)
    {
        m_editor = editor;
        // Registering itself lets popupMenuWillBecomeVisible reset item states on each opening.
        addPopupMenuListener(this);
        modifyMenuItem_ = new JMenuItem(REGEDIT_MODIFY);
        deleteMenuItem_ = new JMenuItem(REGEDIT_DELETE);
        renameMenuItem_ = new JMenuItem(REGEDIT_RENAME);

        add(modifyMenuItem_);
        addSeparator();
        add(deleteMenuItem_);
        add(renameMenuItem_);

        modifyMenuItem_.addActionListener(this);
        deleteMenuItem_.addActionListener(this);
        renameMenuItem_.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event)
    {
        Object eventSrc = event.getSource();

        // Items are matched by identity; events from any other source are ignored.
        if (eventSrc == modifyMenuItem_)
        {
            m_editor.modifyAttribute();
        }
        else if (eventSrc == deleteMenuItem_)
        {
            m_editor.deleteAttribute();
        }
        else if (eventSrc == renameMenuItem_)
        {
            m_editor.renameAttribute();
        }
    }

    /**
     * No action is needed on cancel or close, because states are recomputed before each opening.
     */
    public void popupMenuCanceled(PopupMenuEvent event)
    {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
    {
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent event)
    {
        // Both branches set state because one menu instance is reused: selecting row 0 disables
        // the two items, and a later row 3 re-enables them.
        if (m_editor.getSelectedRow() == 0 )
        {
            deleteMenuItem_.setEnabled(false);
            renameMenuItem_.setEnabled(false);
        }
        else
        {
            deleteMenuItem_.setEnabled(true);
            renameMenuItem_.setEnabled(true);
        }
    }
}
