package com.ibm.registry.tools;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * JavaRegEditMenuBar creates the menu bar of the JavaRegEdit window.
 * The editor keeps no reference to it, so each menu works out which of
 * its items are enabled when it opens, by the rules of the popup menus.
 */
class JavaRegEditMenuBar
	extends JMenuBar
	implements ActionListener, MenuListener
{
	private final static String REGEDIT_ABOUT_JAVAREGEDIT = ToolsResourceLoader.getString("regeditAboutJavaregedit"); //$NON-NLS-1$
	private final static String REGEDIT_DELETE = ToolsResourceLoader.getString("regeditDelete"); //$NON-NLS-1$
	private final static String REGEDIT_EDIT = ToolsResourceLoader.getString("regeditEdit"); //$NON-NLS-1$
	private final static String REGEDIT_EXIT = ToolsResourceLoader.getString("regeditExit"); //$NON-NLS-1$
	private final static String REGEDIT_EXPORT = ToolsResourceLoader.getString("regeditExport"); //$NON-NLS-1$
	private final static String REGEDIT_FILE = ToolsResourceLoader.getString("regeditFile"); //$NON-NLS-1$
	private final static String REGEDIT_FIND = ToolsResourceLoader.getString("regeditFind"); //$NON-NLS-1$
	private final static String REGEDIT_FIND_NEXT = ToolsResourceLoader.getString("regeditFindNext"); //$NON-NLS-1$
	private final static String REGEDIT_HELP = ToolsResourceLoader.getString("regeditHelp"); //$NON-NLS-1$
	private final static String REGEDIT_IMPORT = ToolsResourceLoader.getString("regeditImport"); //$NON-NLS-1$
	private final static String REGEDIT_MAIN_TITLE = ToolsResourceLoader.getString("regeditMainTitle"); //$NON-NLS-1$
	private final static String REGEDIT_MODIFY = ToolsResourceLoader.getString("regeditModify"); //$NON-NLS-1$
	private final static String REGEDIT_REFRESH = ToolsResourceLoader.getString("regeditRefresh"); //$NON-NLS-1$
	private final static String REGEDIT_RENAME = ToolsResourceLoader.getString("regeditRename"); //$NON-NLS-1$
	private final static String REGEDIT_VERSION = ToolsResourceLoader.getString("regeditVersion"); //$NON-NLS-1$
	private final static String REGEDIT_VIEW = ToolsResourceLoader.getString("regeditView"); //$NON-NLS-1$

	private JMenu fileMenu_;
	private JMenu editMenu_;
	private JMenu viewMenu_;
	private JMenu helpMenu_;
	private JMenu newMenu_;
	private JMenuItem importMenuItem_;
	private JMenuItem exportMenuItem_;
	private JMenuItem exitMenuItem_;
	private JMenuItem modifyMenuItem_;
	private JMenuItem deleteMenuItem_;
	private JMenuItem renameMenuItem_;
	private JMenuItem findMenuItem_;
	private JMenuItem findNextMenuItem_;
	private JMenuItem refreshMenuItem_;
	private JMenuItem aboutMenuItem_;

	private JavaRegEdit m_editor;

	/**
	 * @param editor the parent editor
	 */
	public JavaRegEditMenuBar(JavaRegEdit editor) {
		super();

		// The parent component
		m_editor = editor;

		// Create the menu items
		importMenuItem_ = new JMenuItem(REGEDIT_IMPORT);
		exportMenuItem_ = new JMenuItem(REGEDIT_EXPORT);
		exitMenuItem_ = new JMenuItem(REGEDIT_EXIT);
		newMenu_ = JavaRegEditRightPanePopupMenu.createNewMenu(editor);
		modifyMenuItem_ = new JMenuItem(REGEDIT_MODIFY);
		deleteMenuItem_ = new JMenuItem(REGEDIT_DELETE);
		renameMenuItem_ = new JMenuItem(REGEDIT_RENAME);
		findMenuItem_ = new JMenuItem(REGEDIT_FIND);
		findNextMenuItem_ = new JMenuItem(REGEDIT_FIND_NEXT);
		refreshMenuItem_ = new JMenuItem(REGEDIT_REFRESH);
		aboutMenuItem_ = new JMenuItem(REGEDIT_ABOUT_JAVAREGEDIT);

		// Create the menus
		fileMenu_ = new JMenu(REGEDIT_FILE);
		fileMenu_.add(importMenuItem_);
		fileMenu_.add(exportMenuItem_);
		fileMenu_.addSeparator();
		fileMenu_.add(exitMenuItem_);

		editMenu_ = new JMenu(REGEDIT_EDIT);
		editMenu_.add(newMenu_);
		editMenu_.addSeparator();
		editMenu_.add(modifyMenuItem_);
		editMenu_.addSeparator();
		editMenu_.add(deleteMenuItem_);
		editMenu_.add(renameMenuItem_);
		editMenu_.addSeparator();
		editMenu_.add(findMenuItem_);
		editMenu_.add(findNextMenuItem_);

		viewMenu_ = new JMenu(REGEDIT_VIEW);
		viewMenu_.add(refreshMenuItem_);

		helpMenu_ = new JMenu(REGEDIT_HELP);
		helpMenu_.add(aboutMenuItem_);

		this.add(fileMenu_);
		this.add(editMenu_);
		this.add(viewMenu_);
		this.add(helpMenu_);

		// Add the listeners
		fileMenu_.addMenuListener(this);
		editMenu_.addMenuListener(this);
		viewMenu_.addMenuListener(this);
		importMenuItem_.addActionListener(this);
		exportMenuItem_.addActionListener(this);
		exitMenuItem_.addActionListener(this);
		modifyMenuItem_.addActionListener(this);
		deleteMenuItem_.addActionListener(this);
		renameMenuItem_.addActionListener(this);
		findMenuItem_.addActionListener(this);
		findNextMenuItem_.addActionListener(this);
		refreshMenuItem_.addActionListener(this);
		aboutMenuItem_.addActionListener(this);
	}

	/**
	 * Responds to the menu selection
	 */
	public void actionPerformed(ActionEvent evt) {

		Object source = evt.getSource();
		if (source == importMenuItem_) {
			m_editor.importRegistry();
		}
		else if (source == exportMenuItem_) {
			m_editor.exportRegistry();
		}
		else if (source == exitMenuItem_) {
			// Close the window, as its close button does
			Window window = SwingUtilities.getWindowAncestor(m_editor);
			window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
		}
		else if (source == modifyMenuItem_) {
			m_editor.modifyAttribute();
		}
		else if (source == deleteMenuItem_) {
			// A selected value is deleted, else the selected key
			if (m_editor.getSelectedRow() > 0) {
				m_editor.deleteAttribute();
			} else {
				m_editor.deleteKey();
			}
		}
		else if (source == renameMenuItem_) {
			if (m_editor.getSelectedRow() > 0) {
				m_editor.renameAttribute();
			} else {
				m_editor.renameKey();
			}
		}
		else if (source == findMenuItem_) {
			m_editor.find();
		}
		else if (source == findNextMenuItem_) {
			m_editor.findNext();
		}
		else if (source == refreshMenuItem_) {
			m_editor.refresh();
		}
		else if (source == aboutMenuItem_) {
			JOptionPane.showMessageDialog(m_editor, REGEDIT_VERSION,
				REGEDIT_MAIN_TITLE, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
	 */
	public void menuCanceled(MenuEvent event) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
	 */
	public void menuDeselected(MenuEvent event) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.MenuListener#menuSelected(javax.swing.event.MenuEvent)
	 */
	public void menuSelected(MenuEvent event) {
		JavaRegEditTreeNode node = m_editor.getSelectedNode();
		int row = m_editor.getSelectedRow();

		// Export and Refresh work on the selected key
		exportMenuItem_.setEnabled(node != null);
		refreshMenuItem_.setEnabled(node != null);

		// New only below the registry root; Modify a selected value.
		// Delete and Rename a selected value other than the default,
		// or, when no value is selected, a selected key.
		newMenu_.setEnabled(node != null && node.getLevel() >= 1);
		modifyMenuItem_.setEnabled(row >= 0);
		boolean canChange = row > 0 || (row < 0 && m_editor.getSelectedKey() != null);
		deleteMenuItem_.setEnabled(canChange);
		renameMenuItem_.setEnabled(canChange);
		findNextMenuItem_.setEnabled(m_editor.findString != null);
	}
}
