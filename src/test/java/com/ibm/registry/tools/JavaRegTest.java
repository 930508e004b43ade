/*
 * Runs the JavaReg command-line tool as a separate Java process in a fresh temporary folder for
 * each test, then checks its exit code, its stderr message and the files it writes. A test imports
 * a .jreg text file, which the tool stores under the folder's config directory. Later runs export
 * that data, and the output is compared to expected text exactly, by prefix or suffix, or as
 * sorted lines when only the content matters. start and javaReg build and run the command, write
 * and read move files in theDir, and each javaReg call overwrites theErrors and theExitCode from
 * the run before.
 */
package com.ibm.registry.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * JavaReg as a user runs it: each call is a new program run, so data
 * imported by one run is exported by the next one from the files.
 */
public class JavaRegTest
{
  /**
   * Import input with a comment line, blank lines, one key under each of three namespaces and one
   * value of each checked type; the HKEY_LOCAL_MACHINE default value uses an unquoted @, which the
   * export writes back as "@".
   */
  static final String SAMPLE =
      "JAVAREG VERSION=\"2.0\"\n"
    + "APPLICATION=\"Sample\"\n"
    + "\n"
    + "; a comment line\n"
    + "[HKEY_CLASSES_ROOT\\MyApp]\n"
    + "\"@\"=\"default text\"\n"
    + "\"Title\"=\"Hello world\"\n"
    + "\"Count\"=int:-42\n"
    + "\"Mask\"=dword:0000ff10\n"
    + "\"Blob\"=hex:01,a0,ff\n"
    + "\"Enabled\"=boolean:TRUE\n"
    + "\n"
    + "[HKEY_LOCAL_MACHINE\\MyApp\\Settings]\n"
    + "@=\"platform default\"\n"
    + "\"Port\"=int:8080\n"
    + "\n"
    + "[HKEY_CURRENT_USER\\Prefs]\n"
    + "\"Theme\"=\"dark\"\n";

  /**
   * A new folder for each test, so checks such as the absent config folder after a failed import
   * see only that test's runs.
   */
  File theDir;

  /** What a run printed on stderr, and its exit code. */
  String theErrors;
  int theExitCode;

  @Before
  public void createWorkingFolder() throws Exception
  {
    theDir = Files.createTempDirectory("javareg").toFile();
  }

  /**
   * Runs JavaReg in its own program, in the working folder, with the
   * registry files in its config folder.
   */
  static Process start(File dir, String mainClass, List<String> systemProperties, String... args) throws Exception
  {
    List<String> command = new ArrayList<String>();
    // Uses the running JVM's java launcher and class path, so the child loads the same classes as
    // the tests.
    command.add(System.getProperty("java.home") + "/bin/java");
    command.add("-cp");
    command.add(System.getProperty("java.class.path"));
    command.add("-Dcom.ibm.ui.util.trace.on=false");
    // Names the APPLICATION provider class and puts its config folder inside dir, which is where a
    // successful import leaves Sample.Application.ser.
    command.add("-DAPPLICATION=class=com.ibm.registry.ApplicationRegistry;config_path=" + new File(dir, "config") + ";");
    // Extra -D options go before the main class, so the child JVM takes them as system properties
    // and not as tool arguments.
    command.addAll(systemProperties);
    command.add(mainClass);
    command.addAll(Arrays.asList(args));
    // The working folder is dir, so relative file names given as arguments resolve there.
    return new ProcessBuilder(command).directory(dir).start();
  }

  /** System properties of the runs, besides the trace and config_path. */
  List<String> theSettings = new ArrayList<String>();

  void javaReg(String... args) throws Exception
  {
    Process process = start(theDir, "com.ibm.registry.tools.JavaReg", theSettings, args);
    // Stdout is read to its end and dropped; stderr is kept and trimmed, so tests can compare the
    // exact one-line message.
    process.getInputStream().readAllBytes();
    theErrors = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    // Called after both streams have reached their end; the exit code is 0 on success and 1 on the
    // failures checked below.
    theExitCode = process.waitFor();
  }

