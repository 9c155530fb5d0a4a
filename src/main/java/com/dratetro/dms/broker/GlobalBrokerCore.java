package com.dratetro.dms.broker;

/**
 * Holds the one broker of the running program.
 */
public class GlobalBrokerCore {
    private static final Broker broker = new BrokerCore();

    public static Broker getBroker() {
        return broker;
    }
}
