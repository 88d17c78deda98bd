/*
 * Resolves named settings through a fixed chain: values set at runtime in a shared static map come
 * first, then applet parameters, then system properties, then a default from the resource bundle
 * under "param.default.<name>". All state is static, so every caller in the program sees the same
 * overrides, and init supplies the applet source.
 */
package fake.testconfiguration;

import fake.gui.resources.Res;

import java.applet.Applet;
import java.util.HashMap;

/**
 * PO Klasse zur Datenkapselung bzw. Routing The Param Request. Greift auf
 * System Properties bzw. HTML - Params zurück.
 *
 */
public class ParameterReader {
    static Applet paramSrc;

    /**
     * Holds String values from setParam and String[] values from setParamArray, keyed by parameter
     * name. A key holding an array must be read with getParamArray, since getParam casts to
     * String.
     */
    static HashMap<String, Object> changedParams = new HashMap<String, Object>();

    static void init(Applet parameterSource) {
        paramSrc = parameterSource;
    }

    public static String getParam(String parameter, String defaultValue) {
        String param;
        // HashList
        param = (String) changedParams.get(parameter);
        if (null != param)
            return param;

        // ApplParams
        try {
            // Any exception here is swallowed, for example when init was never called and the
            // source is null, and the lookup falls through to system properties.
            param = paramSrc.getParameter(parameter);
            if (null != param && param.length() > 0)
                return param;
        } catch (Exception e) {
        }
        // System Properties
        param = System.getProperty(parameter);
        if (null != param && param.length() > 0)
            return param;
        // Default
        return defaultValue;
    }

    public static String getParam(String parameter) {
        return getParam(parameter, getDefaultParam(parameter));
    }

    static void setParam(String param, String value) {
        changedParams.put(param, value);
    }

    public static String getDefaultParam(String param) {
        return Res.getString("param.default." + param);
    }

    public static void setParamArray(String param, String[] values) {
        changedParams.put(param, values);
    }

    public static String[] getParamArray(String param) {
        Object param2 = changedParams.get(param);
        // A key stored as the plain string "all", or never set, yields null, which
        // TestConfigurator reads as no theme restriction.
        if (null != param2 && !"all".equals(param2))
            return (String[]) param2;
        else
            return null;
    }
}