  /**
   * Returns the bare name rather than a path, so the result can go straight to the tool, which
   * resolves it in theDir.
   */
  String write(String name, String text) throws Exception
  {
    Files.write(new File(theDir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    return name;
  }

  String read(String name) throws Exception
  {
    return new String(Files.readAllBytes(new File(theDir, name).toPath()), StandardCharsets.UTF_8);
  }

  /**
   * Compares text while ignoring line order; String.split drops trailing empty strings, and
   * sort(null) orders the list backed by the split array in natural order, keeping duplicates and
   * inner blank lines.
   */
  static List<String> sortedLines(String text)
  {
    List<String> lines = Arrays.asList(text.split("\n"));
    lines.sort(null);
    return lines;
  }

  @Test
  public void importedDataIsExportedByTheNextRun() throws Exception
  {
    javaReg("import", write("sample.jreg", SAMPLE));
    assertEquals(theErrors, 0, theExitCode);
    assertTrue(new File(theDir, "config/Sample.Application.ser").isFile());
    assertEquals("/IBM/Default/sys/", JavaReg.mapNodeNames("/Ibm/My AS/400 Connections/sys"));

    // -n a selects HKEY_CLASSES_ROOT, as the expected text shows; p and u below give
    // HKEY_LOCAL_MACHINE and HKEY_CURRENT_USER.
    javaReg("export", "app.jreg", "-n", "a", "-prop", "APPLICATION=\"Sample\"");
    assertEquals(theErrors, 0, theExitCode);
    String app = read("app.jreg");
    // The export starts with the header, a blank line and an empty section for the namespace root;
    // the input's comment line is not kept.
    assertTrue(app, app.startsWith("JAVAREG VERSION=\"2.0\"\nAPPLICATION=\"Sample\"\n\n[HKEY_CLASSES_ROOT\\]\n\n"
                                   + "[HKEY_CLASSES_ROOT\\MyApp]\n\"@\"=\"default text\"\n"));
    // The order of values within the key is not checked, and boolean:TRUE comes back as
    // boolean:true.
    for (String line : new String[] {"\"Title\"=\"Hello world\"", "\"Count\"=int:-42", "\"Mask\"=dword:0000ff10",
                                     "\"Blob\"=hex:01,a0,ff", "\"Enabled\"=boolean:true"})
      assertTrue(line, app.contains("\n" + line + "\n"));

    // The name has no extension, yet plt.jreg is read back, so the tool adds .jreg; MyApp is
    // exported as an empty section because it holds only the Settings key.
    javaReg("export", "plt", "-n", "p", "-prop", "APPLICATION=\"Sample\"");
    assertEquals("JAVAREG VERSION=\"2.0\"\nAPPLICATION=\"Sample\"\n\n[HKEY_LOCAL_MACHINE\\]\n\n[HKEY_LOCAL_MACHINE\\MyApp]\n\n"
                 + "[HKEY_LOCAL_MACHINE\\MyApp\\Settings]\n\"@\"=\"platform default\"\n\"Port\"=int:8080\n\n", read("plt.jreg"));

    javaReg("export", "usr.jreg", "-n", "u", "-prop", "APPLICATION=\"Sample\"");
    assertTrue(read("usr.jreg").endsWith("[HKEY_CURRENT_USER\\Prefs]\n\"Theme\"=\"dark\"\n\n"));

    // -p limits the export to one key path, and endsWith skips the header and root section before
    // it.
    javaReg("export", "key.jreg", "-n", "p", "-p", "/MyApp/Settings", "-prop", "APPLICATION=\"Sample\"");
    assertTrue(read("key.jreg").endsWith("\n\n[HKEY_LOCAL_MACHINE\\MyApp\\Settings]\n\"@\"=\"platform default\"\n\"Port\"=int:8080\n\n"));

    // What was exported imports again as it was.
    javaReg("import", write("again.jreg", app.replace("Sample", "Again")));
    javaReg("export", "again-out.jreg", "-prop", "APPLICATION=\"Again\"");
    assertEquals(sortedLines(app.replace("Sample", "Again")), sortedLines(read("again-out.jreg")));
  }

  @Test
  public void badFilesAndMissingNodesGiveTheToolsMessages() throws Exception
  {
    // Each failure ends with exit code 1 and a single stderr line prefixed with the tool name.
    javaReg("import", write("old.jreg", "JAVAREG VERSION=\"1.0\"\nAPPLICATION=\"Sample\"\n"));
    assertEquals(1, theExitCode);
    assertEquals("JavaReg: File 'old.jreg' is not a version 2.0 JREG file", theErrors);

    // A bad value fails the whole import: no config folder is created, so not even the key before
    // it is stored.
    javaReg("import", write("bad.jreg", "JAVAREG VERSION=\"2.0\"\nAPPLICATION=\"Sample\"\n\n[HKEY_CLASSES_ROOT\\Key]\n\"a\"=int:x1\n"));
    assertEquals(1, theExitCode);
    assertEquals("JavaReg: Invalid int attribute 'x1'", theErrors);
    assertFalse("nothing is stored", new File(theDir, "config").exists());

    // HKEY_USERS is not a namespace the tool accepts, and the message quotes the whole section
    // line.
    javaReg("import", write("hive.jreg", "JAVAREG VERSION=\"2.0\"\nAPPLICATION=\"Sample\"\n[HKEY_USERS\\x]\n"));
    assertEquals("JavaReg: Unrecognized namespace '[HKEY_USERS\\x]'", theErrors);

    // No file of this name was written, so the import fails before reading anything.
    javaReg("import", "missing.jreg");
    assertEquals(1, theExitCode);
    assertEquals("JavaReg: 'missing.jreg' is not a file", theErrors);

    // -n p is reported as the Platform namespace when the -p path is not found.
    javaReg("export", "out.jreg", "-n", "p", "-p", "/no/such", "-prop", "APPLICATION=\"Sample\"");
    assertEquals(1, theExitCode);
    assertEquals("JavaReg: Node '/no/such' does not exist in the Platform namespace", theErrors);
  }

  @Test
  public void theWindowsProviderExportsWhatWasImportedIntoIt() throws Exception
  {
    // the build's stand-in for cwbunjrg.dll keeps the registry in cwbunjrg.store
    theSettings.add("-DWINDOWS=" + System.getProperty("WINDOWS"));
    theSettings.add("-Dcwbunjrg.store=" + new File(theDir, "store"));
    // The header line WINDOWS= takes the place of APPLICATION=, and every key is under
    // HKEY_LOCAL_MACHINE.
    String windows = "JAVAREG VERSION=\"2.0\"\nWINDOWS=\"local store\"\n\n[HKEY_LOCAL_MACHINE\\]\n\n"
      + "[HKEY_LOCAL_MACHINE\\MyApp]\n\"@\"=\"default text\"\n\"Count\"=int:-42\n\"Mask\"=dword:0000ff10\n"
      + "\"Blob\"=hex:01,a0,ff\n\"Enabled\"=boolean:true\n\n"
      + "[HKEY_LOCAL_MACHINE\\MyApp\\Settings]\n\"Port\"=int:8080\n\n";
    javaReg("import", write("windows.jreg", windows));
    assertEquals(theErrors, 0, theExitCode);
    // Keys are stored as nested folders under store/Platform.
    assertTrue(new File(theDir, "store/Platform/MyApp/Settings").isDirectory());

    // -type windows picks the provider for the export, and -prop repeats the header's WINDOWS
    // value.
    javaReg("export", "platform.jreg", "-type", "windows", "-prop", "WINDOWS=\"local store\"", "-n", "p");
    assertEquals(theErrors, 0, theExitCode);
    String platform = read("platform.jreg");
    assertTrue(platform, platform.startsWith("JAVAREG VERSION=\"2.0\"\nWINDOWS=\"local store\"\n\n[HKEY_LOCAL_MACHINE\\]\n"));
    // Sorted comparison: the export holds exactly the imported lines, in whatever order the store
    // lists them.
    assertEquals(sortedLines(windows), sortedLines(platform));

    // what it exported imports into it again
    javaReg("import", "platform.jreg");
    assertEquals(theErrors, 0, theExitCode);
    javaReg("export", "again.jreg", "-type", "windows", "-prop", "WINDOWS=\"local store\"", "-n", "p");
    assertEquals(sortedLines(platform), sortedLines(read("again.jreg")));
  }
}
