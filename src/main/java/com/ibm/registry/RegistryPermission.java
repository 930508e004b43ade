package com.ibm.registry;

import java.security.BasicPermission;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.StringTokenizer;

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
		boolean flag = false;
		boolean flag1 = false;
		for (StringTokenizer stringtokenizer = new StringTokenizer(pActions.toLowerCase(),
				",");
				stringtokenizer.hasMoreTokens();)
		{
			String s = stringtokenizer.nextToken();
			if (s.equals("read"))
				flag = true;
			else if (s.equals("write"))
				flag1 = true;
			else
				throw new IllegalArgumentException(pActions);
		}

		StringBuffer stringbuffer = new StringBuffer();
		if (flag)
			stringbuffer.append("read");
		if (flag1)
		{
			if (flag)
				stringbuffer.append(",");
			stringbuffer.append("write");
		}
		theActions = stringbuffer.toString();
		debug((new StringBuffer()).append("actions=").append(theActions).toString());
	}

	@Override
	public String getActions()
	{
		return theActions;
	}

	@Override
	public boolean implies(Permission pPermission)
	{
		debug((new StringBuffer()).append("implies called: ").append(pPermission).toString());
		if (!super.implies(pPermission))
		{
			debug("implies: super returning false");
			return false;
		}
		if (getActions().equals(pPermission.getActions()))
		{
			return true;
		}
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
