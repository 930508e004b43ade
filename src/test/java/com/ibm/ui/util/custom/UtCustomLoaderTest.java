/*
 * Checks UtCustomLoader.loadElementRenderer, which looks up a renderer by name and version in the
 * registry's Platform tree and loads the named class from the named class path. The test points
 * the APPLICATION provider at a temporary config folder and checks that nothing is found before
 * the entry exists. It then stores class and classpath values under
 * UnityToolkit/<version>/custom/<name>, once for the compiled test classes folder and once for a
 * jar holding only TestRenderer.
 */
package com.ibm.ui.util.custom;

import static org.junit.Assert.*;

import com.ibm.aui.ElementRenderer;
import com.ibm.aui.Renderer;
import com.ibm.registry.Registry;
import com.ibm.registry.RegistryNode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Test;

/**
 * A custom element renderer is found through the registry: the Platform
 * tree of application Unity.Toolkit names its class and class path.
 */
public class UtCustomLoaderTest
{
  /** The caller's renderer: the test stands for it. */
  public static class TestRenderer implements ElementRenderer
  {
    public Object render(String text, Renderer rend) { return text; }
    public void loadValue(String text) { }
    public void storeValue(String text) { }
  }

  @Test
  public void theRendererNamedInTheRegistryIsLoadedFromItsClassPath() throws Exception
  {
    System.setProperty("APPLICATION", "class=com.ibm.registry.ApplicationRegistry;config_path="
                       + Files.createTempDirectory("custom") + ";");
    // The root of the compiled test classes, which holds TestRenderer.class.
    File classPath = new File(UtCustomLoaderTest.class.getResource("/").toURI());

    // With no custom entry in the registry yet, the loader returns null instead of failing.
    assertNull(UtCustomLoader.loadElementRenderer("chart", "1.0"));

    // Selects the application Unity.Toolkit, so the nodes created below are stored where the
    // loader looks.
    Registry.getInstance().setDataSourceProperties("APPLICATION=\"Unity.Toolkit\"");
    RegistryNode node = Registry.getInstance().getRoot(Registry.PLATFORM_ROOT).createNode("UnityToolkit/1.0/custom/chart");
    node.putValue("class", TestRenderer.class.getName());
    node.putValue("classpath", classPath.getPath());

    ElementRenderer renderer = UtCustomLoader.loadElementRenderer("chart", "1.0");
    assertEquals(TestRenderer.class.getName(), renderer.getClass().getName());
    // The same name but a different Class object shows the loader used a class loader of its own,
    // not the test's.
    assertNotSame("loaded by its own class loader", TestRenderer.class, renderer.getClass());
    assertEquals("text", renderer.render("text", null));

    // from an archive, which is not left open
    String entry = TestRenderer.class.getName().replace('.', '/') + ".class";
    File jar = new File(Files.createTempDirectory("customjar").toFile(), "chart.jar");
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
    out.putNextEntry(new ZipEntry(entry));
    // The jar holds just this one class file, copied from the test classes folder.
    out.write(Files.readAllBytes(new File(classPath, entry).toPath()));
    out.close();
    node = Registry.getInstance().getRoot(Registry.PLATFORM_ROOT).createNode("UnityToolkit/1.0/custom/archived");
    node.putValue("class", TestRenderer.class.getName());
    node.putValue("classpath", jar.getPath());
    assertEquals("text", UtCustomLoader.loadElementRenderer("archived", "1.0").render("text", null));
    // On Linux, /proc/self/fd lists this process's open file descriptors as links; none may
    // resolve to the jar once loading returns.
    for (File fd : new File("/proc/self/fd").listFiles())
      assertNotEquals(jar.getCanonicalPath(), fd.getCanonicalPath());
  }
}
