package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A parameter of a service and the values it may take; in capabilities, the values a provider supports.
 */
public class ServiceParameter implements Serializable {
    public String name;
    public String defaultValue;
    public Vector<String> values = new Vector<String>();
}
