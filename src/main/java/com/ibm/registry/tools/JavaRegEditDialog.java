/*
 * Builds a modal dialog that edits the name and value of one registry row in place, picking its
 * editor from the runtime class of row[3]: a text field for String, a text area for byte[], a text
 * field with a decimal/hexadecimal switch for Integer and Long, true/false radio buttons for
 * Boolean, and a plain label for any other class. The field dataType records which editor was
 * built; for numbers it also records whether the field currently shows decimal or hex text. The OK
 * handler parses the edited text back into row[1] and row[3] and sets validData, while Cancel
 * clears validData. Both hide the dialog. Because the dialog is modal, a caller that shows it is
 * blocked until it is hidden, and can then read isDataValid and the updated row.
 */
package com.ibm.registry.tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * <p>Modal dialog for editing the name and value of a single registry entry.</p>
 **/
class JavaRegEditDialog extends JDialog
{
//---------------------------------------------------------------------------
   private static final String REGEDIT_CANCEL                      = ToolsResourceLoader.getString("regeditCancel");
   /**
    * Localized texts are read once, when the class loads. The DECIMAL and HEXADECIMAL texts also
    * serve as the radio buttons' default action commands, which the changeNumbers listener
    * compares against.
    */
   private static final String REGEDIT_DATA_FORMAT_NOT_VALID       = ToolsResourceLoader.getString("regeditDataFormatNotValid");
   private static final String REGEDIT_DATA_FORMAT_NOT_VALID_LONG  = ToolsResourceLoader.getString("regeditDataFormatNotValidLong");
   private static final String REGEDIT_DECIMAL                     = ToolsResourceLoader.getString("regeditDecimal");
   private static final String REGEDIT_EDIT_BINARY_VALUE           = ToolsResourceLoader.getString("regeditEditBinaryValue");
   private static final String REGEDIT_EDIT_BOOLEAN_VALUE          = ToolsResourceLoader.getString("regeditEditBooleanValue");
   private static final String REGEDIT_EDIT_INTEGER_VALUE          = ToolsResourceLoader.getString("regeditEditIntegerValue");
   private static final String REGEDIT_EDIT_STRING_VALUE           = ToolsResourceLoader.getString("regeditEditStringValue");
   private static final String REGEDIT_EDIT_UNSIGNED_INTEGER_VALUE = ToolsResourceLoader.getString("regeditEditUnsignedIntegerValue");
   private static final String REGEDIT_FALSE                       = ToolsResourceLoader.getString("regeditFalse");
   private static final String REGEDIT_HEXADECIMAL                 = ToolsResourceLoader.getString("regeditHexadecimal");
   private static final String REGEDIT_OBJECT_TYPE_UNKNOWN         = ToolsResourceLoader.getString("regeditObjectTypeUnknown");
   private static final String REGEDIT_OK                          = ToolsResourceLoader.getString("regeditOk");
   private static final String REGEDIT_TRUE                        = ToolsResourceLoader.getString("regeditTrue");
   private static final String REGEDIT_VALUE_DATA                  = ToolsResourceLoader.getString("regeditValueData");
   private static final String REGEDIT_VALUE_NAME                  = ToolsResourceLoader.getString("regeditValueName");
   private static final String REGEDIT_VALUE_NOT_SET               = ToolsResourceLoader.getString("regeditValueNotSet");
   
   /**
    * Used to find the owning frame, and as the parent component of error message boxes.
    */
   JComponent parent;
   /**
    * The caller's row array; the OK handler writes into it directly, so its edits reach the caller
    * with no copy made.
    */
   Object[] row;
   /**
    * Holds a JTextField in every known type. It stays null for an unknown class, which is why
    * listeners are attached only after a null check.
    */
   JTextComponent textName = null;
   /**
    * Holds a JTextField for String and numbers, or a JTextArea for byte[]. It stays null for
    * Boolean and unknown classes; the OK handler's casts depend on this pairing.
    */
   JTextComponent textData = null;
   /**
    * Built only for Boolean values and grouped so that exactly one is selected.
    */
   JRadioButton trueRadio = null;
   JRadioButton falseRadio = null;
   /**
    * Built only for Integer and Long values; the listener and the Long branch of OK re-select them
    * when a conversion is rejected or forced.
    */
   JRadioButton decRadio;
   JRadioButton hexRadio;

