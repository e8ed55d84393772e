package de.midazo.viola.argon.utils.propertyReader;

import de.midazo.viola.argon.utils.propertyReader.exceptions.PropertyReaderException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Class for reading properties-files.
 */
public class PropertyReader extends Properties {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances and loaded once, by the first constructor to run; later instances
     * reuse it and their loggers are not consulted.
     */
    private static String seperator = null;
    private Logger log;
    private String file;

    private static void loadGeneral(Logger log) {
        if (seperator == null) {
            String seperatorKey = "general.properties.seperator";
            String generalPropsFile = "general.properties";
            String defaultSeperator = ",";
            try {
                Properties props = new Properties();
                ClassLoader loader = Thread.currentThread()
                    .getContextClassLoader();
                InputStream ifstream = loader
                    .getResourceAsStream(generalPropsFile);

                // Load properties file
                try {
                    props.load(ifstream);
                } finally {
                    ifstream.close();
                }

                // If general.properties loads but has no separator key, the comma default is used
                // without a warning.
                seperator = props.getProperty(seperatorKey, defaultSeperator);
            } catch (Exception e) {
                if (log != null) {
                    log.warn("Unable to load property \"" + seperatorKey + "\" from properties-file\"" + generalPropsFile +
                             "\". Use \"" + defaultSeperator + "\" as seperator instead.");
                }

                seperator = defaultSeperator;
            }
        }
    }

    /**
     * Constructor.
     *
     * @param log
     * Logger for errors and warnings.
     */
    public PropertyReader(Logger log) {
        this.log = log;

        loadGeneral(log);
    }

    /**
     * Configure and load a properties-file. See java.util.Properties for
     * further information. Will search for the given file in the "classpath".
     *
     * @param log
     * Logger for errors and warnings.
     * @param file
     * Path to properties_file.
     */
    public PropertyReader(Logger log, String file) {
        this.log = log;

        loadGeneral(log);

        this.file = file;
        // The outcome of load is ignored here; a missing file leaves an empty reader, so every
        // getter throws or returns its default.
        load(file);
    }

    /**
     * Load the given properties file. Will search for the given file in the
     * "classpath".
     *
     * @param file
     */
    public boolean load(String file) {

        // Remove possible leading "bin" folder.
        // The real path can be given via the classpath.
        file = file.replaceFirst("bin\\W", "");
        // Stored before loading so error messages name the path that was actually looked up.
        this.file = file;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            InputStream ifstream = loader.getResourceAsStream(file);

            // Load properties file
            try {
                load(ifstream);
            } finally {
                ifstream.close();
            }
        } catch (FileNotFoundException e) {
            if (log != null) {
                log.error("Property file \"" + file + "\" not found.", e);
            }

            return false;
        } catch (IOException e) {
            if (log != null) {
                log.error("IO Exception while properties file \"" + file +
                          "\" was read.");
            }

            return false;
        } catch (NullPointerException e) {
            if (log != null) {
                log.error("Property file \"" + file + "\" not found.", e);
            }

            return false;
        }

