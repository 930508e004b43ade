package com.ibm.registry.tools;

import com.ibm.registry.NodeNotFoundException;
import com.ibm.registry.Registry;
import com.ibm.registry.RegistryException;
import com.ibm.registry.RegistryNode;
import com.ibm.ui.util.UtCommandLineArguments;
import com.ibm.ui.util.UtTrace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * A command line utility that allows registry data to be imported from 
 * and exported to text files. 
 * <p>
 * The file used to import/export registry data includes data types and formats 
 * that make it possible for data to be edited. This allows it to be imported 
 * into the registry in different ways.
 * <p>
 * The syntax is as follows:
 * <pre>
 * <code>JavaReg import file [-user user]
 *
 * JavaReg import file ... imports registry information into the registry 
 * named in the file.
 *
 * JavaReg export file [-type registrytype ] [-user user] [-properties properties]
 *   [-namespace namespace] [-path path]
 *
 * JavaReg export file ... exports registry information from the registry specified by 
 * registrytype.
 *
 * file
 *
 * Name of the file. 
 *
 * -type registrytype
 *
 * The type of registry passed to the Registry class.
 *
 * -user user
 *
 * Name of the platform user.
 *
 * -properties
 *
 * Properties to be passed to Registry class.
 *
 * -namespace namespace
 *
 * For export, this is the top level node to start exporting from.
 * Default is Application.
 *
 * -path path
 *
 * Used to modify the namespace, this is an absolute path to be 
 * exported relative to the namespace.
 * Default is root node.
 * </code>
 * </pre>
 * @see Registry
 */

public class JavaReg
{

/**
 * The list of namespaces with which nodes were actually created
 */

    static Vector theNamespaces = new Vector();

    static BufferedReader theReader;
    static PrintWriter theWriter;

    static Registry theRegistry;
    static RegistryNode theCurrentNode;
    private static ToolsResourceLoader theResourceLoader = new ToolsResourceLoader();


    /**
     * 
     * Executes JavaReg from the command line
     *
     */

    public static void main(String[] args) throws IOException, FileNotFoundException
    {
        System.out.println(theResourceLoader.format("javaregVersion"));
        System.out.println();

    // Create an instance of the command line args parser.

    Vector valuesToLookup=new Vector();

    valuesToLookup.addElement("-type");
    valuesToLookup.addElement("-user");
    valuesToLookup.addElement("-properties");
    valuesToLookup.addElement("-namespace");
    valuesToLookup.addElement("-path");

    Hashtable validAliases=new Hashtable();

    validAliases.put("-prop","-properties");
    validAliases.put("-n","-namespace");
    validAliases.put("-p","-path");

    UtCommandLineArguments arguments=new UtCommandLineArguments(args,valuesToLookup,validAliases);

    // There should not be extra tokens on the command line past the command, name, and options.

    StringBuffer buffer=new StringBuffer();
    // Parameters 0 and 1 are the command and the file name. Any further positional token or
    // unlisted option aborts with the usage text.
    for (int i=2;i<arguments.getParameterCount();++i){
      buffer.append(arguments.getParameter(i));
      buffer.append(' ');
    }
    Enumeration extraOptions = arguments.getExtraOptions();
    while (extraOptions.hasMoreElements()){
       buffer.append((String)extraOptions.nextElement());
       buffer.append(' ');
    }

    String extraParms=buffer.toString().trim();
    if (extraParms.length()>0){
      System.err.println(theResourceLoader.format("javaregUnrecOptions",new Object[]{extraParms}));
      dumpUsage();
      System.exit(1);
    }

    String command=arguments.getParameter(0);
    String fileName=arguments.getParameter(1);

    if (command == null || fileName == null)
    {
       dumpUsage();
       System.exit(1);
    }

    // If the provided file name does not end with .jreg, add on that .jreg at the end.

    if (!fileName.endsWith(".jreg")){
        // ".jreg" is appended only when missing, so "data" and "data.jreg" name the same file for
        // both import and export.
        fileName=fileName+".jreg";
    }

    String type = arguments.getOptionValue("-type");
    String user = arguments.getOptionValue("-user");

    if (command.equalsIgnoreCase("import"))
    {
       File file = new File(fileName);
       // Import needs an existing regular file.
       if (file.isFile() == false){
          System.err.println(theResourceLoader.format("javaregNotAFile",new Object[]{fileName}));
          System.exit(1);
       }
       try{ 
        processImport(file, user);
       }catch (RegistryException e) {
          System.err.println(e.getMessage());
          System.exit(1);
       }
    }
    else if (command.equalsIgnoreCase("export"))
    {
       File file = new File(fileName);
       // Export only rejects a directory; FileWriter creates or overwrites the file.
       if (file.isDirectory()){
          System.err.println(theResourceLoader.format("javaregNotAFile",new Object[]{fileName}));
          System.exit(1);
       }
       String properties = arguments.getOptionValue("-properties");
       String namespace = null;
       String shortNamespace = arguments.getOptionValue("-namespace");
       if (shortNamespace != null)
       {
          // Only the first letter is checked, and the check is case-sensitive. "user" and "u" both
          // select User, but "User" matches nothing and leaves namespace null, which processExport
          // turns into Application.
          if (shortNamespace.startsWith("p"))
          {
             namespace = "Platform";
          }
          else if (shortNamespace.startsWith("a"))
          {
             namespace = "Application";
          }
          else if (shortNamespace.startsWith("u"))
          {
             namespace = "User";
          }
          else if (shortNamespace.startsWith("s"))
          {
             namespace = "Servers";
          }
       }
       String path = arguments.getOptionValue("-path");
       try{
          processExport(file, type, user, properties, namespace, path);
       }catch (NodeNotFoundException e) {
          // namespace is still null here when it was defaulted inside processExport, so the
          // message shows null rather than Application.
          Object[] args1=new Object[]{path,namespace};
          System.err.println(theResourceLoader.format("javaregPathDoesNotExist",args1));
          System.exit(1);
       }catch (RegistryException e) {
          System.err.println(e.getMessage());
          System.exit(1);
       }
    }
    else
    {
       System.err.println(theResourceLoader.format("javaregUnrecognizedOption",new Object[]{command}));
       System.exit(1);
    }
    System.exit(0);
 }

