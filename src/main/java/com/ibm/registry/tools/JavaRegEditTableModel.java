/*
 * Shows the attributes of one RegistryNode as a three-column Swing table and writes edits back to
 * that node. Each row of data is a four-slot array holding a type icon, the attribute name, a
 * display string and the raw value. Row 0 stands for the node's unnamed default value, and the
 * rows after it hold named attributes sorted without regard to case. setAttributes rebuilds every
 * row from the node. Inserting, deleting, editing through the dialog and renaming each write to
 * regNode and flush it, then rebuild or refresh the rows. All methods share the data array and
 * regNode, so setAttributes must have been given a node before any editing call.
 */
package com.ibm.registry.tools;

import com.ibm.registry.RegistryException;
import com.ibm.registry.RegistryNode;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;

class JavaRegEditTableModel extends AbstractTableModel
{
    /**
     * Icon for a default value whose type matches none of the checks in setAttributes; being null,
     * that cell holds no icon.
     */
    private static final ImageIcon imgNone                  = null;
    /**
     * Type icons are loaded once at class initialisation and shared by every instance;
     * setAttributes puts the matching one in slot 0 of each row.
     */
    private static final ImageIcon imgString     = ToolsResourceLoader.getImageResource("string.gif");
    private static final ImageIcon imgInteger     = ToolsResourceLoader.getImageResource("integer.gif");
    private static final ImageIcon imgUnsignedInteger = ToolsResourceLoader.getImageResource("unsignedinteger.gif");
    private static final ImageIcon imgBoolean  = ToolsResourceLoader.getImageResource("boolean.gif");
    private static final ImageIcon imgBinary   = ToolsResourceLoader.getImageResource("bytearray.gif");

    /**
     * Column 0 has a blank header because it holds only the icon. There are just three headers, so
     * slot 3 of each row, the raw value, is never shown as a column.
     */
    private static final String columnNames[] = { " ", ToolsResourceLoader.getString("regeditAttribute"),
                                                       ToolsResourceLoader.getString("regeditValue") };

    private static final String REGEDIT_DEFAULT_ATTRIBUTE = ToolsResourceLoader.getString("regeditDefaultAttribute");
    private static final String REGEDIT_FALSE = ToolsResourceLoader.getString("regeditFalse");
    private static final String REGEDIT_NEW_BINARY_VALUE = ToolsResourceLoader.getString("regeditNewBinaryValue");
    private static final String REGEDIT_NEW_BOOLEAN_VALUE = ToolsResourceLoader.getString("regeditNewBooleanValue");
    private static final String REGEDIT_NEW_INTEGER_VALUE = ToolsResourceLoader.getString("regeditNewIntegerValue");
    private static final String REGEDIT_NEW_STRING_VALUE = ToolsResourceLoader.getString("regeditNewStringValue");
    private static final String REGEDIT_NEW_UNSIGNED_INTEGER_VALUE = ToolsResourceLoader.getString("regeditNewUnsignedIntegerValue");
    private static final String REGEDIT_TRUE = ToolsResourceLoader.getString("regeditTrue");
    private static final String REGEDIT_UNKNOWN_DATA_TYPE = ToolsResourceLoader.getString("regeditUnknownDataType");
    private static final String REGEDIT_VALUE_NOT_SET = ToolsResourceLoader.getString("regeditValueNotSet");

    /**
     * Because this is null, an empty table means data is null, which getRowCount reports as zero
     * rows.
     */
    private Object emptyTable[][] = null;
    /**
     * Row layout: [0] type icon, [1] attribute name, [2] formatted display text, [3] raw value as
     * a String, Integer, Long, Boolean or byte[].
     */
    private Object data[][] = emptyTable;
    private RegistryNode regNode;

    // clear the contents of the table
    public void clearTable()
    {
        // Listeners are notified while data is null, so they see no rows; once the node is
        // dropped, the next editing call needs setAttributes first.
        data = emptyTable;
        fireTableDataChanged();
        regNode = null;
    }