        return true;
    }

    /**
     * Get the by "general.properties.seperator" in the
     * "general.properties" file configured seperator of this PropertyReader.
     *
     * @return seperator
     */
    public String getSeperator() {
        return seperator;
    }

    /**
     * Get the property with the given key as String.
     *
     * @param key
     * Key of the property which should be read.
     * @return Property-Value.
     * @throws PropertyReaderException
     */
    public String getString(String key) throws PropertyReaderException {
        String result = getProperty(key);

        // Only an absent key counts as missing; a key present with an empty value returns "".
        if (result == null) {
            if (log != null) {
                // Logged even when the caller uses an overload with a default, so optional keys
                // still produce a warning.
                log.warn("The property \"" + key +
                         "\" is not available in properties-file \"" + file +
                         "\".");
            }

            throw new PropertyReaderException(
                "The property \"" + key + "\" is not available in " +
                "properties-file \"" + file + "\".");
        }

        return result;
    }

    /**
     * Get the property with the given key as String. Is the property not set
     * in the properties file or can not be converted to an String the given
     * default value will be returned.
     *
     * @param key
     * Key of the property which should be read.
     * @param defaultValue
     * Default-Value which will be returned in any error case.
     * @return
     */
    public String getString(String key, String defaultValue) {
        try {
            return getString(key);
        } catch (PropertyReaderException e) {
            return defaultValue;
        }
    }

    /**
     * Get the property with the given key as short-value.
     *
     * @param key
     * Key of the property which should be read.
     * @return Property-Value.
     * @throws PropertyReaderException
     */
    public short getShort(String key) throws PropertyReaderException {
        String value = getString(key);

        try {
            // No trimming. Properties.load keeps trailing spaces, so "5 " fails, as does anything
            // outside -32768..32767.
            return Short.parseShort(value);
        } catch (NumberFormatException e) {
            if (log != null) {
                log.error("Unable to convert the value \"" + value +
                          "\" of porperty \"" + key + "in properties-file \"" +
                          file + "\" to an short.", e);
            }

            throw new PropertyReaderException("Unable to convert the value \""
                                                  + value + "\" of porperty \"" +
                                                  key +
                                                  "in properties-file \"" +
                                                  file + "\" to an short.", e);
        }
    }

    /**
     * Get the property with the given key as short-value. Is the property not
     * set in the properties file or can not be converted to an short the
     * given default value will be returned.
     *
     * @param key
     * Key of the property which should be read.
     * @param defaultValue
     * Default-Value which will be returned in any error case.
     * @return Property-Value or default value.
     */
    public short getShort(String key, short defaultValue) {
        try {
            return getShort(key);
        } catch (PropertyReaderException e) {
            return defaultValue;
        }
    }

    /**
     * Get the property with the given key as int-value.
     *
     * @param key
     * Key of the property which should be read.
     * @return Property-Value.
     * @throws PropertyReaderException
     */
    public int getInteger(String key) throws PropertyReaderException {
        String value = getString(key);

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            if (log != null) {
                log.error("Unable to convert the value \"" + value +
                          "\" of porperty \"" + key + "in properties-file \"" +
                          file + "\" to an int.", e);
            }

            throw new PropertyReaderException("Unable to convert the value \""
                                                  + value + "\" of porperty \"" +
                                                  key +
                                                  "in properties-file \"" +
                                                  file + "\" to an int.", e);
        }
    }

    /**
     * Get the property with the given key as int-value. Is the property not
     * set in the properties file or can not be converted to an int the given
     * default value will be returned.
     *
     * @param key
     * Key of the property which should be read.
     * @param defaultValue
     * Default-Value which will be returned in any error case.
     * @return Property-Value or default value.
     */
    public int getInteger(String key, Integer defaultValue) {
        // defaultValue is unboxed on return, so it must not be null.
        try {
            return getInteger(key);
        } catch (PropertyReaderException e) {
            return defaultValue;
        }
    }

    /**
     * Get the property with the given key as long-value.
     *
     * @param key
     * Key of the property which should be read.
     * @return Property-Value.
     * @throws PropertyReaderException
     */
    public long getLong(String key) throws PropertyReaderException {
        String value = getString(key);

        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            if (log != null) {
                log.error("Unable to convert the value \"" + value +
                          "\" of porperty \"" + key + "in properties-file \"" +
                          file + "\" to an long.", e);
            }

            throw new PropertyReaderException("Unable to convert the value \""
                                                  + value + "\" of porperty \"" +
                                                  key +
                                                  "in properties-file \"" +
                                                  file + "\" to an long.",
                                              e);
        }
    }

    /**
     * Get the property with the given key as long-value. Is the property not
     * set in the properties file or can not be converted to an long the given
     * default value will be returned.
     *
     * @param key
     * Key of the property which should be read.
     * @param defaultValue
     * Default-Value which will be returned in any error case.
     * @return Property-Value.
     */
    public long getLong(String key, long defaultValue) {
        try {
            return getLong(key);
        } catch (PropertyReaderException e) {
            return defaultValue;
        }
    }

    /**
     * Get the property with the given key as Array-List. The property in the
     * properties-file must be separated by the given or default separator. By
     * default it is a comma; "," if it is not configured in the general
     * properties. The data-type of the ArrayList is String.
     *
     * @param key
     * Key of the property which should be read.
     * @return Property-Value.
     * @throws PropertyReaderException
     */
    public ArrayList<String> getArrayList(String key)
        throws PropertyReaderException {
        String rawString = getString(key);
        // The separator is taken literally, so "|" or "." split only at that character. Trailing
        // empty entries are dropped: "a,b,," gives [a, b], while an empty value gives [""].
        String[] values = rawString.split(Pattern.quote(seperator));

        // Elements are not trimmed; "a, b" gives "a" and " b".
        ArrayList<String> result = new ArrayList<String>();

        for (String value : values) {
            result.add(value);
        }

        return result;
    }

    /**
     * Get the property with the given key as Array-List. The property in the
     * properties-file must be separated by the given or default separator. By
     * default it is a comma; "," if it is not configured in the general
     * properties. The data-type of the ArrayList is String. Is the property
     * not set in the properties file or cannot be converted to an ArrayList
     * the given default value will be returned.
     *
     * @param key
     * Key of the property which should be read.
     * @param defaultValue
     * Default-Value which will be returned in any error case.
     * @return Property-Value or default value.
     */
    public ArrayList<String> getArrayList(String key,
                                          ArrayList<String> defaultValue) {
        try {
            return getArrayList(key);
        } catch (PropertyReaderException e) {
            return defaultValue;
        }
    }

    /**
     * Get the property with the given key as Array-List in lower case. The
     * property in the properties-file must be separated by the given or
     * default separator. By default it is a comma; "," if it is not
     * configured in the general properties. The data-type of the ArrayList is
     * String and all values are lower case.
     *
     * @param key
     * Key of the property which should be read.
     * @return Property-Value in lower case.
     * @throws PropertyReaderException
     */
    public ArrayList<String> getArrayListLowerCase(String key)
        throws PropertyReaderException {
        ArrayList<String> result = new ArrayList<String>();

        // Lower-casing follows the default locale.
        for (String value : getArrayList(key)) {
            result.add(value.toLowerCase());
        }

        return result;
    }

    /**
     * Get the property with the given key as Array-List in lower case. The
     * property in the properties-file must be separated by the given or
     * default separator. By default it is a comma; "," if it is not
     * configured in the general properties. The data-type of the ArrayList is
     * String and all values are lower case. Is the property not set in the
     * properties file or cannot be converted to an ArrayList the given
     * default value will be returned - also in lower case.
     *
     * @param key
     * Key of the property which should be read.
     * @param defaultValue
     * Default-Value which will be returned in any error case.
     * @return Property-Value or default value in lower case.
     */
    public ArrayList<String> getArrayListLowerCase(String key,
                                                   ArrayList<String> defaultValue) {
        try {
            return getArrayListLowerCase(key);
        } catch (PropertyReaderException e) {
            // The default is copied rather than returned, so the caller's list is never changed;
            // it must not be null.
            ArrayList<String> result = new ArrayList<String>();

            for (String value : defaultValue) {
                result.add(value.toLowerCase());
            }

            return result;
        }
    }

    /**
     * Get the property with the given key as boolean-value.
     *
     * @param key
     * Key of the property which should be read.
     * @return Property-Value.
     * @throws PropertyReaderException
     */
    public boolean getBoolean(String key) throws PropertyReaderException {
        String value = getString(key);

        // Only true/false/1/0 are accepted, ignoring case and without trimming; "yes" or "true "
        // throws.
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1")) {
            return true;
        } else
        if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("0")) {
            return false;
        } else {
            if (log != null) {
                log.error("Unable to convert the value \"" + value +
                          "\" of porperty \"" + key + "in properties-file \"" +
                          file + "\" to an boolean.");
            }

            throw new PropertyReaderException(
                "Unable to convert the value \"" + value + "\" of porperty \"" +
                key + "in properties-file \"" + file +
                "\" to an boolean.");
        }

    }

    /**
     * Get the property with the given key as boolean-value. Is the property
     * not set in the properties file or cannot be converted to an boolean the
     * given default value will be returned.
     *
     * @param key
     * Key of the property which should be read.
     * @param defaultValue
     * Default-Value which will be returned in any error case.
     * @return Property-Value or default value.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getBoolean(key);
        } catch (PropertyReaderException e) {
            return defaultValue;
        }
    }

    /**
     * Can be used to read messages with different parameters from a properties
     * file.
     *
     * @param key
     * Key of the message in the properties file.
     * @param defaultMessage
     * Message that should be returned if key is not found.
     * @param args
     * List of arguments that should be placed in the message.
     * @return Message from properties file or default message with parameters
     */
    public String getMessage(String key, String defaultMessage,
                             ArrayList<Object> args) {
        // A missing key falls back to defaultMessage, and the same placeholder substitution
        // applies to it.
        String message = getString(key, defaultMessage);

        // Placeholders are numbered from zero in argument order, e.g. "{0} of {1}" with (3, 5)
        // gives "3 of 5".
        int i = 0;
        for (Object arg : args) {
            // Replacement is literal and runs in order, so an argument that contains "{1}" is
            // itself replaced by the next pass. A null argument is inserted as "null".
            message = message.replace("{" + i++ + "}", String.valueOf(arg));
        }

        return message;
    }

    public String getMessage(String key, String defaultMessage) {
        ArrayList<Object> args = new ArrayList<Object>();

        return getMessage(key, defaultMessage, args);
    }

    public String getMessage(String key, String defaultMessage, Object arg0) {
        ArrayList<Object> args = new ArrayList<Object>();
        args.add(arg0);

        return getMessage(key, defaultMessage, args);
    }

    public String getMessage(String key, String defaultMessage, Object arg0,
                             Object arg1) {
        ArrayList<Object> args = new ArrayList<Object>();
        args.add(arg0);
        args.add(arg1);

        return getMessage(key, defaultMessage, args);
    }

    public String getMessage(String key, String defaultMessage, Object arg0,
                             Object arg1, Object arg2) {
        ArrayList<Object> args = new ArrayList<Object>();
        args.add(arg0);
        args.add(arg1);
        args.add(arg2);

        return getMessage(key, defaultMessage, args);
    }

    public String getMessage(String key, String defaultMessage, Object arg0,
                             Object arg1, Object arg2, Object arg3) {
        ArrayList<Object> args = new ArrayList<Object>();
        args.add(arg0);
        args.add(arg1);
        args.add(arg2);
        args.add(arg3);

        return getMessage(key, defaultMessage, args);
    }

    public String getMessage(String key, String defaultMessage, Object arg0,
                             Object arg1, Object arg2, Object arg3, Object arg4) {
        ArrayList<Object> args = new ArrayList<Object>();
        args.add(arg0);
        args.add(arg1);
        args.add(arg2);
        args.add(arg3);
        args.add(arg4);

        return getMessage(key, defaultMessage, args);
    }

    public String getMessage(String key, String defaultMessage, Object arg0,
                             Object arg1, Object arg2, Object arg3, Object arg4,
                             Object arg5) {
        ArrayList<Object> args = new ArrayList<Object>();
        args.add(arg0);
        args.add(arg1);
        args.add(arg2);
        args.add(arg3);
        args.add(arg4);
        args.add(arg5);

        return getMessage(key, defaultMessage, args);
    }
}