   /**
    * Set only by the OK and Cancel handlers and read through isDataValid; it stays false until OK
    * accepts the input.
    */
   boolean validData = false;
   /**
    * Starts as one of STRING, BYTE_ARRAY, INTEGER, UNSIGNED_INTEGER, BOOLEAN or UNKNOWN. Numeric
    * editors then switch between INTEGER and HEX, or between UNSIGNED_INTEGER and UNSIGNED_HEX, as
    * the base shown in the field changes.
    */
   int dataType = -1;

   final int STRING  = 0;
   final int INTEGER = 1;
   final int HEX     = 2;
   final int BYTE_ARRAY = 3;
   final int BOOLEAN = 4;
   final int UNSIGNED_INTEGER = 5;
   final int UNSIGNED_HEX = 6;
   final int UNKNOWN = -1;

  //-------------------------------------------------------------------------

  public JavaRegEditDialog( JComponent parent, Object[] row, boolean editable )
  {
    // Passing true makes the dialog modal. A null owner from getFrame is accepted by JDialog,
    // which then uses Swing's shared hidden owner frame.
    super( JavaRegEditDialog.getFrame(parent),true);

    this.parent = parent;
    this.row = row;
    JPanel comp;
    JPanel buttons;

   JPanel dataPanel = new JPanel();
   dataPanel.setLayout( new BoxLayout( dataPanel, BoxLayout.X_AXIS ) );
   dataPanel.add( new JLabel( REGEDIT_VALUE_DATA ) );
   dataPanel.add( Box.createHorizontalGlue() );

   JPanel namePanel = new JPanel();
   namePanel.setLayout( new BoxLayout( namePanel, BoxLayout.X_AXIS ) );
   namePanel.add( new JLabel( REGEDIT_VALUE_NAME ) );
   namePanel.add( Box.createHorizontalGlue() );

   buttons = new JPanel();
   JButton ok = new JButton( REGEDIT_OK );
   getRootPane().setDefaultButton( ok );
   JButton cancel = new JButton( REGEDIT_CANCEL );
   
   buttons.setLayout( new BoxLayout( buttons, BoxLayout.X_AXIS ) );
   buttons.add( Box.createHorizontalGlue() );
   buttons.add( ok );
   buttons.add( Box.createRigidArea( new Dimension(5,0) ) );
   buttons.add( cancel );
   buttons.setBorder( BorderFactory.createEmptyBorder(10,10,10,10) );

   // row[1] holds the value name, row[2] its display text, row[3] the value itself
   if( row[ 3 ] == null )
   {
      // This replaces a null value in the caller's row before the dialog appears, so row[3]
      // changes even if the user later cancels. The not-set text is a String, so the String editor
      // is chosen.
      row[ 3 ] = REGEDIT_VALUE_NOT_SET;
   }

      // Exact class comparison: only these concrete classes pick an editor, and every other class
      // falls through to the unknown branch.
      if( row[ 3 ].getClass() == String.class )          // value is a String
      {
         dataType = STRING;
         textName = new JTextField();
         textData = new JTextField();
        
         ((JTextField)textName).setPreferredSize( new Dimension(100,20) );
         ((JTextField)textName).setMaximumSize( new Dimension(10000,20) );
         ((JTextField)textData).setPreferredSize( new Dimension(100,20) );
         ((JTextField)textData).setMaximumSize( new Dimension(10000,20) );

         ((JTextField)textName).setText( (String)row[1] );
         // Only the name field is disabled when not editable; the value stays editable in every
         // branch.
         textName.setEnabled( editable );        
         ((JTextField)textData).setText( (String)row[3] );

         comp = new JPanel();
         comp.setLayout(new BoxLayout(comp, BoxLayout.Y_AXIS));
         comp.add( namePanel );
         comp.add( textName );
         comp.add( Box.createRigidArea( new Dimension(0,5) ) );
         comp.add( dataPanel );
         comp.add( textData );
         comp.setBorder( BorderFactory.createEmptyBorder(10,10,10,10) );
         comp.setPreferredSize( new Dimension(450,100) );
         this.setTitle( REGEDIT_EDIT_STRING_VALUE );
         getContentPane().add( comp, BorderLayout.CENTER );
         getContentPane().add( buttons, BorderLayout.SOUTH );
      }
      
      //---------------------------------------------------------------------
      else if( row[ 3 ].getClass() == byte[].class )                   // value is a byte[]
      {
         // The area starts from row[2]'s display text, not from the bytes in row[3]. When OK is
         // pressed, getByteArray parses whatever text the area then holds.
         dataType = BYTE_ARRAY;
         comp = new JPanel();
         textName = new JTextField();
         textData = new JTextArea();
         
         ((JTextArea)textData).setColumns(24);
         ((JTextArea)textData).setLineWrap( true );
         
         ((JTextField)textName).setText( (String)row[1] );
         textName.setEnabled( editable );
         ((JTextField)textName).setMaximumSize( new Dimension(1000000, 20));
         textData.setPreferredSize( new Dimension(100,100) );
         ((JTextArea)textData).setText( (String)row[2] );
         comp.setLayout( new BoxLayout(comp, BoxLayout.Y_AXIS) );
         comp.add(namePanel);
         comp.add(textName);
         comp.add(dataPanel);
         comp.add(textData);
         
         this.setTitle( REGEDIT_EDIT_BINARY_VALUE );
         getContentPane().add( comp, BorderLayout.CENTER );
         getContentPane().add( buttons, BorderLayout.SOUTH );
      }
      
      //---------------------------------------------------------------------
      else if( row[ 3 ].getClass() == Integer.class ||
               row[ 3 ].getClass() == Long.class     )   // value is an Integer or a Long
      {  
         // A Long is presented as an unsigned integer and an Integer as a signed one. The numeric
         // editor is otherwise shared.
         if( row[ 3 ].getClass() == Integer.class ) 
         {
            dataType = INTEGER;  
            this.setTitle( REGEDIT_EDIT_INTEGER_VALUE );
         }
         else 
         {
            dataType = UNSIGNED_INTEGER;  
            this.setTitle( REGEDIT_EDIT_UNSIGNED_INTEGER_VALUE );
         }

         textName = new JTextField();
         textData = new JTextField();
         
         ((JTextField)textName).setPreferredSize( new Dimension(100,20) );
         ((JTextField)textName).setMaximumSize( new Dimension(10000,20) );
         ((JTextField)textData).setPreferredSize( new Dimension(100,20) );
         ((JTextField)textData).setMaximumSize( new Dimension(10000,20) );

         ((JTextField)textName).setText( (String)row[1] );
         textName.setEnabled( editable );        
         ((JTextField)textData).setText( row[ 3 ].toString() );

         JPanel namePane = new JPanel();
         namePane.setLayout( new BoxLayout(namePane, BoxLayout.Y_AXIS));
         namePane.add( namePanel );
         namePane.add( textName );

         JPanel dataFieldPanel = new JPanel();
         dataFieldPanel.setLayout( new BoxLayout(dataFieldPanel, BoxLayout.Y_AXIS));
         dataFieldPanel.add( dataPanel );
         dataFieldPanel.add( Box.createRigidArea( new Dimension(0,5) ) );
         dataFieldPanel.add( textData );

         decRadio = new JRadioButton( REGEDIT_DECIMAL );
         // The initial selection must be decimal, because dataType starts at INTEGER or
         // UNSIGNED_INTEGER and the listener relies on the radio and dataType agreeing.
         decRadio.setSelected( true );
         decRadio.setMnemonic( KeyEvent.VK_D);
         hexRadio = new JRadioButton( REGEDIT_HEXADECIMAL );
         hexRadio.setMnemonic( KeyEvent.VK_H );
         ButtonGroup radios = new ButtonGroup();
         radios.add( decRadio );
         radios.add( hexRadio );

         JPanel radioPanel = new JPanel();
         radioPanel.setLayout( new BoxLayout(radioPanel, BoxLayout.Y_AXIS));
         radioPanel.add( decRadio );
         radioPanel.add( hexRadio );

         // Converts the field text when the base changes. Each branch fires only if the clicked
         // radio differs from the base held in dataType, so clicking the radio already in effect
         // does nothing. For example, with dataType INTEGER and text "255", clicking hexadecimal
         // runs dataToHex, which shows "ff" and sets HEX.
         ActionListener changeNumbers = new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // From signed hex back to decimal: "ffffffff" becomes "-1" through hexToIntString's
               // wrap-around.
               if( e.getActionCommand().equals( REGEDIT_DECIMAL ) && dataType == HEX ) 
               {
                  try {
                     dataToInteger();
                     dataType = INTEGER;
                  } catch (NumberFormatException x) {
                     dataType = HEX;    
                     hexRadio.setSelected( true );          
                     JOptionPane.showMessageDialog( parent, REGEDIT_DATA_FORMAT_NOT_VALID, REGEDIT_DATA_FORMAT_NOT_VALID_LONG,
                                                    JOptionPane.ERROR_MESSAGE );
                     textData.selectAll();
                  }
               }
               else if( e.getActionCommand().equals( REGEDIT_DECIMAL ) && dataType == UNSIGNED_HEX )
               {
                  // From unsigned hex to decimal: "ff" becomes "255". There is no eight-digit
                  // limit here; any value that fits a long is accepted.
                  try {
                     dataToUnsignedInteger();
                     dataType = UNSIGNED_INTEGER;
                  } catch (NumberFormatException x) {
                     dataType = UNSIGNED_HEX;    
                     hexRadio.setSelected( true );          
                     JOptionPane.showMessageDialog( parent, REGEDIT_DATA_FORMAT_NOT_VALID, REGEDIT_DATA_FORMAT_NOT_VALID_LONG,
                                                    JOptionPane.ERROR_MESSAGE );
                     textData.selectAll();
                  }                  
               }
               else if( e.getActionCommand().equals( REGEDIT_HEXADECIMAL ) && dataType == INTEGER )
               {
                  // Decimal text outside the int range, or text that is not decimal, makes
                  // dataToHex throw, and the field stays in decimal.
                  try {
                     dataToHex();
                     dataType = HEX;
                  } catch (NumberFormatException x) {
                     dataType = INTEGER;   
                     decRadio.setSelected( true );          
                     JOptionPane.showMessageDialog( parent, REGEDIT_DATA_FORMAT_NOT_VALID, REGEDIT_DATA_FORMAT_NOT_VALID_LONG,
                                                    JOptionPane.ERROR_MESSAGE );
                     textData.selectAll();
                  }
               }
               else if( e.getActionCommand().equals( REGEDIT_HEXADECIMAL ) && dataType == UNSIGNED_INTEGER )
               {
                  // A negative decimal value is rejected by dataToUnsignedHex, so the unsigned
                  // editor never shows negative hex.
                  try {
                     dataToUnsignedHex();
                     dataType = UNSIGNED_HEX;
                  } catch (NumberFormatException x) {
                     dataType = UNSIGNED_INTEGER;   
                     decRadio.setSelected( true );          
                     JOptionPane.showMessageDialog( parent, REGEDIT_DATA_FORMAT_NOT_VALID, REGEDIT_DATA_FORMAT_NOT_VALID_LONG,
                                                    JOptionPane.ERROR_MESSAGE );
                     textData.selectAll();
                  }
               }
            }  
         };

         
         // One listener serves both radios and tells them apart by action command.
         decRadio.addActionListener(changeNumbers);
         hexRadio.addActionListener(changeNumbers);
         