  /**
   *
   * Import data into registry 
   *
   **/

  public static void processImport(File file, String user) throws IOException, FileNotFoundException, RegistryException
  {
    theReader = new BufferedReader(new FileReader(file));

    // The first line must start with the version marker written by processExport. Anything else,
    // an empty file included, is refused before the registry is touched.
    String line = theReader.readLine();

    // Make sure that the file being imported is version 2.0, otherwise file cannot be
    // imported because it is of a newer or older internal format.

    if ((line == null) || ((line.startsWith("JAVAREG VERSION=\"2.0\"")) != true))
    {
      Object[] args =new Object[]{file.getName()};
      throw new ToolsRegistryException(theResourceLoader.format("javaregWrongFileVersion", args));      
    }

    // Read the data source properties from this line

    line = theReader.readLine();
    if (line == null)
    {
      // if nothing else in the file, consider it invalid 
      Object[] args =new Object[]{file.getName()};
      throw new ToolsRegistryException(theResourceLoader.format("javaregFileNotValid", args));      
    }
    int eq = line.indexOf('=');
    if (eq == -1)
    {
      // if no =, consider it invalid 
      Object[] args =new Object[]{file.getName()};
      throw new ToolsRegistryException(theResourceLoader.format("javaregFileNotValid", args));      
    }
    
    // The second line is the data source properties line written by processExport. The text before
    // the first '=' names the registry type passed to Registry.getInstance, and the whole line is
    // passed on as the properties.
    String name = line.substring(0,eq);
    String value = Registry.extractPropertyValue(line, name);
    if (value==null)
    {
      // if we can't get the name or value, consider it invalid 
      Object[] args =new Object[]{file.getName()};
      throw new ToolsRegistryException(theResourceLoader.format("javaregFileNotValid", args));      
    }

   // Get the instance of the registry

   theRegistry = Registry.getInstance(name);
   theRegistry.setDataSourceProperties(line);
   theRegistry.setPlatformUser(user);
   Object[] msgArgs=new Object[]{name,value};
   UtTrace.logInformation(theResourceLoader.format("javaregImportInfo",msgArgs));

    line = theReader.readLine();

    while(line!=null)
    {
       processLine(line);
       line = theReader.readLine();
    }

    theReader.close();

    // flush all namespaces we created a node in.

    String namespace;
    // Each namespace that received a node is flushed once, after the whole file is read. A line
    // that throws ends the import before this loop is reached.
    for (int i=0;i<theNamespaces.size();i++){
        namespace=(String)theNamespaces.elementAt(i);
        RegistryNode rootNode=theRegistry.getRoot(namespace);
        rootNode.flush();
    }
  }

