package com.ibm.registry.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * JavaRegEditTreePopupMenu creates the popup menu associated with this tree.
 */
class JavaRegEditTreePopupMenu
	extends JPopupMenu
	implements ActionListener, PopupMenuListener
{		
	private final static String REGEDIT_BINARY_VALUE = ToolsResourceLoader.getString("regeditBinaryValue"); //$NON-NLS-1$
	private final static String REGEDIT_BOOLEAN_VALUE = ToolsResourceLoader.getString("regeditBooleanValue"); //$NON-NLS-1$
	private final static String REGEDIT_DELETE = ToolsResourceLoader.getString("regeditDelete"); //$NON-NLS-1$
	private final static String REGEDIT_FIND = ToolsResourceLoader.getString("regeditFind"); //$NON-NLS-1$
	private final static String REGEDIT_INTEGER_VALUE = ToolsResourceLoader.getString("regeditIntegerValue"); //$NON-NLS-1$
	private final static String REGEDIT_KEY = ToolsResourceLoader.getString("regeditKey"); //$NON-NLS-1$
	private final static String REGEDIT_NEW = ToolsResourceLoader.getString("regeditNew"); //$NON-NLS-1$
	private final static String REGEDIT_RENAME = ToolsResourceLoader.getString("regeditRename"); //$NON-NLS-1$
	private final static String REGEDIT_STRING_VALUE = ToolsResourceLoader.getString("regeditStringValue"); //$NON-NLS-1$
	private final static String REGEDIT_UNSIGNED_INTEGER_VALUE = ToolsResourceLoader.getString("regeditUnsignedIntegerValue"); //$NON-NLS-1$
	
	private JMenu newMenu_;
	private JMenuItem newKeyMenuItem_;
	private JMenuItem newStringValueMenuItem_;
	private JMenuItem newBinaryValueMenuItem_;
	private JMenuItem newIntegerValueMenuItem_;
	private JMenuItem newUnsignedIntegerValueMenuItem_;
	private JMenuItem newBooleanValueMenuItem_;
	private JMenuItem findMenuItem_;
	private JMenuItem deleteMenuItem_;
	private JMenuItem renameMenuItem_;

	private JavaRegEdit m_editor;

	/**
	 * @param editor the parent editor
	 */
	public JavaRegEditTreePopupMenu(JavaRegEdit editor) {
		super();

		// The parent component
		m_editor = editor;

		// Add listener to the component
		this.addPopupMenuListener(this);

		// Create the menu items
		newKeyMenuItem_ = new JMenuItem(REGEDIT_KEY);
		newStringValueMenuItem_ = new JMenuItem(REGEDIT_STRING_VALUE);
		newBinaryValueMenuItem_ = new JMenuItem(REGEDIT_BINARY_VALUE);
		newIntegerValueMenuItem_ = new JMenuItem(REGEDIT_INTEGER_VALUE);
		newUnsignedIntegerValueMenuItem_ = new JMenuItem(REGEDIT_UNSIGNED_INTEGER_VALUE); 
		newBooleanValueMenuItem_ = new JMenuItem(REGEDIT_BOOLEAN_VALUE); 
		
		// Create the New menu
		newMenu_ = new JMenu(REGEDIT_NEW);
		newMenu_.add(newKeyMenuItem_);
		newMenu_.addSeparator();
		newMenu_.add(newStringValueMenuItem_);
		newMenu_.add(newBinaryValueMenuItem_);
		newMenu_.add(newIntegerValueMenuItem_);
		newMenu_.add(newUnsignedIntegerValueMenuItem_);
		newMenu_.add(newBooleanValueMenuItem_);

		findMenuItem_ = new JMenuItem(REGEDIT_FIND); 
		deleteMenuItem_ = new JMenuItem(REGEDIT_DELETE); 
		renameMenuItem_ = new JMenuItem(REGEDIT_RENAME);

		// Add items to the menu
		this.add(newMenu_);
		this.add(findMenuItem_);
		this.addSeparator();
		this.add(deleteMenuItem_);
		this.add(renameMenuItem_);
		
		// Add listeners to the new menu
		newKeyMenuItem_.addActionListener(this);
		newStringValueMenuItem_.addActionListener(this);
		newBinaryValueMenuItem_.addActionListener(this);
		newIntegerValueMenuItem_.addActionListener(this);
		newUnsignedIntegerValueMenuItem_.addActionListener(this);
		newBooleanValueMenuItem_.addActionListener(this);
		
		// Add listeners to the other menu items
		findMenuItem_.addActionListener(this);
		deleteMenuItem_.addActionListener(this);
		renameMenuItem_.addActionListener(this);
	}

	/**
	 * Responds to the popup menu selection
	 */
	public void actionPerformed(ActionEvent evt) {
	
		Object source = evt.getSource();
		if (source == newKeyMenuItem_) {
			m_editor.newKey();
		} 
		else if (source == newStringValueMenuItem_) {	
			m_editor.newStringValue();
		} 
		else if (source == newBinaryValueMenuItem_) {	
			m_editor.newBinaryValue();
		} 
		else if (source == newIntegerValueMenuItem_) {	
				m_editor.newIntegerValue();
		} 
		else if (source == newUnsignedIntegerValueMenuItem_) {	
			m_editor.newUnsignedIntegerValue();
		} 
		else if (source == newBooleanValueMenuItem_) {	
			m_editor.newBooleanValue();
		}
		else if (source == findMenuItem_) {
			m_editor.find();
		} 
		else if (source == deleteMenuItem_) {
			m_editor.deleteKey();
		} 
		else if (source == renameMenuItem_) {
			m_editor.renameKey();
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuCanceled(PopupMenuEvent event) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		int nodeType = m_editor.getSelectedNode().getLevel();
		if (nodeType < 1) {
			newMenu_.setEnabled(false);
			deleteMenuItem_.setEnabled(false);
			renameMenuItem_.setEnabled(false);
		} else {
			newMenu_.setEnabled(true);
			if (nodeType < 2) {
				deleteMenuItem_.setEnabled(false);
				renameMenuItem_.setEnabled(false);
			} else {
				deleteMenuItem_.setEnabled(true);
				renameMenuItem_.setEnabled(true);			
			}
		}
	}
}
