package com.ibm.ui.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Purpose:
 * This class facilitates processing command line arguments.  The
 * standard java approach passes the command line arguments to
 * main().  However, processing the arguments from there is
 * tedious and error-prone.
 * <p>
 * Implementation Standards:
 * <ul>
 * <li>Option arguments are arguments beginning with the '-' character.  Arguments not beginning with the '-' character are parameters or option values.
 * <li>Numbers are not option names.  If the rest of a '-' command argument parses as a number, it is not an option name.
 * </ul>
 */
public class UtCommandLineArguments
{
    /**
     * Arguments before the first option name, in order.
     */
    private Vector parms_       = new Vector();

    /**
     * Normalised option name mapped to its value. A repeated option keeps its last occurrence, so
     * "-a x -a" leaves -a with the empty value.
     */
    private Hashtable options_       = new Hashtable();

    /**
     * Unexpected option names, each listed once, in first-seen order.
     */
    private Vector extraOptions_       = new Vector();

    private final static String EMPTY = "";


    /**
     * Creates an object encapsulating the command line arguments passed
     * to main().  All option names are accepted.
     * <p>
     * Note that an option argument cannot follow another
     * option argument.
     *
     * @param args The command line arguments, typically passed to main.  Must not be null.
     *
     * @throws NullPointerException Argument is null.
     */
    public UtCommandLineArguments(String[] args)
    {
        this(args, null, null);
    }


    /**
     * Creates an object encapsulating the command line arguments passed
     * to main().
     * <p>
     * Note that an option argument cannot follow another
     * option argument.
     *
     * @param args The command line arguments, typically passed to main().  Must not be null.
     * @param expectedOptions Option argument names the user designates as expected.  Any option argument not contained in this list is not put in the options; it is added to the list of unexpected options.  May be null (in which case, all option names are accepted as expected.).
     * @param optionAliases Maps option argument name aliases to option argument names.  For example, if -fi and -file both mean the same thing, the could be mapped to a single name.  May be null.
     *
     * @throws NullPointerException Argument is null.
     * @throws NullPointerException Entry in expectedOptions is null.
     * @throws IllegalArgumentException Entry in expectedOptions is not a string.
     */
    public UtCommandLineArguments(String[] args, Vector expectedOptions, Hashtable optionAliases)
    {
        if (args == null) throw new NullPointerException("args");

        // Expected names are normalised, so "File" and "-file" both match an argument "-FILE".
        if (expectedOptions != null)
        {
            Vector temp = new Vector();

            for (int ii=0; ii<expectedOptions.size(); ii++)
            {
                Object o = expectedOptions.elementAt(ii);

                if (o == null) throw new NullPointerException("expectedOptions.elementAt("+ii+")");

                if (!(o instanceof String)) throw new IllegalArgumentException("expectedOptions.elementAt("+ii+")");

                temp.addElement(normalizeOption(o.toString()));
            }

            // From here on, a local copy is used; the caller's Vector is left unchanged.
            expectedOptions = temp;
        }

        // once an option name has been seen, later non-option arguments are option values
        boolean optionSeen = false;
        String  lastOptionName = null;

        for (int ii = 0; ii < args.length; ++ii)
        {


            String inputParmName = args[ii];


            // is the parameter the name of an option?
            if (isOptionName(inputParmName))
            {
                optionSeen = true;

                // yes

                // if an option argument name follows another one, the first
                // one gets an empty value
                if (lastOptionName != null)
                {
                    options_.put(lastOptionName, EMPTY);
                    lastOptionName = null;
                }

                // get alias; same if no alias specified
                lastOptionName = inputParmName.toLowerCase();

                // Alias keys are looked up lowercased, with the '-' as typed, so they must be
                // stored as "-fi". The target is normalised, so "file" becomes "-file".
                if (optionAliases != null && optionAliases.containsKey(lastOptionName))
                {
                    lastOptionName = normalizeOption((String)optionAliases.get(lastOptionName));
                }

                // in expected list?
                if (expectedOptions != null && !expectedOptions.contains(lastOptionName))
                {
                    // no
                    // put in list of unexpected options, if not there
                    if (!extraOptions_.contains(lastOptionName))
                    {
                        extraOptions_.addElement(lastOptionName);
                    }

                    // throw name away
                    // ignore value if there is one
                    lastOptionName = null;
                }
            }

            else if (optionSeen)  // option argument value?
            {
                // Only the first value after an option is kept. In "-a x y", -a gets x, and y is
                // dropped rather than becoming a parameter.
                if (lastOptionName != null)
                {
                    options_.put(lastOptionName, inputParmName);
                    lastOptionName = null;
                }
            }

            else  // parameter
            {
                parms_.add(inputParmName);
            }
        }


        // if last parameter is an option argument name, put it in the table
        // with an empty value
        if (lastOptionName != null)
        {
            options_.put(lastOptionName, EMPTY);
        }
    }



