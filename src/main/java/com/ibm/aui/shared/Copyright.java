package com.ibm.aui.shared;

class Copyright
{
    /**
     * Package-private holder of the notice string for this package.
     */
    public static final String copyright="(C)Copyright Example Ltd. 2000, 2001";
}
