package com.ibm.registry;

import java.security.BasicPermission;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.StringTokenizer;

/**
 * Action strings are normalised, so that equal grants compare equal whatever the order or case in
 * which the actions were given.
 */
public class RegistryPermission extends BasicPermission
{
	private String theActions;
	private static final boolean dbgFlag = false;

	/**
	 Creates a new registry permission with the specified permissions.
	 The permissions are read or write.

	 @param pPathName		the pathname (can end with a * wildcard)
	 @param pActions		list of actions (read, write)
	 */

	public RegistryPermission(String pPathName, String pActions)
	{
		super(pPathName);
		boolean read = false;
		boolean write = false;
		for (StringTokenizer tokenizer = new StringTokenizer(pActions.toLowerCase(),
				",");
				tokenizer.hasMoreTokens();)
		{
			String action = tokenizer.nextToken();
			if (action.equals("read"))
				read = true;
			else if (action.equals("write"))
				write = true;
			else
				throw new IllegalArgumentException(pActions);
		}

		// The canonical forms are "read", "write", "read,write", or "" when no action was given.
		StringBuffer actions = new StringBuffer();
		if (read)
			actions.append("read");
		if (write)
		{
			if (read)
				actions.append(",");
			actions.append("write");
		}
		theActions = actions.toString();
		debug("actions=" + theActions);
	}

	@Override
	public String getActions()
	{
		return theActions;
	}

	@Override
	public boolean implies(Permission pPermission)
	{
		// The name and any wildcard are matched by BasicPermission first. After that, write
		// implies read, but read never implies write.
		debug("implies called: " + pPermission);
		if (!super.implies(pPermission))
		{
			debug("implies: super returning false");
			return false;
		}
		if (getActions().equals(pPermission.getActions()))
		{
			return true;
		}
		// A requested permission that does not include write, such as read or "", is always
		// covered here.
		if (pPermission.getActions().indexOf("write") == -1)
		{
			return true;
		}
		if (getActions().indexOf("write") != -1)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 Returns null, so that grants for one pathname with different actions
	 are kept side by side and each is asked.
	 */

	@Override
	public PermissionCollection newPermissionCollection()
	{
		return null;
	}

	@Override
	public boolean equals(Object pObject)
	{
		// BasicPermission.equals fails for other classes, so the cast runs only on a
		// RegistryPermission.
		return super.equals(pObject) && getActions().equals(((RegistryPermission)pObject).getActions());
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() ^ getActions().hashCode();
	}

	private static final void debug(String pMsg)
	{
	}
}
