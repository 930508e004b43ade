package com.ibm.registry.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * JavaRegEditRightPanePopupMenu creates the popup menu of the empty part
 * of the right pane: a new key or value in the selected key.
 */
class JavaRegEditRightPanePopupMenu
	extends JPopupMenu
{
	private final static String REGEDIT_BINARY_VALUE = ToolsResourceLoader.getString("regeditBinaryValue"); //$NON-NLS-1$
	private final static String REGEDIT_BOOLEAN_VALUE = ToolsResourceLoader.getString("regeditBooleanValue"); //$NON-NLS-1$
	private final static String REGEDIT_INTEGER_VALUE = ToolsResourceLoader.getString("regeditIntegerValue"); //$NON-NLS-1$
	private final static String REGEDIT_KEY = ToolsResourceLoader.getString("regeditKey"); //$NON-NLS-1$
	private final static String REGEDIT_NEW = ToolsResourceLoader.getString("regeditNew"); //$NON-NLS-1$
	private final static String REGEDIT_STRING_VALUE = ToolsResourceLoader.getString("regeditStringValue"); //$NON-NLS-1$
	private final static String REGEDIT_UNSIGNED_INTEGER_VALUE = ToolsResourceLoader.getString("regeditUnsignedIntegerValue"); //$NON-NLS-1$

	/**
	 * @param editor the parent editor
	 */
	public JavaRegEditRightPanePopupMenu(JavaRegEdit editor) {
		super();
		this.add(createNewMenu(editor));
	}

	/**
	 * Creates the New menu: a key and the five value types, each
	 * created in the editor's selected key. The menu bar's Edit menu
	 * holds one too.
	 *
	 * @param editor the parent editor
	 */
	static JMenu createNewMenu(final JavaRegEdit editor) {

		// Create the menu items
		final JMenuItem newKeyMenuItem = new JMenuItem(REGEDIT_KEY);
		final JMenuItem newStringValueMenuItem = new JMenuItem(REGEDIT_STRING_VALUE);
		final JMenuItem newBinaryValueMenuItem = new JMenuItem(REGEDIT_BINARY_VALUE);
		final JMenuItem newIntegerValueMenuItem = new JMenuItem(REGEDIT_INTEGER_VALUE);
		final JMenuItem newUnsignedIntegerValueMenuItem = new JMenuItem(REGEDIT_UNSIGNED_INTEGER_VALUE);
		final JMenuItem newBooleanValueMenuItem = new JMenuItem(REGEDIT_BOOLEAN_VALUE);

		// Create the New menu
		JMenu newMenu = new JMenu(REGEDIT_NEW);
		newMenu.add(newKeyMenuItem);
		newMenu.addSeparator();
		newMenu.add(newStringValueMenuItem);
		newMenu.add(newBinaryValueMenuItem);
		newMenu.add(newIntegerValueMenuItem);
		newMenu.add(newUnsignedIntegerValueMenuItem);
		newMenu.add(newBooleanValueMenuItem);

		// Responds to the menu selection
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Object source = evt.getSource();
				if (source == newKeyMenuItem) {
					editor.newKey();
				}
				else if (source == newStringValueMenuItem) {
					editor.newStringValue();
				}
				else if (source == newBinaryValueMenuItem) {
					editor.newBinaryValue();
				}
				else if (source == newIntegerValueMenuItem) {
					editor.newIntegerValue();
				}
				else if (source == newUnsignedIntegerValueMenuItem) {
					editor.newUnsignedIntegerValue();
				}
				else if (source == newBooleanValueMenuItem) {
					editor.newBooleanValue();
				}
			}
		};
		newKeyMenuItem.addActionListener(listener);
		newStringValueMenuItem.addActionListener(listener);
		newBinaryValueMenuItem.addActionListener(listener);
		newIntegerValueMenuItem.addActionListener(listener);
		newUnsignedIntegerValueMenuItem.addActionListener(listener);
		newBooleanValueMenuItem.addActionListener(listener);

		return newMenu;
	}
}
