/*
 * Exercises the WINDOWS registry provider directly. It writes a key with one value of each type
 * under the Platform root, flushes it, and checks both the folders in a temporary store and what a
 * new WindowsRegistry reads back. It then removes a value and then the key, checking each removal
 * through another fresh view, so every check reads from the store and not from nodes held in
 * memory.
 */
package com.ibm.registry.windows;

import static org.junit.Assert.*;

import com.ibm.registry.Registry;
import com.ibm.registry.RegistryNode;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The WINDOWS provider through its native library: here the build's
 * stand-in, which keeps the registry in the folder cwbunjrg.store. The
 * build's test settings point native_code_path at it (-DWINDOWS=...).
 */
public class WindowsRegistryTest
{
  @Test
  public void keysAndValuesAreStoredReadBackAndRemoved() throws Exception
  {
    File store = Files.createTempDirectory("windows").toFile();
    // Set before getInstance, so the store used is this test's empty folder.
    System.setProperty("cwbunjrg.store", store.getPath());

    Registry registry = Registry.getInstance("WINDOWS");
    RegistryNode key = registry.getRoot(Registry.PLATFORM_ROOT).createNode("Software/Demo");
    key.putValue("default text");
    key.putValue("s", "text");
    key.putIntValue("i", -42);
    // 0xffffffffL is the largest unsigned 32-bit value; reading it back checks that it does not
    // return as -1.
    key.putUnsignedIntValue("u", 0xffffffffL);
    key.putBooleanValue("b", true);
    key.putByteValue("bytes", new byte[] {1, (byte) 0xa0, (byte) 0xff});
    // A Session node is created and flushed as well, yet no Session folder appears, so only
    // Platform keys reach the store here.
    registry.getRoot(Registry.SESSION_ROOT).createNode("never").putValue("x", "y");
    key.flush();
    registry.getRoot(Registry.SESSION_ROOT).flush();
    assertTrue(new File(store, "Platform/Software/Demo").isDirectory());
    assertFalse(new File(store, "Session").exists());

    // A new view of the registry reads what is stored.
    RegistryNode read = new WindowsRegistry().getRoot(Registry.PLATFORM_ROOT).getNode("Software/Demo");
    assertNotSame(key, read);
    assertEquals("default text", read.getValue());
    assertEquals("text", read.getValue("s"));
    assertEquals(-42, read.getIntValue("i", 0));
    assertEquals(0xffffffffL, read.getUnsignedIntValue("u", 0L));
    // isBoolean checks that the stored type survives, not just a value that reads as true.
    assertTrue(read.isBoolean("b") && read.getBooleanValue("b", false));
    assertArrayEquals(new byte[] {1, (byte) 0xa0, (byte) 0xff}, read.getByteValue("bytes", null));

    read.remove("s");
    read.flush();
    // Removing s and flushing drops it from the store, so a fresh view returns null.
    assertNull(new WindowsRegistry().getRoot(Registry.PLATFORM_ROOT).getNode("Software/Demo").getValue("s"));

    RegistryNode software = registry.getRoot(Registry.PLATFORM_ROOT).getNode("Software");
    assertTrue(software.removeNode("Demo"));
    software.flush();
    // removeNode returns true, and flushing the parent deletes the key's folder.
    assertFalse(new File(store, "Platform/Software/Demo").exists());
    RegistryNode again = new WindowsRegistry().getRoot(Registry.PLATFORM_ROOT);
    assertFalse(again.nodeExists("Software/Demo"));
  }
}
