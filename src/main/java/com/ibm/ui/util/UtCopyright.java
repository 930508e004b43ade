package com.ibm.ui.util;

class UtCopyright
{
    static final String copyright = "(C)Copyright Sample Vendor 2000, 2001";

}
