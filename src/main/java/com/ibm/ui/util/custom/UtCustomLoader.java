package com.ibm.ui.util.custom;

import com.ibm.aui.ElementRenderer;
import com.ibm.registry.ApplicationRegistry;
import com.ibm.registry.NodeNotFoundException;
import com.ibm.registry.Registry;
import com.ibm.registry.RegistryException;
import com.ibm.registry.RegistryNode;
import com.ibm.ui.util.UtClassLoader;
import com.ibm.ui.util.UtResourceLoader;
import com.ibm.ui.util.UtTrace;

/**
 * Provides methods for loading custom ElementRenderer objects.
 */
public class UtCustomLoader
{
	static final String APPLICATION_REGISTRY_NAME = "Unity.Toolkit";
	static final String CLASS_NAME_PROPERTY = "class";
	static final String CLASS_PATH_PROPERTY = "classpath";
	
	static UtResourceLoader m_loader = new UtResourceLoader("com.ibm.ui.util.UtMRI");
	
	/**
	 * Returns an ElementRenderer object based on the class name and classpath stored in the registry, or null if an error occurs.
	 * @param rendererName String representing the name of the rendering to load
	 * @param version String representing the toolkit version the renderer is registered under
	 * @return ElementRenderer object or null
	 * @exception ClassNotFoundException if the class does not exist
	 */
	public static ElementRenderer loadElementRenderer(String rendererName, String version) throws ClassNotFoundException
	{
		RegistryNode root = null;

		try
		{
			Registry registry = Registry.getInstance();
			((ApplicationRegistry)registry).setApplicationName(APPLICATION_REGISTRY_NAME);
			
			root = registry.getRoot("Platform");
		}
		catch(RegistryException re)
		{
			UtTrace.logError(re);
			return null;
		}

		RegistryNode renderer = null;

 		String registryPath = "UnityToolkit/" + version + "/custom/" + rendererName;
		
		try
		{
			renderer = root.getNode(registryPath);
		}
		catch(NodeNotFoundException nnfe)
		{
			Object[] extras = { registryPath };
			
			UtTrace.logError(m_loader.format("rendererNotRegistered", extras));
			return null;
		}
		catch(RegistryException re)
		{
			UtTrace.logError(re);
			return null;
		}

		String className = renderer.getValue(CLASS_NAME_PROPERTY);
		String classPath = renderer.getValue(CLASS_PATH_PROPERTY);
		
		UtClassLoader loader = new UtClassLoader(classPath);
		Class rendererClass = loader.loadClass(className, true);

		try
		{
			return (ElementRenderer)rendererClass.newInstance();
		}
		catch(InstantiationException ie)
		{
			UtTrace.logError(ie);
		}
		catch(IllegalAccessException iae)
		{
			UtTrace.logError(iae);
		}

		return null;
	}
}
