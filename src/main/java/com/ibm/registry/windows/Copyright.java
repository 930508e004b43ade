package com.ibm.registry.windows;

class Copyright
{
    static final String copyright = "(C)Copyright Sample Vendor 2000, 2001";

}