    public void deleteRow(int deleteRow)
    {
        try
        {
            // Row 0 is the default value, which the registry addresses by a null name; any other
            // row is removed by its attribute name.
            if (deleteRow != 0)
            {
                regNode.remove((String)data[deleteRow][1]);
            }
            else
            {
                regNode.remove(null);
            }
            // Flush, then rebuild from the node so the row disappears and the rest are re-sorted;
            // a RegistryException skips the rebuild and leaves the table as it was.
            regNode.flush();
            setAttributes(regNode);
            fireTableDataChanged();
        } catch (RegistryException e) {}
    }

    public int getAttributeRow(String attribute)
    {
        // Linear scan of the name column. If several rows share a name the last one wins, and -1
        // means no match, which includes a null attribute because equals(null) is false.
        int attributeRow = -1;

        for (int i=0; i < data.length; i++)
        {
            if (((String)data[i][1]).equals(attribute))
            {
                attributeRow = i;
            }
        }
        return attributeRow;
    }

    public Class getColumnClass(int col)
    {
        if (col == 0)
        {
            // Declaring ImageIcon lets JTable's default renderer draw the icon instead of text;
            // column 2 holds the display string but is typed Object.
            return ImageIcon.class;        
        }
        else if (col == 1)
        {
            return String.class;        
        }
        else 
        {
            return Object.class;
        }
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public RegistryNode getRegistry()
    {
        return regNode;
    }

    public Object[] getRow(int row)
    {
        // Returns the model's own row array, not a copy, so writes through it change the table
        // directly.
        return data[row];
    }

    public int getRowCount()
    {
        // data is null after clearTable or setAttributes(null); that case counts as no rows.
        if (data == null)
        {
            return 0;
        }

        return data.length;
    }

    public Object getValueAt(int row, int col)
    {
        return data[row][col];
    }

    public void inputData(int row, JComponent inviteComp, boolean nameChange)
    {
        // Negative rows are ignored, and row 0 cannot be renamed because it stands for the unnamed
        // default value.
        if (row < 0)
        {
            return;
        }

        if ((row == 0) && (nameChange))
        {
            return;
        }

        // The name is saved before the dialog gets the live row, because slot 1 may hold a new
        // name afterwards; comparing the two decides whether the old attribute must go.
        String originalName = (String) data[row][1];

        Object object[] = getRow(row);


        // Rows built by setAttributes always have four slots, so this guard only stops rows of
        // another shape.
        if (object.length < 4)
        {
            // This should never happen.
            return;
        }

        JavaRegEditDialog editData = new JavaRegEditDialog(inviteComp, object, nameChange);
        editData.pack();
        editData.setLocationRelativeTo(inviteComp);
        editData.setVisible(true);

        if (editData.isDataValid() == true)
        {
            // Slot 2 is redone from slot 3, and the value is written under the name now in slot 1.
            // The old attribute is removed only after the new one exists, and the rebuild then
            // drops its row.
            refreshFormattedData(row);
            updateRegistry(row);
            if (nameChange && !originalName.equals(data[row][1]))
            {
                try
                {
                    regNode.remove(originalName);
                    regNode.flush();
                    setAttributes(regNode);
                } catch (RegistryException e) {}
            }
        }

        // Fired on every path that reaches here, including an edit the dialog reports as not
        // valid.
        fireTableDataChanged();
    }

    /**
     * Long stands for an unsigned integer. Each kind starts as an empty string, 0, a one-byte zero
     * array or false. Any other type leaves name null and writes nothing, yet still flushes and
     * rebuilds, and the method returns -1.
     */
    public int  insertNewValue(Class type)
    {
        String name = null;
        try
        {
            if (type == String.class)
            {
                // The name is the base label plus the first free number in parentheses: with "(1)"
                // and "(2)" already taken, the new name ends in "(3)".
                name = REGEDIT_NEW_STRING_VALUE + " (" + getNumAttribs(REGEDIT_NEW_STRING_VALUE) + ")";
                // Need to create the string
                regNode.putValue(name, "");
            }
            else if (type == Integer.class)
            {
                name = REGEDIT_NEW_INTEGER_VALUE + " (" + getNumAttribs(REGEDIT_NEW_INTEGER_VALUE) + ")";
                // Need to create the integer
                regNode.putIntValue(name, 0);
            }
            else if (type == Long.class)
            {
                name = REGEDIT_NEW_UNSIGNED_INTEGER_VALUE + " (" + getNumAttribs(REGEDIT_NEW_UNSIGNED_INTEGER_VALUE) + ")";
                // Need to create the unsigned integer
                regNode.putUnsignedIntValue(name,0);
            }
            else if (type == byte[].class)
            {
                byte b[] = new byte[1];
                b[0] = 0;
                name = REGEDIT_NEW_BINARY_VALUE + " (" + getNumAttribs(REGEDIT_NEW_BINARY_VALUE) + ")";
                // Need to create the binary
                regNode.putByteValue(name, b);
            }
            else if (type == Boolean.class)
            {
                name = REGEDIT_NEW_BOOLEAN_VALUE + " (" + getNumAttribs(REGEDIT_NEW_BOOLEAN_VALUE) + ")";
                // Need to create the boolean
                regNode.putBooleanValue(name, false);
            }

            // Flushing and rebuilding puts the new attribute in its sorted place; a
            // RegistryException is swallowed, and the lookup below may then find no row.
            regNode.flush();
            setAttributes(regNode);
        } catch (RegistryException e) {}
        // The lookup runs after sorting, so the index is the new value's sorted row, or -1.
        return getAttributeRow(name);
    }

    /**
     * Returns the smallest n of at least 1 for which valueName + " (n)" is not an attribute. Each
     * match raises n and sets i to -1, which the loop increment turns into 0, restarting the scan,
     * so attribute order does not matter. With "X (2)" and "X (1)": the first pass matches "X (1)"
     * and gives 2, the restart matches "X (2)" and gives 3, and the last pass finds no "X (3)".
     */
    private int getNumAttribs(String valueName)
    {
        int numFound = 1;
        String attributes[] = regNode.getAttributes();
        String nextName;
        for (int i = 0; i < attributes.length; i++)
        {
            nextName = valueName + " (" + numFound + ")";
            if (attributes[i].equals(nextName))
            {
                numFound++;
                // restart the scan from the first attribute
                i = -1;
            }
        }
        return numFound;
    }

    public boolean isCellEditable(int row, int column)
    {
        // Only names in rows other than 0 are editable in place, since row 0 shows the fixed
        // default label; setValueAt then changes the table but not the registry.
        if ((column == 1) && (row != 0))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void refreshFormattedData(int row)
    {
        Object object;
        object = data[row][3];

        // Format according to the value type.
        
        if (object == null)
        {
            // A null raw value covers an unset default, which setAttributes stores as null.
            data[row][2] = REGEDIT_VALUE_NOT_SET;
        }
        else if (object.getClass() == String.class)
        {
            data[row][2] = "\"" + object + "\"";
        }
        else if (object.getClass() == Integer.class)
        {
            Integer integer = (Integer)object ;
            // toHexString reads the int as unsigned and drops leading zeros, so the result is
            // padded to 8 digits: 255 gives "0x000000ff (255)" and -1 gives "0xffffffff (-1)".
            String hexString = Integer.toHexString(integer.intValue());

            for (int i=hexString.length(); i<8; i++)
            {
                hexString = "0" + hexString;
            }
            data[row][2] = "0x" + hexString + " (" + integer + ")";
        }
        else if (object.getClass() == Boolean.class)
        {
            if (((Boolean)object).booleanValue())
            {
                data[row][2] = REGEDIT_TRUE;
            }
            else
            {
                data[row][2] = REGEDIT_FALSE;
            }
        }
        else if (object.getClass() == byte[].class)
        {
            byte bArray[] = (byte[]) object;
            String value = "";
            String hexString = "";
            for (int x=0; x < bArray.length; x++ )
            {
                // Adding 256 and taking the remainder mod 256 maps a signed byte to 0..255, so -1
                // prints as "ff". Single digits get a leading zero and every byte is followed by a
                // space, so {10, -1} shows as "0a ff ".
                hexString = Integer.toHexString((bArray[x] + 256) % 256 );
                if (hexString.length() == 1)
                {
                    hexString = "0" + hexString;
                }
                value = value + hexString + " ";
            }
            data[row][2] = value;
        }
        else if (object.getClass() == Long.class)
        {
            Long unsignedInteger = (Long) object;
            // intValue keeps the low 32 bits, and a negative int is sign-extended back to a long
            // with 16 hex digits, so only the last 8 are kept. For 4294967295 the int is -1, which
            // gives sixteen f's, trimmed to "ffffffff", and the cell shows "0xffffffff
            // (4294967295)".
            String hexString = Long.toHexString(unsignedInteger.intValue());
            if (hexString.length() > 8)
            {
                hexString = hexString.substring(hexString.length()-8,hexString.length());
            }

            for (int i=hexString.length(); i<8; i++)
            {
                hexString = "0" + hexString;
            }
            data[row][2] = "0x" + hexString + " (" + unsignedInteger + ")";
        }
        else
        {
             data[row][2] = "NA - " + object.getClass();
        }
    }

    public void setAttributes()
    {
        // Re-reads the current node, which discards any table edits not yet written.
        setAttributes(regNode);
    }

    public void setAttributes(RegistryNode registryNode)
    {
        regNode = registryNode;

        // A null node leaves no rows and returns before any table event is fired.
        if (regNode == null)
        {
            data = null;
            return;
        }

        byte byteArray [] = new byte[1];
        byteArray[0] = 0;
        String attributes[] = regNode.getAttributes();
        int i;

        // One more row than there are attributes, because row 0 holds the default value.
        data = new Object[attributes.length+1][4];

        data[0][1] = REGEDIT_DEFAULT_ATTRIBUTE;
        // The default is tested as a string first and also counts as one when getValue returns
        // null. An unset default therefore gets the string icon and a null raw value, which
        // refreshFormattedData shows as not set.
        if (regNode.isString(null) || regNode.getValue() == null)
        {
            data[0][0] = imgString;
            data[0][3] = regNode.getValue();
        }
        else if (regNode.isBoolean(null))
        {
            data[0][0] = imgBoolean;
            data[0][3] = new Boolean(regNode.getBooleanValue(null, false));
        }
        else if (regNode.isByteArray(null))
        {
            data[0][0] = imgBinary;
            data[0][3] = regNode.getByteValue(null, byteArray);
        }
        else if (regNode.isInteger(null))
        {
            data[0][0] = imgInteger;
            data[0][3] = new Integer(regNode.getIntValue(null, 0));
        }
        else if (regNode.isUnsignedInteger(null))
        {
            data[0][0] = imgUnsignedInteger;
            data[0][3] = new Long(regNode.getUnsignedIntValue(null, 0));
        }
        else
        {
            // This shouldn't happen
            data[0][0] = imgNone;
            data[0][3] = null;
        }

        refreshFormattedData(0);

        // Named attributes are tested in a different order from the default: boolean, binary,
        // integer, string, then unsigned integer. The first match sets the icon and raw value and
        // formats slot 2.
        for (i=0; i<attributes.length; i++)
        {
            if (regNode.isBoolean(attributes[i]))
            {
                data[i+1][0] = imgBoolean;
                data[i+1][1] = attributes[i];
                data[i+1][3] = new Boolean(regNode.getBooleanValue(attributes[i], false));
                refreshFormattedData(i+1);
            }
            else if (regNode.isByteArray(attributes[i]))
            {
                data[i+1][0] = imgBinary;
                data[i+1][1] = attributes[i];
                data[i+1][3] = regNode.getByteValue(attributes[i], byteArray);
                refreshFormattedData(i+1);
            }
            else if (regNode.isInteger(attributes[i]))
            {
                data[i+1][0] = imgInteger;
                data[i+1][1] = attributes[i];
                data[i+1][3] = new Integer(regNode.getIntValue(attributes[i], 0));
                refreshFormattedData(i+1);
            }
            else if (regNode.isString(attributes[i]))
            {
                data[i+1][0] = imgString;
                data[i+1][1] = attributes[i];
                data[i+1][3] = regNode.getValue(attributes[i]);
                refreshFormattedData(i+1);
            }
            else if (regNode.isUnsignedInteger(attributes[i]))
            {
                data[i+1][0] = imgUnsignedInteger;
                data[i+1][1] = attributes[i];
                data[i+1][3] = new Long(regNode.getUnsignedIntValue(attributes[i], 0));
                refreshFormattedData(i+1);
            }
            else
            {
                // For an unknown type, slot 2 is filled here from the label and the getValue text,
                // not by refreshFormattedData.
                data[i+1][0] = null;
                data[i+1][1] = attributes[i];
                data[i+1][2] = REGEDIT_UNKNOWN_DATA_TYPE + " " + regNode.getValue(attributes[i]);
                data[i+1][3] = regNode.getValue(attributes[i]);
            }
        }

        // Sorting before the notification means listeners never see rows in attribute order.
        sortTable();
        fireTableDataChanged();
    }

    public void setValueAt(Object value, int row, int col)
    {
        // Changes the table only; the registry keeps its old data until updateRegistry or
        // updateNameChange writes it.
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }

    public void sortTable()
    {
        char c1;
        char c2;
        String str1;
        String str2;
        Object tableRow[];
        int i;
        int j;
        int k;
        int end;

        // For each position i, every later row j that sorts lower is swapped in, so position i
        // ends with the smallest name, and str1 follows the swapped-in name.
        for (i = 1; i < data.length ; i++)       //check each row of attributes; the default stays first
        {
            str1=((String)data[i][1]).toUpperCase();

            for (j = i+1; j < data.length; j++)    //compare with other rows
            {

                str2=((String)data[j][1]).toUpperCase();

                if (str1.length() < str2.length())
                {
                    end = str1.length();
                }
                else
                {
                    end = str2.length();
                }
                // Compares up to the shorter length. On a difference k is set to end and the loop
                // increment leaves it at end+1, so the prefix test below runs only when every
                // compared character matched. For "ab" against "A", one equal character leaves k
                // at 1, which equals end, and the longer "AB" is moved after "A".
                for (k=0; k < end; k++)
                {
                    c1=str1.charAt(k);
                    c2=str2.charAt(k);
                    if (c1 > c2)
                    {
                        tableRow=data[i];
                        data[i]=data[j];
                        data[j]=tableRow;
                        str1=str2;
                        k=end;
                    }
                    else if (c1 < c2)
                    {
                        k= end;
                    }
                }
                // the same to the end of the shorter name: the shorter one first
                if (k == end && str1.length() > str2.length())
                {
                    tableRow=data[i];
                    data[i]=data[j];
                    data[j]=tableRow;
                    str1=str2;
                }
            }//end for loop j
        }//end for loop i
    }

    public void updateNameChange(int row)
    {
        // A fresh model built from the registry shows which name the registry still has at this
        // row. It is removed, and this row's value is written under the name now in slot 1. This
        // depends on both models having the same sorted order, which holds when only name cells
        // changed since the last rebuild.
        JavaRegEditTableModel tableData = new JavaRegEditTableModel();
        tableData.setAttributes(getRegistry());

        getRegistry().remove((String)tableData.getRow(row)[1]);
        try
        {
            // A flush failure is ignored, and the write below still runs.
            getRegistry().flush();
        } catch (RegistryException e) {}
        updateRegistry(row);
        setAttributes();
    }

    /**
     * Writes slot 3 under the slot 1 name, choosing the put method by the value's class; Long goes
     * through putUnsignedIntValue. A value of any other class writes nothing, and each write is
     * flushed at once.
     */
    public void updateRegistry(int row)
    {
        try
        {
           // Check the value's class to find the correct data type.
            String valueName;
            valueName = (String)data[row][1];
            if (row == 0)
            {
                // A null name addresses the node's default value.
                valueName = null;
            }
            Object object;

            object = data[row][3];
            if (object.getClass() == String.class)
            {

                regNode.putValue(valueName,(String)object);
                regNode.flush();
            }
            else if (object.getClass() == Boolean.class)
            {
                regNode.putBooleanValue(valueName, ((Boolean)object).booleanValue());
                regNode.flush();
            }
            else if (object.getClass() == byte[].class)
            {
                regNode.putByteValue(valueName, (byte[])object);
                regNode.flush();
            }
            else if (object.getClass() == Integer.class)
            {
                regNode.putIntValue(valueName, ((Integer)object).intValue());
                regNode.flush();
            }
            else if (object.getClass() == Long.class)
            {
                regNode.putUnsignedIntValue(valueName, ((Long)object).longValue());
                regNode.flush();
            }

        } catch (RegistryException e)
        {
            // The error is printed and not rethrown, so callers carry on with their next step.
            e.printStackTrace();
        }
    }
}