  /**
   *
   * Process each line of the file
   *
   **/

  static void processLine(String line)
         throws RegistryException
  {
    line=line.trim();
    if (line.length()<=0)
    {
       // blank line, ignore
       return;
    }
    if (line.startsWith(";"))
    {
       // comment, ignore 
       return;
    }
    if (line.startsWith("["))
    {
       processEntry(line);
    }
    else
    {
       processAttribute(line);
    }
  }

  /**
   *
   * Create new path in the registry
   *
   **/

  static void processEntry(String line)
         throws RegistryException
  {
    String name=null;

    // if we already had a node, we know which namespace was opened.
    // check if in the list and add if not there yet.

    if (theCurrentNode!=null){
        String namespace=theCurrentNode.getNamespace();
        // theNamespaces holds each namespace at most once, so each root is flushed a single time.
        if (theNamespaces.contains(namespace)==false){
            theNamespaces.addElement(namespace);
        }
    }



    if (line.endsWith("]")== false)
    {
      // shouldn't happen
      Object[] args =new Object[]{line};
      throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidEntry", args));      
    }

    // error messages report the entry as it was read
    String originalLine = line;

    // Export writes paths with backslashes; converting them first lets the slash search and
    // mapNodeNames work with either separator.
    line = line.replace('\\', '/');

    line = line.substring(1,line.length()-1);

    String namespace=null;

    // Only these three prefixes are accepted. A Servers export starts with HKEY_CURRENT_USER, so
    // its entries come back into User under the longer path written by processExport.
    if (line.startsWith("HKEY_LOCAL_MACHINE"))
    {
       namespace = "Platform";
    }
    else if (line.startsWith("HKEY_CLASSES_ROOT"))
    {
       namespace = "Application";
    }
    else if (line.startsWith("HKEY_CURRENT_USER"))
    {
       namespace = "User";
    }
    else
    {
       Object[] args =new Object[]{originalLine};
       throw new ToolsRegistryException(theResourceLoader.format("javaregUnrecognizedNamespace", args));      
    }

    int slash = line.indexOf('/');

    if (slash == -1)
    {
       // shouldn't happen
       Object[] args =new Object[]{originalLine};
       throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidEntry", args));      
    }

    // The name keeps the first slash, so "[HKEY_CLASSES_ROOT\Ibm\x]" gives namespace Application
    // and path "/Ibm/x".
    name = line.substring(slash);

    name = mapNodeNames(name);

    try
    {
        theCurrentNode = theRegistry.getRoot(namespace).createNode(name);
    }catch (IllegalArgumentException e) {
        throw new ToolsRegistryException(e);
    }

    // add this namespace to list to be flushed 

    namespace=theCurrentNode.getNamespace();
    if (theNamespaces.contains(namespace)==false){
        theNamespaces.addElement(namespace);
    }
  }

  /**
   *
   * Import each attribute from the file into the current node 
   *
   **/

