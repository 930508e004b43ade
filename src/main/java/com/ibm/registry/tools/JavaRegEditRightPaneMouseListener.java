/*
 * Shows the right pane's popup menu at the mouse position when a press or a release is the popup
 * trigger. Both events are checked because platforms differ on which one triggers a popup.
 */
package com.ibm.registry.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 *
 * Listens for mouse events that popup the right pane's menu.
 *
 **/


class JavaRegEditRightPaneMouseListener extends MouseAdapter
{
   private final JPopupMenu rightPanePopup;
   private final JavaRegEdit editor;

   JavaRegEditRightPaneMouseListener(JavaRegEdit edit, JPopupMenu popup)
   {
      editor=edit;
      rightPanePopup = popup;
   }
   public void mousePressed(MouseEvent evt)
   {
      ShowPopup(evt);
   }

   public void mouseReleased(MouseEvent evt)
   {
      ShowPopup(evt);
   }

   private void ShowPopup(MouseEvent evt)
   {
      // No menu appears while the selected node's level is 0 or below.
      if (evt.isPopupTrigger()
      &&  editor.getSelectedNode().getLevel()>0)
      {
         rightPanePopup.show(evt.getComponent(),evt.getX(),evt.getY());
         rightPanePopup.requestFocus();
      }
   }
}