         JPanel dataRowPanel = new JPanel();
         dataRowPanel.setLayout( new BoxLayout(dataRowPanel, BoxLayout.X_AXIS) );
         dataRowPanel.add( dataFieldPanel );
         dataRowPanel.add( Box.createRigidArea( new Dimension(5,0) ) );
         dataRowPanel.add( radioPanel );

         namePane.add( dataRowPanel );
         namePane.setBorder( BorderFactory.createEmptyBorder(10,10,10,10) );
         namePane.setPreferredSize( new Dimension(450,100) );

         getContentPane().add( namePane, BorderLayout.CENTER );
         getContentPane().add( buttons, BorderLayout.SOUTH );
      }
      
      //---------------------------------------------------------------------
      else if( row[ 3 ].getClass() == Boolean.class )        // value is a Boolean flag
      {
         dataType = BOOLEAN;
         textName = new JTextField();
         
         ((JTextField)textName).setPreferredSize( new Dimension(100,20) );
         ((JTextField)textName).setMaximumSize( new Dimension(10000,20) );

         ((JTextField)textName).setText( (String)row[1] );
         textName.setEnabled( editable );        
         trueRadio = new JRadioButton( REGEDIT_TRUE );
         trueRadio.setMnemonic( KeyEvent.VK_T );
         falseRadio = new JRadioButton( REGEDIT_FALSE );
         falseRadio.setMnemonic( KeyEvent.VK_F );
         ButtonGroup bg = new ButtonGroup();
         bg.add( trueRadio );
         bg.add( falseRadio );


         JPanel buttonPanel = new JPanel();
         buttonPanel.setLayout(new BoxLayout( buttonPanel, BoxLayout.X_AXIS) );
         buttonPanel.add( trueRadio );
         buttonPanel.add( Box.createRigidArea( new Dimension(5,0) ) );
         buttonPanel.add( falseRadio );
         buttonPanel.setBorder( BorderFactory.createEmptyBorder(10,10,10,10) );

         // Unboxing sets exactly one of the pair from the stored flag.
         trueRadio.setSelected( (Boolean)row[ 3 ] );
         falseRadio.setSelected( !((Boolean)row[ 3 ]) );

         JPanel booleanPanel = new JPanel();
         booleanPanel.setLayout( new BoxLayout(booleanPanel, BoxLayout.Y_AXIS) );
         booleanPanel.setBorder( BorderFactory.createEmptyBorder(10,10,10,10) );

         booleanPanel.add( textName );
         booleanPanel.add( Box.createRigidArea( new Dimension(0,5) ) );
         booleanPanel.add( buttonPanel );
         
         this.setTitle( REGEDIT_EDIT_BOOLEAN_VALUE );
         getContentPane().add( booleanPanel, BorderLayout.CENTER );
         getContentPane().add( buttons, BorderLayout.SOUTH );
      }
      
      //---------------------------------------------------------------------
      else {
         // No editor is built and both text fields stay null. OK then closes the dialog with
         // validData left false.
         dataType = UNKNOWN;
         this.setTitle( REGEDIT_OBJECT_TYPE_UNKNOWN );
         getContentPane().add( new JLabel( REGEDIT_OBJECT_TYPE_UNKNOWN ), BorderLayout.CENTER );
         getContentPane().add( buttons, BorderLayout.SOUTH );
         System.out.println("Unkown Class Type: " + row[3].getClass() );
      }

    // The handler dispatches on row[3]'s current class. row[3] is replaced only once a new value
    // has been built, and that value keeps the same class, so the branch matches the editor that
    // was created.
    ok.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent ev )
      {
         if( row[ 3 ].getClass() == String.class )
         {
            // String values are taken as typed; no validation is done, so this branch always
            // succeeds.
            row[ 1 ] = ((JTextField)textName).getText();
            row[ 3 ] = ((JTextField)textData).getText();
            validData = true;
         }
         
         //---------------------------------------------------------------------
         else if( row[ 3 ].getClass() == byte[].class )
         {
            // The name is written back before the data is parsed, so row[1] is updated even when
            // the bytes are rejected.
            row[ 1 ] = ((JTextField)textName).getText();
            try {
               row[ 3 ] = getByteArray( ((JTextArea)textData).getText() );
               validData = true;
            } catch (NumberFormatException x) {
               validData = false;            
            }
         }
         
         //---------------------------------------------------------------------
         else if( row[ 3 ].getClass() == Integer.class )
         {
            try {
               String temp = ((JTextField)textData).getText();
               // The name is stored before parsing, so it changes even if the number then fails.
               row[ 1 ] = ((JTextField)textName).getText();
               if( dataType == INTEGER ) {
                  row[3] = new Integer( temp );
                  validData = true;                  
               }
               else if( dataType == HEX ) {
                  // Hex text is first converted to decimal in the field, then parsed. For example,
                  // "ff" shows as "255" and stores Integer 255.
                  dataToInteger();
                  row[3] = new Integer( ((JTextField)textData).getText() );
                  validData = true;  
               }
               else
               {
                  validData = false;
               }
            } catch (NumberFormatException x) {
               validData = false;            
            } 
         }
         
         //---------------------------------------------------------------------
         else if( row[ 3 ].getClass() == Long.class )
         {
            try {
               row[ 1 ] = ((JTextField)textName).getText();
               // Decimal text is parsed straight into a Long. Text beyond the long range throws,
               // and the dialog stays open.
               if( dataType == UNSIGNED_INTEGER )
               {
                  row[3] = new Long( ((JTextField)textData).getText() );  
               }
               else
               {
                  // If Long, our data field must be Unsigned Integer
                  decRadio.setSelected( true );
                  // Any other state means the field holds hex text. The radio and dataType are set
                  // to decimal first, and then the field is converted.
                  dataType = UNSIGNED_INTEGER;
                  dataToUnsignedInteger();    
                  row[3] = new Long( ((JTextField)textData).getText() );
               }
               
               validData = true;      
            } catch (NumberFormatException x) {
               validData = false;            
            } 
         }
         
         //---------------------------------------------------------------------
         else if( row[ 3 ].getClass() == Boolean.class )
         {
            row[ 1 ] = ((JTextField)textName).getText();
            // The stored Boolean follows the true radio; the button group keeps the false radio as
            // its complement.
            row[ 3 ] = new Boolean( trueRadio.isSelected() );
            validData = true;            
         }
         
         //---------------------------------------------------------------------
         else {
            validData = false;
         }
         
         //---------------------------------------------------------------------
         //  Close the dialog on valid data, otherwise report the bad format

          if( validData ) {
             setVisible( false );
          } else if( dataType == UNKNOWN ) {
             setVisible(false);
          } else {
             JOptionPane.showMessageDialog( parent, REGEDIT_DATA_FORMAT_NOT_VALID, REGEDIT_DATA_FORMAT_NOT_VALID_LONG,
                                            JOptionPane.ERROR_MESSAGE );
             textData.selectAll();
          }
      }
    } );

    cancel.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent ev )
      {
        // Cleared so the caller sees a cancel even if an earlier OK attempt had passed.
        validData = false;
        JavaRegEditDialog.this.setVisible( false );
      }
    } );
    
    // Enter and Escape pressed in either text field act as OK and Cancel by clicking those
    // buttons, so the same handlers run.
    KeyListener buttonPress = new KeyAdapter()
    {
       public void keyPressed( KeyEvent e )
       {
          if( e.getKeyCode() == KeyEvent.VK_ENTER )
          {
             ok.doClick();
          }
          else if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
          {
             cancel.doClick();
          }
       }        
    };
    
    // The null checks are needed because Boolean values have no data field and unknown classes
    // have no field at all; those editors get no key handling.
    if( textData != null )
    {
       textData.addKeyListener( buttonPress );
    }
    if( textName != null )
    {
       textName.addKeyListener( buttonPress );
    }
    

  }

  /**
   * An empty field is treated as "0". If hexToIntString throws, the exception reaches the caller
   * before setText runs, so the field keeps its old text.
   */
  private void dataToInteger()
  {
     String hexString = ((JTextField)textData).getText();
     String intString = "";
     if( hexString.equals("") )
     {
        hexString = "0";
     }
     intString = hexToIntString(hexString);
     ((JTextField)textData).setText( intString );
  }

  /**
   * Reads up to eight hex digits as an unsigned 32-bit number and maps it to a signed int. For
   * example, "80000000" is 2147483648, and subtracting 4294967296 gives -2147483648.
   */
  public String hexToIntString( String temp )
  {
     long x;
     
     // More than eight hex digits cannot fit in 32 bits, so the text is rejected before parsing.
     if( temp.length() > 8 )
     {
        throw new NumberFormatException();
     }
     x = Long.parseLong( temp, 16 );
     
     // Values above Integer.MAX_VALUE wrap into the negative range, matching two's complement.
     if( x > 2147483647 )
     {
        x = x - 4294967296L;
     }

     return( String.valueOf( (int)x ) );
  }

  /**
   * The empty case becomes "0". Non-decimal text, or text outside the int range, makes
   * Integer.valueOf throw before the field is changed.
   */
  private void dataToHex()
  {
    String intString = ((JTextField)textData).getText();
     String hexString = "";
     if( intString.equals("") ){
        intString = "0";
     }
     hexString = intToHexString( intString );
     ((JTextField)textData).setText( hexString );
  }

  /**
   * Negative numbers come out as two's complement hex, so "-1" gives "ffffffff", which
   * hexToIntString maps back to -1.
   */
  public String intToHexString( String temp )
  {
     return( Integer.toHexString( Integer.valueOf(temp).intValue() ) );
  }

  /**
   * Parses the field as hex into a long and writes it back in decimal: "ffffffff" becomes
   * "4294967295". Hex beyond the positive long range throws NumberFormatException.
   */
  private void dataToUnsignedInteger()
  {
     String newString = ((JTextField)textData).getText();
     if( newString.equals("") )
     {
        newString = "0";
     }
     long x = Long.parseLong( newString, 16 );
     newString = Long.toString( x );
     ((JTextField)textData).setText( newString );
  }

  /**
   * Parses decimal text as a long and writes lowercase hex, so "255" becomes "ff". A negative
   * value throws before the field is changed.
   */
  private void dataToUnsignedHex()
  {
     String intString = ((JTextField)textData).getText();
     String hexString = "";
     if( intString.equals("") ){
        intString = "0";
     }
     long x = new Long( intString ).longValue();
     // Unsigned values may not be negative
     if( x < 0)
     {
        throw new NumberFormatException();
     } else {
        hexString = Long.toHexString( x );
     }

     ((JTextField)textData).setText( hexString );
  }

  /**
   * Splits the text into hex bytes. A byte ends after two digits, at a space, or at the end of the
   * text. For example, "0a 1 ff" yields 0x0a, 0x01 and 0xff, and "abc" yields 0xab and 0x0c. Only
   * the space character separates bytes, so any other character, including a newline, is part of a
   * digit group and makes parseInt throw if it is not hex.
   */
  public byte[] getByteArray( String temp ) throws NumberFormatException
  {
     // Each byte uses at least one character, so the text length is an upper bound on the byte
     // count.
     byte[] t = new byte[ temp.length()];
     int count = 0;
     String num = "";
     int numCount = 0;
     char space = ' ';
     for( int x = 0; x < temp.length(); x++ )
     {
        char ch = temp.charAt(x);
        if( ch != space )
        {
          num = num + ch;
          numCount = numCount + 1;
        }
        // The first test closes a full pair. The second closes a shorter group at a space or at
        // the last character, and the non-empty check makes repeated spaces produce nothing.
        if( (numCount == 2) || ( (ch == space || temp.length() == (x+1) ) && num.length() != 0 ))
        {
           // Casting to byte wraps values above 0x7f, so "ff" is stored as -1.
           t[ count ] = (byte) Integer.parseInt( num, 16 );
           count = count + 1;
           numCount = 0;
           num = "";
        }
     }

     // The result is trimmed to the bytes actually parsed. Empty or all-space text gives an empty
     // array.
     byte[] result = new byte[count];
     for( int y = 0; y < count; y++ ) {
        result[y] = t[y];
     }
     return result;
  }

  // not isValid(), which tells Swing whether the dialog's layout is valid
  public boolean isDataValid() {
    // True only after OK accepted the input; false before any button is pressed, after Cancel, and
    // after closing an unknown type.
    return validData;
  }

   /**
    * Walks up from the component through its parents, and through popup-menu invokers, returning
    * the first Frame it finds. It returns null if there is none or if the component itself is
    * null.
    */
   public static Frame getFrame( Component component  )
   {
    Component c = component;
    while (c != null)
    {
        if (c instanceof Frame)  return (Frame) c;
        c = getParentComponent(c);
    }
    
    return null;
  }
  
  /**
   * A popup menu's container is not the component that opened it, so the walk continues from the
   * invoker instead. This lets a dialog opened from a context menu still find the window that owns
   * it.
   */
  private static Component getParentComponent(Component c)
  {
    if (c instanceof JPopupMenu)
    {
        return ((JPopupMenu) c).getInvoker();
    }
    else
    {
        return c.getParent();
    }
  }
}