  static void processAttribute(String line)
         throws RegistryException
  {
    // each line should have the attribute name first. 

    int eq = line.indexOf('=');

    // The first '=' splits name from value, so a quoted name may not contain '=', while a value
    // may. At least one character must follow the '='.
    if (eq == -1 || eq >= line.length()-1)
    {
       // no '=' or no data after the '='
       Object[] args =new Object[]{line};
       throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidAttribute", args));      
    }

    // get the attribute name

    String name = line.substring(0,eq);

    // attribute name can either be:
    // @ for default (unnamed attribute)
    // or something in quotes

    if (name.equals("@"))
    {
       // unnamed attribute
       // name is null
    }
    else if (name.startsWith("\"") && name.endsWith("\""))
    {
       name = name.substring(1,name.length()-1);
    }
    else
    {
       // can't tell what name is
       Object[] args =new Object[]{name};
       throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidAttributeName", args));      
    }

    // Export writes the unnamed attribute as "@" inside quotes, so after the quotes are stripped
    // the name is still "@". Mapping it to null here lets those files import back into the unnamed
    // attribute. A bare @ also arrives here as "@".
    if (name.equals("@"))
       name = null;

    String value = line.substring(eq+1);

    // attribute value can be:
    // "string"
    // hex:string
    // dword:data
    // boolean:TRUE or FALSE
    // int:data - optional

    if (value.startsWith("\"")) // string
    {
      // Only the outer quotes are removed; quotes inside the value stay as they are.
      if (value.endsWith("\"") == false)
      {
         // data is corrupt
         Object[] args =new Object[]{value};
         throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidStringAttribute", args));      
      }
      String data = value.substring(1,value.length()-1);

      theCurrentNode.putValue(name,data);
    }
    else if (value.startsWith("dword:")) // integer
    {
       String data = value.substring(6);
       long number = 0;
       try
       {
          // The digits are read as hex, so "dword:000000ff" gives 255. A leading minus sign still
          // parses, which is why negatives are checked next.
          number = Long.valueOf(data,16).longValue();
       }
       catch (NumberFormatException e)
       {
          Object[] args =new Object[]{data};
          throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidDWORDAttribute", args));      
       }
       // negative values are rejected
       if (number < 0)
       {
          Object[] args =new Object[]{data};
          throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidDWORDAttribute", args));      
       }
       theCurrentNode.putUnsignedIntValue(name,number);
    }
    else if (value.startsWith("hex:")) // byte[]
    {
       String data = value.substring(4);
       
       if (data.length() < 2)
       {
          Object[] args =new Object[]{data};
          throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidHexAttribute", args));      
       }

       String origData=data;
       Vector byteList = new Vector();
       
       String prevData=data.substring(0,2);
       
       Integer nextInt = null;
       try
       {
          nextInt = Integer.valueOf(prevData,16);
       }
       catch (NumberFormatException e)
       {
          Object[] args =new Object[]{origData};
          throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidHexAttribute", args));      
       }
       byteList.addElement(nextInt);
       
       // A comma is put in front so every byte, the first included, sits in a three-character
       // ",xx" group, and each pass drops the group just read. For "0a,ff" the data becomes
       // ",0a,ff"; the first pass leaves ",ff" and adds 0xff, then the loop ends with bytes {0x0a,
       // 0xff}.
       data=","+data;

       while(data.length()>3)
       {

          data=data.substring(3);
       
       
          // A trailing piece shorter than ",xx", as in "0a,f", is rejected rather than dropped.
          if (data.length()<3)
          {
             Object[] args =new Object[]{origData};
             throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidHexAttribute", args));      
          }
       
          if (data.charAt(0)!=',')
          {
             Object[] args =new Object[]{origData};
             throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidHexAttribute", args));      
          }
       
          prevData=data.substring(1,3);
       
          nextInt = null;
          try
          {
             nextInt = Integer.valueOf(prevData,16);
          }
          catch (NumberFormatException e)
          {
             Object[] args =new Object[]{origData};
             throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidHexAttribute", args));      
          }
          byteList.addElement(nextInt);
       }

       byte[] bytes = new byte[byteList.size()];

       for (int i=0;i<bytes.length;++i)
         {
          Integer theInt = (Integer)byteList.elementAt(i);
          // Values run from 0 to 255 and byteValue keeps the low eight bits, so "ff" is stored as
          // -1.
          bytes[i] = theInt.byteValue();
         }
       theCurrentNode.putByteValue(name,bytes);
      }
    else if (value.startsWith("int:")) // integer
    {
       String data = value.substring(4);
       int number = 0;
       try
       {
          // Unlike dword, int data is decimal and may be negative, within int range.
          number = Integer.parseInt(data,10);
       }
       catch (NumberFormatException e)
       {
          Object[] args =new Object[]{data};
          throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidIntAttribute", args));      
       }
       theCurrentNode.putIntValue(name,number);
    }
    else if (value.startsWith("boolean:")) // boolean
    {
       String data = value.substring(8);
       // Any letter case is accepted; anything other than true or false is refused.
       if (data.equalsIgnoreCase("TRUE") == false
          && data.equalsIgnoreCase("FALSE") == false)
       {
          Object[] args =new Object[]{data};
          throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidBooleanAttribute", args));      
       }
       boolean bool = data.equalsIgnoreCase("TRUE");
       theCurrentNode.putBooleanValue(name, bool);
    }
    else
    {
       Object[] args =new Object[]{value};
       throw new ToolsRegistryException(theResourceLoader.format("javaregInvalidAttributeValue", args));      
    }
  }


