/*
 * Wraps one version string so it can travel as XML.
 */
package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * The broker's version.
 */
public class Version implements Serializable {
    public String version;
}