    /**
     * Gets the number of extra options.  Any option which was on the command line but wasn't in the list
     * of expected options is put in this category.
     *
     * @return The number of unexpected options.
     */
    public int getExtraOptionCount()
    {
        return extraOptions_.size();
    }


    /**
     * Gets the extra options.  Any option which was on the command line but wasn't in the list
     * of expected options is put in this category.
     *
     * @return This is an Enumeration of String objects.  These are the unexpected options passed on the command line.
     */
    public Enumeration getExtraOptions()
    {
        return extraOptions_.elements();
    }

    /**
     * Gets an enumeration of the option names.
     *
     * @return The option names passed to the command line.
     */
    public Enumeration getOptionNames()
    {
        return options_.keys();
    }

    /**
     * Gets the value of an option argument.
     *
     * @param name The option argument name.  May not be null.
     *
     * @return Null if the option is not among the command line options.  Otherwise, it is the option value.  An option with no value returns the empty string.
     */
    public String getOptionValue(String name)
    {
        // The name is normalised, so "File", "-file" and " -FILE " find the same option; name must
        // not be null. The stored value comes back trimmed.
        String key = normalizeOption(name);
        String ret = null;

        if (options_.containsKey(key))
        {
            ret = options_.get(key).toString().trim();
        }

        return ret;
    }

    /**
     * Gets the parameter count.
     * Command line arguments not in option format on the command line are treated as parameters.
     *
     * @return The number of parameters.
     */
    public int getParameterCount()
    {
        return parms_.size();
    }

    /**
     * Gets the specified parameter.
     * Command line arguments not in option format on the command line are treated as parameters.
     *
     * @param index The index of the parameter (starting with 0).
     *
     * @return The parameter value. Returns null if there is no parameter with the passed in index.
     */
    public String getParameter(int index)
    {
        String ret = null;

        if (index < parms_.size())
        {
            ret = (String)parms_.elementAt(index);
        }

        return ret;
    }

    /**
     *
     * Get Enumeration of parameter values.
     * Command line arguments not in option format on the command line are treated as parameters.
     * @return Enumeration of String.
     */
    public Enumeration getParameters()
    {
        return parms_.elements();
    }



    /**
     * Determines whether a phrase on the command
     * line is an option name or an option value.
     *
     * @param phrase The command line phrase.  Must not be null.
     *
     * @return Whether phrase is an option name.
     */
    private boolean isOptionName(
            String phrase)
    {
        // must begin with '-'
        if (!phrase.startsWith("-")) return false;

        // cannot have "-", followed by a number
        try
        {
            // Anything Double.valueOf accepts is a value, not a name: "-5", "-1e3", "-2f", "-NaN"
            // and "-Infinity". A lone "-" does not parse, so it counts as an option name.
            Double.valueOf(phrase.substring(1));
        }
        catch (NumberFormatException e)
        {
            return true;
        }

        return false;
    }


    /**
     * Normalizes an option name.  All alphabetic characters are made lowercase.  '-' is prepended, if not already there.
     *
     * @param input The input option name.  Must not be null.
     *
     * @return The normalized option name.
     */
    private static String normalizeOption(
            String input)
    {
        // For example, " File " becomes "-file", and "-file" is left as is.
        String ret = input.trim().toLowerCase();

        if (!ret.startsWith("-"))  ret = "-"+ret;

        return ret;
    }

}
