package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * A named preset of a service's parameters.
 */
public class Profile implements Serializable {
    public String name;
    public String description;
    public JobParameterList parameters;
}
