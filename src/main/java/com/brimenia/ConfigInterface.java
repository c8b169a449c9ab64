/*
 * Settings contract that a configuration supplies: API endpoint, certificate bundle, database
 * path, UI and background task runners, a payment provider, hashing and install info.
 */
package com.brimenia;

public abstract class ConfigInterface {
    public abstract String apiEndpoint();

    public abstract String caCertBundle();

    public abstract String dbFilePath();

    public abstract TaskRunnerInterface bgTaskRunner();

    public abstract TaskRunnerInterface uiTaskRunner();

    public abstract PaymentProviderInterface onlinePaymentMoipv2();

    public abstract HashInterface hash();

    public abstract InstallInfo installInfo();
}
