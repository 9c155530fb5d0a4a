package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * One named value of a job's parameter list.
 */
public class JobParameter implements Serializable {
    public String name;
    public String value;
}
