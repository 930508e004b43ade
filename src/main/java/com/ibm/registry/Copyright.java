package com.ibm.registry;

class Copyright {
	final static String copyright = "(C)Copyright Example Ltd. 2000, 2001";
}
