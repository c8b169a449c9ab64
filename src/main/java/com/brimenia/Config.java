/*
 * Concrete ConfigInterface that answers each accessor from fields filled in the constructor, so
 * every caller of uiTaskRunner, bgTaskRunner, onlinePaymentMoipv2 or hash on one instance gets the
 * same object. The two setters replace the file path and the certificate bundle after
 * construction, and later calls to dbFilePath and caCertBundle see the new values.
 */
package com.brimenia;

import com.brimenia.hash.Hash;
import com.brimenia.paymentproviders.Moipv2PaymentProvider;
import com.brimenia.runners.BgTaskRunner;
import com.brimenia.runners.UiTaskRunner;

/**
 * Keeps the paths and endpoints given at construction. Creates its own UI and background task
 * runners, payment provider and hash helper.
 */
public class Config extends ConfigInterface {

    private String baseFilePath;
    private String apiEndpoint;
    private String baseUserContentUrl;
    private String caCertBundle;

    private TaskRunnerInterface uiTaskRunner;
    private TaskRunnerInterface bgTaskRunner;

    private PaymentProviderInterface moipv2;
    private HashInterface hash;
    private InstallInfo installInfo;

    /**
     * The string arguments and installInfo are stored as given with no checks, so a null passed
     * here comes back later from the matching accessor.
     */
    public Config(String baseFilePath,
                  String apiEndpoint,
                  String baseUserContentUrl,
                  String caCertBundle,
                  InstallInfo installInfo) {
        this.baseFilePath = baseFilePath;
        this.apiEndpoint = apiEndpoint;
        this.baseUserContentUrl = baseUserContentUrl;
        this.uiTaskRunner = new UiTaskRunner();
        this.bgTaskRunner = new BgTaskRunner();
        this.caCertBundle = caCertBundle;
        this.installInfo = installInfo;
        this.moipv2 = new Moipv2PaymentProvider();
        this.hash = new Hash();
    }

    public String getBaseFilePath() {
        return  baseFilePath;
    }

    public void setBaseFilePath(String baseFilePath) {
        this.baseFilePath = baseFilePath;
    }

    @Override
    public String apiEndpoint() {
        return apiEndpoint;
    }

    @Override
    public String caCertBundle() {
        return this.caCertBundle;
    }

    @Override
    public String dbFilePath() {
        // The database path is the base file path itself, so setBaseFilePath also changes what
        // dbFilePath returns.
        return baseFilePath;
    }

    @Override
    public TaskRunnerInterface uiTaskRunner() {
        return uiTaskRunner;
    }

    @Override
    public TaskRunnerInterface bgTaskRunner() {
        return bgTaskRunner;
    }

    @Override
    public PaymentProviderInterface onlinePaymentMoipv2() {
        return this.moipv2;
    }

    @Override
    public HashInterface hash() {
        return this.hash;
    }

    @Override
    public InstallInfo installInfo() {
        return this.installInfo;
    }

    /**
     * The change reaches only callers that read caCertBundle after this call.
     */
    public void setCaCertBundle(String caCertBundle) {
        this.caCertBundle = caCertBundle;
    }
}