  /**
   *
   * Export information from the registry to the given file
   *
   **/

  public static void processExport
         (File file, String type, String user, String properties, String namespace, String path)
         throws IOException, RegistryException, NodeNotFoundException
  {
    theRegistry = Registry.getInstance(type);
    theRegistry.setDataSourceProperties(properties);
    theRegistry.setPlatformUser(user);

    // This is the default when no namespace was given or the one given was not recognised.
    if (namespace == null)
       namespace = "Application";
    RegistryNode node = theRegistry.getRoot(namespace);
    if (path != null)
    {
       node = node.getNode(path);
    }

    // The file is opened only after the start node was found, so a bad -path fails before an
    // existing file is overwritten.
    theWriter = new PrintWriter(new FileWriter(file));
    Object[] args =new Object[]{file.getName()};
    System.out.println(theResourceLoader.format("javaregCreatingFile", args));
    theWriter.println("JAVAREG VERSION=\"2.0\"");
    theWriter.println(theRegistry.getDataSourceProperties());
    theWriter.println();

    String prefix = null;
    if (namespace.equals("Platform"))
       prefix = "HKEY_LOCAL_MACHINE";
    else if (namespace.equals("Application"))
       prefix = "HKEY_CLASSES_ROOT";
    else if (namespace.equals("User"))
       prefix = "HKEY_CURRENT_USER";
    else if (namespace.equals("Servers"))
       prefix = "HKEY_CURRENT_USER\\Software\\IBM\\AS400 Operations Navigator\\CurrentVersion\\Environments\\Default";

    traverse(node, prefix);
    theWriter.close();
  }

  static void traverse(RegistryNode node, String prefix)
  {
    String fullName = node.getFullName().replace('/','\\');
    String line = "[" + prefix + fullName + "]";
    theWriter.println(line);

       String[] attributes = node.getAttributes();

       // Index 0 stands for the unnamed attribute, so the loop runs one more time than there are
       // names. An attribute whose type matches none of the checks writes no line.
       for (int i=0;i<attributes.length+1;++i)
       {
          String name = null;
          String label = null;
          if (i == 0)
          {
             // first time through, set attribute name to null
             // this is considered unnamed
             name = null;
             label = "@";
          }
          else
          {
             name = attributes[i-1];
             label = name;
          }

          if (node.isString(name))
          {
             // export out the string
             theWriter.println("\""+label+"\"=\""+node.getValue(name)+"\"");
          }
          else if (node.isInteger(name))
          {
             String str = Integer.toString(node.getIntValue(name,0));
             theWriter.println("\""+label+"\"=int:"+str);
          }
          else if (node.isUnsignedInteger(name))
          {
             // for safety of sign magnitude, use a long even though signed
             String str = Long.toHexString(node.getUnsignedIntValue(name,0L));
             // The value is padded to at least eight hex digits to match the dword form read on
             // import, so 255 becomes "000000ff". Longer values are not cut.
             String zeros = "";
             for (int j=str.length();j<8;++j)
             {
                zeros += "0";
             }
             str = zeros + str;
             theWriter.println("\""+label+"\"=dword:"+str);
          }
          else if (node.isBoolean(name))
          {
             // export out the boolean
             theWriter.println("\""+label+"\"=boolean:"+node.getValue(name));
          }
          else if (node.isByteArray(name))
          {
             byte[] bytes = node.getByteValue(name,new byte[1]);
             String line2 = "";
             for (int j=0;j<bytes.length;++j)
             {
                if (j>0) 
                {
                   line2 += ",";
                }
                // A negative byte widens to a full int, so -128 gives "ffffff80" and only the last
                // two digits are kept. Small values are zero-padded, so 5 gives "05". The result
                // matches the "xx,xx" form read by processAttribute.
                String byteStr = Integer.toHexString(bytes[j]);
                if (byteStr.length()<2)
                {  
                   byteStr="0"+byteStr;
                }
                else if (byteStr.length()>2)
                {  
                    byteStr=byteStr.substring(byteStr.length()-2);
                }
                line2 += byteStr;
             }
             theWriter.println("\""+label+"\"=hex:"+line2);
          }
          else if (node.isObject(name))
          {
             // attribute contains an object
             theWriter.println("\""+label+"\"=object:\""+node.getValue(name)+"\"");
          }
      }
      theWriter.println();

      // Children are written after their parent, so on import each parent entry is created before
      // its children.
      RegistryNode[] children = node.getChildren();
      for (int i=0;i<children.length;++i)
      {
         traverse(children[i],prefix);
      }
   }

