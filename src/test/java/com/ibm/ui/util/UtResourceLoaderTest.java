/*
 * Checks that UtResourceLoader.format answers a missing key with RESOURCEMISSING plus the key and
 * a warning in the trace log, and a bundle that cannot be loaded with RESOURCEBUNDLEERROR plus the
 * bundle name.
 */
package com.ibm.ui.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class UtResourceLoaderTest
{
  @Test
  public void aMissingKeyIsReportedNotRecursedInto() throws Exception
  {
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    UtTrace.setOutputStream(log);
    // Trace must be on with warnings enabled for the warning to reach log.
    UtTrace.setTraceOn(true);
    UtTrace.setWarningTraceEnabled(true);

    UtResourceLoader loader = new UtResourceLoader("com.ibm.registry.RGMRI");
    assertEquals("RESOURCEMISSING: noSuchKey", loader.format("noSuchKey", new Object[] {"x"}));
    assertTrue(log.toString(), log.toString().contains("The resource 'noSuchKey' was not found"));
    assertEquals("RESOURCEBUNDLEERROR: no.such.Bundle", new UtResourceLoader("no.such.Bundle").format("key"));
  }
}