   /**
    * Renames legacy node names one segment at a time. A path that contains none of them comes back
    * unchanged. Any other path is rebuilt with a slash after every segment, so "/Ibm/x" becomes
    * "/IBM/x/". A path that starts with "/" yields an empty first segment, which keeps the leading
    * slash.
    */
   static String mapNodeNames(String node)
   {
      // Paths without any of the legacy node names are returned unchanged.
      if (   node.indexOf("Client Access") == -1
          && node.indexOf("IBM.AS400.Network") == -1
          && node.indexOf("Ibm") == -1
          && node.indexOf("My AS/400 Connections") == -1)
      {
         debug("mapNodeNames returning "+node);
         return node;
      }

      String returnStr = "";

      int slash = node.indexOf('/');
      while(slash != -1
            || node.length() > 0)
      {
         String currentNode = "";
         // the legacy connections name holds a slash of its own
         if (node.startsWith("My AS/400 Connections"))
            slash = node.indexOf('/', "My AS/400 Connections".length());
         if (slash != -1)
         {
            currentNode = node.substring(0,slash);
            node = node.substring(slash+1,node.length());
         }
         else
         {
            currentNode = node;
            node = "";
         }

         if (currentNode.equals("Client Access")
          || currentNode.equals("Client Access Express"))
         {
            currentNode = "AS400 Operations Navigator";
         }
         else if (currentNode.equals("IBM.AS400.Network"))
         {
            currentNode = "IBM.AS400.OpNav.Java";
         }
         else if (currentNode.equals("Ibm"))
         {
            currentNode = "IBM";
         }
         else if (currentNode.equals("My AS/400 Connections"))
         {
            currentNode = "Default";
         }
         returnStr += currentNode;
         returnStr += "/";

         slash = node.indexOf('/');
      }
      debug("mapNodeNames returning "+returnStr);
      return returnStr;
   }

   static void dumpUsage()
   {
      System.out.println(theResourceLoader.format("javaregUsage10"));
      System.out.println();
      System.out.println(theResourceLoader.format("javaregUsage20"));
      System.out.println(theResourceLoader.format("javaregUsage30"));      
      System.out.println();
      System.out.println(theResourceLoader.format("javaregUsage40"));
      System.out.println(theResourceLoader.format("javaregUsage50"));
      System.out.println(theResourceLoader.format("javaregUsage60"));
      System.out.println(theResourceLoader.format("javaregUsage70"));
      System.out.println(theResourceLoader.format("javaregUsage80"));
      System.out.println(theResourceLoader.format("javaregUsage90"));
      System.out.println(theResourceLoader.format("javaregUsage100"));      
      System.out.println();
   }

   private static boolean _debugFlag = false;

   private static void debug(String msg)
   {
      if (_debugFlag)
      {
         System.out.println("JavaReg: "+msg);
      }
   }

  /**
   *
   * No instances exist
   *
   **/

   private JavaReg()
   {
   }

  /**
   *
   * Returns the copyright string.
   * @return The copyright String.
   */

   private static String getCopyright()
   {
      return "(C)Copyright Example Corp. 2000, 2001";
   }
}
